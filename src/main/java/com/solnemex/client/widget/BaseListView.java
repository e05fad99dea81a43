/*
 * ListView subclass that adds no behavior. Its three constructors pass straight to ListView, so it
 * can be built in code or inflated from XML, with or without a default style attribute.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Plain ListView base for the project's list widgets.
 */
public class BaseListView extends ListView {

    public BaseListView(Context context) {
        super(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
