/*
 * Callback fired when the text field sees the content view get shorter.
 */
package com.solnemex.client.widget.input;

public interface KeyboardStateListener {
    void onHideRequested();
}
