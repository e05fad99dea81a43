/*
 * Builds its whole layout in code: a horizontal row holding a ProgressBar and a label, padded by
 * 20dp. Callers get one from create or the constructor, then show and dismiss it like any Dialog.
 */
package com.solnemex.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnemex.client.R;

/**
 * Loading dialog shown while a server request runs: a spinner and a "loading" label.
 */
public class HttpRequest extends Dialog {

    public HttpRequest(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, or the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 20dp to pixels for the screen density, for example 40px at density 2.0; the
        // same value pads the row and separates the label from the spinner.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText(R.string.loading);
        label.setPadding(padding, 0, 0, 0);
        layout.addView(label);
        setContentView(layout);
    }

    public static HttpRequest create(Context context) {
        return new HttpRequest(context);
    }
}
