/*
 * Builds, in code, a horizontal row of two TextViews with dark 16sp title text and lighter 14sp
 * value text. The value text starts empty and changes only through setValueText and
 * setValueTextColor, so callers update the right-hand side after inflation.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Clickable settings-style row: a title on the left (the android:text attribute of the layout
 * tag) and a value text on the right.
 */
public class ListItem extends LinearLayout {

    private final TextView titleText;
    private final TextView valueText;

    public ListItem(Context context) {
        this(context, null);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // 14dp padding on every side, for example 42px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        titleText = new TextView(context);
        titleText.setTextColor(0xff333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Reads android:text from the tag's attributes. With attrs null, as in the one-argument
        // constructor, the lookup yields null and the title stays empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleText.setText(ta.getText(0));
        // The TypedArray is recycled right after the single read so the platform can reuse it.
        ta.recycle();
        // A width of 0 with weight 1 makes the title fill whatever width the wrap-content value
        // text leaves, which pushes the value to the right edge.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        valueText = new TextView(context);
        valueText.setTextColor(0xff999999);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValueText(String text) {
        valueText.setText(text);
    }

    public void setValueTextColor(int color) {
        valueText.setTextColor(color);
    }
}
