/*
 * Callback invoked when the translate button is tapped.
 */
package com.solnemex.client.widget.input;

public interface TranslateListener {
    void onTranslate();
}
