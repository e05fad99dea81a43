/*
 * ProgressBar preset to the theme's progressBarStyle round spinner and to indeterminate mode, so
 * it animates without any progress value.
 */
package com.solnemex.client.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate round progress spinner shown while content loads.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
