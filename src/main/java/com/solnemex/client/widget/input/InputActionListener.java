/*
 * Callback for an activity that handles a numeric action code and a dismiss event.
 */
package com.solnemex.client.widget.input;

public interface InputActionListener {
    void onAction(int requestCode);

    void onDismiss2();
}
