/*
 * Input bar holding an EmojiEditText, emoji and edit checkboxes, a send control and a translate
 * button. It receives events from the emoji and photo panels and keeps its views in step with the
 * InputModeController set on it. User actions call that controller, usually MainInputView, which
 * changes the panels and then calls this bar's own mode methods. Those methods set the emoji
 * checkbox under the updatingChecked flag, so the change event they cause does not call the
 * controller again. Emoji taps and deletes go to the text field, and a shrink of the content view
 * triggers the controller's hideAll.
 */
package com.solnemex.client.widget.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solnemex.client.R;
import com.solnemex.client.util.UiUtils;

public class TopBar extends FrameLayout implements EmojiTarget, PhotoKeyboardListener, InputModeController, InputController, KeyboardStateListener {

    EmojiEditText editText;
    View voiceLayout;
    View editTextLayout;

    CheckBox editCheckBox;
    CheckBox emojiCheckBox;

    View sendButton;
    TextView sendText;

    Button translateButton;
    private TranslateListener translateListener;

    InputModeController modeController;
    /**
     * True only while this bar changes emojiCheckBox itself. The toggle handlers return early
     * then. This breaks the loop controller.showEmojiPanel, then showEmojiPanel here, then
     * setChecked, then onEmojiToggled, then the controller again.
     */
    private boolean updatingChecked = false;

    private final OnClickListener showPhotoListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Attached to the send button only when the activity is an InputActionListener, where
            // an empty field shows that button.
            modeController.showPhotoPanel();
        }
    };


    /**
     * Field initializers run after super(context, attrs), so getContext is already set. The
     * context must be a FragmentActivity.
     */
    FragmentActivity activity = (FragmentActivity) getContext();
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (editText.getTag() == null) {

            }
        }
    };

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = View.inflate(context, R.layout.input_view_top_bar, this);
        editText = (EmojiEditText) layout.findViewById(R.id.editText);

        voiceLayout = layout.findViewById(R.id.voiceLayout);
        editTextLayout = layout.findViewById(R.id.editTextLayout);

        translateButton = (Button) layout.findViewById(R.id.popVoice);
        editCheckBox = (CheckBox) layout.findViewById(R.id.popEditButton);
        emojiCheckBox = (CheckBox) layout.findViewById(R.id.popEmoji);
        sendButton = layout.findViewById(R.id.send);
        sendText = (TextView) layout.findViewById(R.id.sendText);
        View emojiButton = layout.findViewById(R.id.popEmojiButton);
        if (editCheckBox != null) {
            editCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditClick();
                }
            });
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEmojiPanel2();
                }
            });
        }

        if (emojiCheckBox != null) {
            emojiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onEmojiToggled(isChecked);
                }
            });
        }
        if (translateButton != null) {
            translateButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // setTranslateListener must be called before the first tap, since the listener
                    // is called without a check.
                    translateListener.onTranslate();
                }
            });
        }

        // Runs last because it uses the text field, the send views and translateButton found
        // above.
        setupViews();
    }

    private void attachWatcher() {
        editText.addTextChangedListener(textWatcher);
    }

    private void applyMode(boolean showEmoji) {

        if (showEmoji) {
            modeController.showEmojiPanel();
        } else {
            modeController.showTextEdit();
        }
    }

    private void applyModeDelayed(final boolean showEmoji) {
        // If the soft keyboard looks open, the mode switch waits 200 ms after the hide request.
        // Otherwise it happens at once.
        if (editText.isKeyboardOpen()) {
            editText.hideKeyboardThen(new Runnable() {
                public void run() {
                    applyMode(showEmoji);
                }
            });
        } else {
            applyMode(showEmoji);
        }
    }

    public static void insertText(EditText editText, String name) {
        editText.requestFocus();
        int offset = editText.getSelectionStart();
        // Example: the name "Ann" is inserted at the cursor as "Ann ".
        name = name + " ";
        Editable text = editText.getText();
        text.insert(offset, name);
    }

    private void onEditClick() {
        modeController.showKeyboard(false);
    }

    private void showEmojiPanel2() {
        modeController.showEmojiPanel();
    }

    void onEmojiToggled(boolean checked) {
        // Skips events caused by this bar's own setChecked calls.
        if (updatingChecked) return;
        if (checked) {
            applyModeDelayed(true);
        } else {
            // Unchecking the emoji box asks the controller to show the soft keyboard with showText
            // true.
            modeController.showKeyboard(true);
        }
    }

    void onEditToggled(boolean checked) {
        if (updatingChecked) return;
        // When checked, it switches to text edit mode, after closing the keyboard if it is open.
        // When unchecked, it returns to the emoji panel if the emoji box is checked, and to the
        // soft keyboard otherwise.
        if (checked) {
            applyModeDelayed(false);
        } else {
            if (emojiCheckBox.isChecked()) {
                modeController.showEmojiPanel();
            } else {
                modeController.showKeyboard(true);
            }
        }
    }

    public void detachWatcher() {
        editText.removeTextChangedListener(textWatcher);
    }

    public void setModeController(InputModeController modeController) {
        this.modeController = modeController;
    }

    public void setTranslateListener(TranslateListener listener) {
        this.translateListener = listener;
    }

    public void setLanguageIcon(int language) {
        // Codes 1 to 9 each select one flag drawable. Any other value leaves the current
        // background in place.
        if (language == 1) {
            translateButton.setBackgroundResource(R.drawable.tr_en);
        }
        if (language == 2) {
            translateButton.setBackgroundResource(R.drawable.tr_zh_cn);
        }
        if (language == 3) {
            translateButton.setBackgroundResource(R.drawable.tr_zh_tw);
        }
        if (language == 4) {
            translateButton.setBackgroundResource(R.drawable.tr_jp);
        }
        if (language == 5) {
            translateButton.setBackgroundResource(R.drawable.tr_de);
        }
        if (language == 6) {
            translateButton.setBackgroundResource(R.drawable.tr_spa);
        }
        if (language == 7) {
            translateButton.setBackgroundResource(R.drawable.tr_kor);
        }
        if (language == 8) {
            translateButton.setBackgroundResource(R.drawable.tr_ru);
        }
        if (language == 9) {
            translateButton.setBackgroundResource(R.drawable.tr_no);
        }
    }

    @Override
    public void hideAll() {
        // Clearing the emoji box under the guard keeps onEmojiToggled from reopening the keyboard
        // through the controller.
        updatingChecked = true;
        voiceLayout.setVisibility(INVISIBLE);
        editTextLayout.setVisibility(VISIBLE);
        emojiCheckBox.setChecked(false);
        updatingChecked = false;
    }

    @Override
    public void onPhotoAction(int method) {
        // The code reaches the activity only if it implements InputActionListener, and then the
        // controller hides all panels. Otherwise the tap has no effect.
        if (activity instanceof InputActionListener) {
            ((InputActionListener) activity).onAction(method);
            modeController.hideAll();
        }
    }

    @Override
    public void showEmojiPanel() {
        updatingChecked = true;
        voiceLayout.setVisibility(INVISIBLE);
        editTextLayout.setVisibility(VISIBLE);
        // Under the guard, checking the box only reflects the panel the controller already shows.
        emojiCheckBox.setChecked(true);
        updatingChecked = false;
    }

    @Override
    public void showKeyboard(boolean showText) {
        // showText is not used here; the bar resets exactly as in hideAll.
        hideAll();
    }

    @Override
    public void appendText(String name) {
        insertText(editText, name);
    }

    @Override
    public void clearText() {
        editText.setText("");
    }

    @Override
    public void hideKeyboard() {
        UiUtils.toggleKeyboard(activity, editText, false);
    }

    @Override
    public String getContent() {
        return editText.getText().toString();
    }

    @Override
    public void setSendListener(OnClickListener listener) {
        // The send listener goes on sendText, not sendButton. In photo mode, sendButton opens the
        // photo panel.
        sendText.setOnClickListener(listener);
    }

    @Override
    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void showPhotoPanel() {
        updatingChecked = true;
        voiceLayout.setVisibility(INVISIBLE);
        editTextLayout.setVisibility(VISIBLE);
        emojiCheckBox.setChecked(false);
        updatingChecked = false;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void showTextEdit() {
        updatingChecked = true;
        // Unlike the other mode methods, this leaves the emoji checkbox as it is.
        voiceLayout.setVisibility(INVISIBLE);
        editTextLayout.setVisibility(VISIBLE);
        updatingChecked = false;
    }

    @Override
    public void insertEmoji(String emojiKey) {
        editText.insertEmoji(emojiKey);
    }

    void setupViews() {
        // Registers this bar so that a drop in the content view height reaches onHideRequested.
        editText.setLayoutListener(this);
        // With an InputActionListener activity, the send button opens the photo panel until text
        // is typed, then the send text shows, enabled. Otherwise the send text is always shown and
        // is enabled only when not empty.
        if (activity instanceof InputActionListener) {
            sendText.setEnabled(true);
            sendText.setVisibility(INVISIBLE);
            sendButton.setVisibility(VISIBLE);
            sendButton.setOnClickListener(showPhotoListener);
        } else {
            sendText.setVisibility(VISIBLE);
            sendButton.setVisibility(INVISIBLE);
        }
        if (activity instanceof InputActionListener) {
            translateButton.setVisibility(VISIBLE);
        } else {
            translateButton.setVisibility(GONE);
        }
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reapplied on every edit: non-empty text swaps in the send text, and empty text
                // brings back the photo send button.
                if (activity instanceof InputActionListener) {
                    if (s.length() > 0) {
                        sendText.setVisibility(VISIBLE);
                        sendButton.setVisibility(INVISIBLE);
                    } else {
                        sendText.setVisibility(INVISIBLE);
                        sendButton.setVisibility(VISIBLE);
                    }
                } else {
                    if (s.length() > 0) {
                        sendText.setEnabled(true);
                    } else {
                        sendText.setEnabled(false);
                    }
                }
                if (activity instanceof InputActionListener) {
                    translateButton.setVisibility(VISIBLE);
                } else {
                    translateButton.setVisibility(GONE);
                }
                if (s.length() > 0) {
                    // Example: "a" gives a green background with white text, and "" gives the
                    // edit_send background with grey 0xff999999 text.
                    sendText.setBackgroundResource(R.drawable.edit_send_green);
                    sendText.setTextColor(Color.WHITE);
                } else {
                    sendText.setBackgroundResource(R.drawable.edit_send);
                    sendText.setTextColor(0xff999999);
                }
            }
        });

    }

    @Override
    public void setText(String text) {
        // The field's own Editable is cleared and refilled, so every watcher on the field sees
        // both the clear and the insert.
        editText.requestFocus();
        Editable content = editText.getText();
        content.clear();
        content.insert(0, text);
    }

    @Override
    public boolean isPanelShown() {
        // This bar holds no panels, so it reports false. MainInputView answers from its panels'
        // visibility.
        return false;
    }

    @Override
    public void deleteChar() {
        // Forwards to EmojiEditText, which dispatches one delete key-down event.
        editText.deleteChar();
    }

    @Override
    public void resetKeyboard() {

    }

    public void attachFirstData(Object obj) {
    }


    public void attachSecondData(Object obj) {
    }

    @Override
    public void onHideRequested() {
        // With MainInputView as the controller, this hides both panels and clears the emoji
        // checkbox.
        modeController.hideAll();
    }
}
