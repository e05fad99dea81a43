/*
 * Composite input panel that inflates a TopBar, an EmojiKeyboard and a PhotoKeyboard, and acts as
 * the TopBar's mode controller. The constructor routes both keyboards' events to the TopBar. The
 * TopBar calls back into this view's mode methods. Each of these sets panel visibility, may toggle
 * the soft keyboard through UiUtils, and then calls the TopBar's method of the same name so its
 * checkbox and layouts match. Text methods pass straight through to the TopBar. The panel starts
 * with both keyboards gone and the soft keyboard hidden.
 */
package com.solnemex.client.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.solnemex.client.R;
import com.solnemex.client.util.UiUtils;

public class MainInputView extends FrameLayout implements InputModeController, InputController {

    private final boolean emojiEnabled;
    Context context;
    private TopBar topBar;
    private EmojiKeyboard emojiKeyboard;
    private PhotoKeyboard photoKeyboard;

    public MainInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainInputView);
        emojiEnabled = true;
        ta.recycle();
        this.context = context;

        View layout = View.inflate(context, R.layout.input_view_main, this);
        topBar = (TopBar) layout.findViewById(R.id.topBar);
        emojiKeyboard = (EmojiKeyboard) layout.findViewById(R.id.emojiKeyboard);
        photoKeyboard = (PhotoKeyboard) layout.findViewById(R.id.photoKeyboard);

        // Set right after lookup because each emoji page reads the listener when it is built.
        emojiKeyboard.setEmojiListener(topBar);
        photoKeyboard.setPhotoListener(topBar);

        // Must be set before any tap, because TopBar's click and toggle handlers call the
        // controller directly.
        topBar.setModeController(this);

        if (emojiEnabled) {
            emojiKeyboard.onShown();
        }
        // Starting state: both panels GONE and the soft keyboard hidden.
        showKeyboard(false);
    }

    @Override
    public void hideAll() {
        // Unlike the other mode switches, this leaves the soft keyboard untouched.
        emojiKeyboard.setVisibility(GONE);
        photoKeyboard.setVisibility(GONE);
        topBar.showKeyboard(false);
    }

    public EditText getEditText() {
        return topBar.getEditText();
    }

    @Override
    public void showEmojiPanel() {
        // Hides the soft keyboard, shows only the emoji panel, then lets TopBar check its emoji
        // box. TopBar does this under its guard flag, so no toggle event loops back here.
        UiUtils.toggleKeyboard(context, topBar.getEditText(), false);
        emojiKeyboard.setVisibility(VISIBLE);
        photoKeyboard.setVisibility(GONE);
        topBar.showEmojiPanel();
    }

    @Override
    public void showKeyboard(boolean showText) {
        UiUtils.toggleKeyboard(context, topBar.getEditText(), showText);
        emojiKeyboard.setVisibility(GONE);
        photoKeyboard.setVisibility(GONE);
        // TopBar.showKeyboard ignores showText and resets its views as in hideAll.
        topBar.showKeyboard(showText);

    }

    @Override
    public void appendText(String name) {
        topBar.appendText(name);
    }

    @Override
    public void clearText() {
        topBar.clearText();
    }

    @Override
    public void hideKeyboard() {
        topBar.hideKeyboard();
    }

    @Override
    public String getContent() {
        return topBar.getContent();
    }

    @Override
    public void setSendListener(OnClickListener listener) {
        topBar.setSendListener(listener);
    }

    @Override
    public void addTextWatcher(TextWatcher textWatcher) {
        topBar.addTextWatcher(textWatcher);
    }

    public void hideView() {
        this.setVisibility(GONE);
    }

    public void showView() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void setText(String text) {
        topBar.setText(text);
    }

    public boolean isVisibleView() {
        return this.getVisibility() == VISIBLE;
    }

    @Override
    public void showTextEdit() {

    }

    @Override
    public void resetKeyboard() {
        showKeyboard(false);
    }

    @Override
    public boolean isPanelShown() {
        // True when either keyboard panel is VISIBLE. GONE and INVISIBLE both count as not shown.
        return emojiKeyboard.getVisibility() == VISIBLE || photoKeyboard.getVisibility() == VISIBLE;
    }

    public void attachFirstData(Object obj) {
        topBar.attachFirstData(obj);
    }

    @Override
    public void showPhotoPanel() {
        // Unlike showEmojiPanel, this does not toggle the soft keyboard.
        emojiKeyboard.setVisibility(GONE);
        photoKeyboard.setVisibility(VISIBLE);
        topBar.showKeyboard(false);
    }


    public void attachSecondData(Object obj) {
        topBar.attachSecondData(obj);
    }

    public void detachWatcher() {
        topBar.detachWatcher();
    }

    public void setTranslateListener(TranslateListener listener) {
        topBar.setTranslateListener(listener);

    }

    public void setLanguage(int language) {
        topBar.setLanguageIcon(language);
    }
}
