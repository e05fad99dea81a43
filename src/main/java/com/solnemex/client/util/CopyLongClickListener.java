/*
 * Shares one stateless listener that copies a TextView's text to the clipboard on a long press.
 */
package com.solnemex.client.util;

import android.view.View;
import android.widget.TextView;

/**
 * Long-pressing a text view copies its text.
 */
public class CopyLongClickListener implements View.OnLongClickListener {

    private static final CopyLongClickListener listener = new CopyLongClickListener();

    public static View.OnLongClickListener getListener() {
        return listener;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press on other views unhandled, while true consumes it.
        if (!(v instanceof TextView)) {
            return false;
        }
        CommonUtils.copyToClipboard(v.getContext(), ((TextView) v).getText().toString());
        return true;
    }
}
