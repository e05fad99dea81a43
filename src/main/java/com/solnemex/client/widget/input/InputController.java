/*
 * Operations an input view offers its host: editing and reading the text, send and text-change
 * listeners, and keyboard and panel state.
 */
package com.solnemex.client.widget.input;

import android.text.TextWatcher;
import android.view.View;

public interface InputController {
    public void appendText(String name);

    public void clearText();

    public void hideKeyboard();

    public String getContent();

    public void setSendListener(View.OnClickListener listener);

    public void addTextWatcher(TextWatcher textWatcher);

    public void setText(String text);


    public void resetKeyboard();

    public boolean isPanelShown();
}
