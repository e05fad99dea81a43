package com.solnemex.client.widget.input;

/**
 * Receives PhotoKeyboard codes: 1 photo, 2 camera, 3 gift card, 4 gift.
 */
public interface PhotoKeyboardListener {
    void onPhotoAction(int method);
}
