// Replaces MagicIndicator's CommonNavigatorAdapter (no registry serves the library): supplies the tab count, title views and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The returned object must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The returned object must be a View; it is laid over the titles. */
    public abstract IPagerIndicator getIndicator(Context context);
}
