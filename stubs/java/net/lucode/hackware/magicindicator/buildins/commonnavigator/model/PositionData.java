// Replaces MagicIndicator's PositionData (no registry serves the library): the bounds of one tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public float centerX() {
        return mLeft + width() / 2f;
    }
}
