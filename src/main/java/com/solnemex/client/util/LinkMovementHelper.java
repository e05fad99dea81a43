/*
 * Forwards a touch to LinkMovementMethod only when it lands on a ClickableSpan. Any other touch
 * clears the text selection and returns false, so the TextView handles it as usual. All callers
 * share one instance, created on the first getInstance call.
 */
package com.solnemex.client.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Links in the text open on touch; a touch anywhere else is left to the view, so its own click
 * and long-click listeners still run.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts the touch point from view coordinates to layout coordinates by removing the
        // padding and adding the scroll offset, so the offset lookup matches the laid-out text.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout != null) {
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length > 0) {
                return super.onTouchEvent(widget, buffer, event);
            }
        }
        // Clearing the selection drops any highlight left by an earlier link press before the view
        // takes over the touch.
        Selection.removeSelection(buffer);
        return false;
    }
}
