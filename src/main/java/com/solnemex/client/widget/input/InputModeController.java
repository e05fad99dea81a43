/*
 * Switches between input modes: all hidden, emoji panel, soft keyboard, text edit or photo panel.
 */
package com.solnemex.client.widget.input;

public interface InputModeController {
    public void hideAll();


    public void showEmojiPanel();

    public void showKeyboard(boolean showText);

    public void showTextEdit();

    public void showPhotoPanel();

}
