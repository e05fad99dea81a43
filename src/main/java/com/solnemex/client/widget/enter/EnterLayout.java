/*
 * Base class for a comment input bar whose views are looked up by fixed ids in the given activity.
 * It wires the send icon and send text, and keeps their visibility and colors in step with whether
 * the edit text has content. As text changes, it turns a typed emoji character or a ':name:'
 * sequence into an EmojiSpan. When the bar's root view sits inside an
 * EnterLayoutAnimSupportContainer, it slides the bar by animating the container's offset between
 * -animOffset and 0, and reports each step to subclass hooks.
 */
package com.solnemex.client.widget.enter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.util.EmojiMap;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.input.EmojiTarget;
import com.solnemex.client.widget.input.InputActionListener;
import com.solnemex.client.widget.input.SimpleTextWatcher;

import java.lang.reflect.Method;

public abstract class EnterLayout implements EmojiTarget {
    /**
     * Distance of the slide animation, 200 dp in pixels. The collapsed offset is its negative.
     */
    protected int animOffset;
    private Activity activity;
    protected EnterLayoutAnimSupportContainer animContainer;
    public EditText commentEdit;
    /**
     * True once the bar is shown or has scrolled fully open. It is compared before each toggle, so
     * repeated calls do nothing.
     */
    protected boolean expanded;
    public ImageButton sendButton;
    public TextView sendTextView;
    protected int screenWidth;
    protected ViewGroup rootView;
    protected int sendButtonSize;
    private TextWatcher tagWatcher;
    protected Type type;

    /**
     * Forwards onDismiss2 only when the activity implements InputActionListener. The sendClick
     * passed to the constructor goes to the send text view instead.
     */
    class SendIconClickListener implements View.OnClickListener {
        SendIconClickListener() {}

        @Override
        public void onClick(View v) {
            if (EnterLayout.this.activity instanceof InputActionListener) {
                ((InputActionListener) EnterLayout.this.activity).onDismiss2();
            }
        }
    }

    public enum InputType {
        Text,
        Voice,
        Emoji
    }

    public enum Type {
        Default,
        TextOnly
    }

    public EnterLayout(Activity activity, View.OnClickListener sendClick) {
        this(activity, sendClick, Type.Default);
    }

    public EnterLayout(Activity activity, View.OnClickListener sendClick, Type type) {
        this.type = Type.Default;
        this.sendButtonSize = 0;
        this.tagWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (EnterLayout.this.commentEdit.getTag() == null) {
                }
            }
        };
        this.type = type;
        this.activity = activity;
        this.animOffset = UiUtils.dpToPx(200);
        this.sendButtonSize = UiUtils.dpToPx(48);
        this.screenWidth = MyApplication.screenWidth;
        // The root view and its container are optional: without the root view, show and hide do
        // nothing, and without the container the slide animation is skipped.
        this.rootView = (ViewGroup) activity.findViewById(R.id.commonEnterRoot);
        if (this.rootView != null && this.rootView.getParent() instanceof EnterLayoutAnimSupportContainer) {
            this.animContainer = (EnterLayoutAnimSupportContainer) this.rootView.getParent();
            if (activity instanceof EnterLayoutAnimSupportContainer.SizeChangeListener) {
                this.animContainer.setSizeListener((EnterLayoutAnimSupportContainer.SizeChangeListener) activity);
            }
        }
        this.sendTextView = (TextView) activity.findViewById(R.id.sendText);
        if (this.sendTextView != null) {
            this.sendTextView.setOnClickListener(sendClick);
            // In TextOnly mode the send text is shown from the start and the icon is hidden below.
            if (type == Type.TextOnly) {
                this.sendTextView.setVisibility(View.VISIBLE);
            }
        }
        // The layout must contain views with ids send and comment; unlike sendText, they are used
        // without a null check.
        this.sendButton = (ImageButton) activity.findViewById(R.id.send);
        if (type == Type.Default) {
            this.sendButton.setOnClickListener(new SendIconClickListener());
        } else {
            this.sendButton.setVisibility(View.GONE);
        }
        this.commentEdit = (EditText) activity.findViewById(R.id.comment);
        this.commentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                EnterLayout.this.updateSendButton();
            }
        });
        // Clearing after the first watcher is attached runs updateSendButton once, so the send
        // controls start in their empty-text state. The emoji watcher below is not yet registered
        // and sees none of this.
        this.commentEdit.setText("");
        this.commentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int countEmojis;
                String current;
                // One or two inserted chars cover a single typed character or a surrogate pair. If
                // EmojiMap knows it, it is replaced in place by its mapped name and spanned with
                // an EmojiSpan (flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE).
                if (count == 1 || count == 2) {
                    String emoji = s.subSequence(start, start + count).toString();
                    String emoji_v = (String) EmojiMap.emojiMap.get(emoji);
                    if (emoji_v != null) {
                        String dsp = String.format("%s", new Object[]{emoji_v});
                        Editable editable = EnterLayout.this.commentEdit.getText();
                        editable.replace(start, start + count, dsp);
                        editable.setSpan(new EmojiSpan(EnterLayout.this.activity, emoji_v), start, start + dsp.length(), 33);
                        return;
                    }
                    return;
                }
                // Turn ":name:" sequences in the inserted text into emoji spans
                int state = 0;
                int position = 0;
                int end = start + count;
                // state 1 means an opening colon was seen at position. Example: inserting
                // "a:smile:b" at 0 sets position 1 at the first colon; at the colon at 7 the name
                // "smile" is tried, and if its drawable loads, the span covers 1 to 8, both colons
                // included. Only the newly inserted range is scanned, so a name split over
                // separate edits is not matched.
                for (countEmojis = start; countEmojis < end; countEmojis++) {
                    if (s.charAt(countEmojis) == ':') {
                        if (state == 0) {
                            position = countEmojis;
                            state = 1;
                        } else if (countEmojis - position >= 2) {
                            current = s.subSequence(position + 1, countEmojis).toString();
                            EmojiSpan span = new EmojiSpan(EnterLayout.this.activity, current);
                            if (span.getDrawable() != null) {
                                // After a match, state returns to 0, so the next colon opens a
                                // fresh name.
                                state = 0;
                                EnterLayout.this.commentEdit.getText().setSpan(span, position, countEmojis + 1, 33);
                            }
                            // A name that does not resolve keeps state 1 and makes this closing
                            // colon the next opening one: in ":x:y:", a failed "x" still lets "y"
                            // match.
                            position = countEmojis;
                        } else {
                            position = countEmojis;
                        }
                    }
                }
            }
        });
    }

    /**
     * Inserts the string plus a trailing space at the selection start, after focusing the field.
     * The text watchers see the insert like typed text.
     */
    public static void insertAtCursor(EditText editText, String string) {
        editText.requestFocus();
        int start = editText.getSelectionStart();
        editText.getText().insert(start, new StringBuilder(String.valueOf(string)).append(" ").toString());
    }

    /**
     * On API 11 and above it reflectively calls setShowSoftInputOnFocus(false), keeping the field
     * editable; if that call throws, it only logs the trace and returns. Older APIs instead set
     * input type 0 (TYPE_NULL).
     */
    private void disableSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(editText, new Object[]{Boolean.valueOf(false)});
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        editText.setInputType(0);
    }

    /**
     * The flag is updated even without a container, so later calls compare against it.
     */
    public void animateToggle(final boolean show) {
        if (this.expanded != show) {
            this.expanded = show;
            if (this.rootView != null && this.animContainer != null) {
                // Show runs from -animOffset to 0 and hide runs the reverse, over 300 ms. Each
                // frame moves the container and passes the current offset to onAnimShow or
                // onAnimHide.
                ValueAnimator valueAnimator = show ? ValueAnimator.ofInt(new int[]{-this.animOffset, 0}) : ValueAnimator.ofInt(new int[]{0, -this.animOffset});
                valueAnimator.setDuration(300);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int offset = ((Integer) animation.getAnimatedValue()).intValue();
                        EnterLayout.this.animContainer.setOffset(offset);
                        if (show) {
                            EnterLayout.this.onAnimShow(offset);
                        } else {
                            EnterLayout.this.onAnimHide(offset);
                        }
                    }
                });
                valueAnimator.start();
            }
        }
    }

    /**
     * Per-frame hooks for subclasses; dy lies between -animOffset and 0.
     */
    protected void onAnimHide(int dy) {
    }

    protected void onAnimShow(int dy) {
    }

    public void clearComment() {
        this.commentEdit.setText("");
    }

    public String getComment() {
        return this.commentEdit.getText().toString();
    }

    public EnterLayoutAnimSupportContainer getAnimContainer() {
        return this.animContainer;
    }

    public void hide() {
        if (this.rootView != null) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        UiUtils.toggleKeyboard(this.activity, this.commentEdit, false);
    }

    public void insertMention(String mention) {
        insertAtCursor(this.commentEdit, mention);
    }

    @Override
    public void insertEmoji(String emoji) {
        // The name is inserted as plain text at the cursor and spanned over its own length, so the
        // field holds the name while the span draws the image.
        int start = this.commentEdit.getSelectionStart();
        String dsp = String.format("%s", new Object[]{emoji});
        Editable editable = this.commentEdit.getText();
        editable.insert(start, String.format("%s", new Object[]{emoji}));
        editable.setSpan(new EmojiSpan(this.activity, emoji), start, start + dsp.length(), 33);
    }

    public boolean isShown() {
        // 0 is View.VISIBLE.
        return this.rootView != null && this.rootView.getVisibility() == 0;
    }

    public void showKeyboard() {
        this.commentEdit.requestFocus();
        UiUtils.toggleKeyboard(this.activity, this.commentEdit, true);
    }

    @Override
    public void deleteChar() {
        // A single key-down event with key code 67 (KEYCODE_DEL), so the field deletes as if the
        // delete key were pressed.
        this.commentEdit.dispatchKeyEvent(new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6));
    }

    public void onDataChanged(Object param) {
    }

    /**
     * Acts only for a non-null param. Without a container, or with animation enabled, the field is
     * cleared and the empty append runs at once. Otherwise the append is posted on the edit text
     * to run 100 ms later.
     */
    public void reset(Object param) {
        if (param != null) {
            if (this.rootView == null || this.animContainer == null || this.animContainer.isAnimEnabled()) {
                clearComment();
                this.commentEdit.getText().append("");
                return;
            }
            clearComment();
            this.commentEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EnterLayout.this.commentEdit.getText().append("");
                }
            }, 100);
        }
    }

    protected boolean hasText() {
        return this.commentEdit.getText().length() > 0;
    }

    /**
     * Clear and insert are two separate edits, so the watchers fire for each, and the emoji
     * watcher handles the inserted comment like typed text.
     */
    public void setComment(String comment) {
        this.commentEdit.requestFocus();
        Editable editable = this.commentEdit.getText();
        editable.clear();
        editable.insert(0, comment);
    }

    public void show() {
        if (this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    protected void onOffsetChanged(int offset) {
        // Only the two end points change expanded. With animOffset at 600 px, 0 marks open and
        // -600 marks closed, while -300 leaves the flag as it was.
        if (offset == 0) {
            this.expanded = true;
        } else if (offset == (-this.animOffset)) {
            this.expanded = false;
        }
        if (this.animContainer != null) {
            this.animContainer.setOffset(offset);
        }
    }

    /**
     * Without the send text view nothing changes, not even the icon. In Default mode the text
     * replaces the icon while there is content; in TextOnly the visibility set by the constructor
     * is kept.
     */
    public void updateSendButton() {
        if (this.sendTextView == null) {
            return;
        }
        if (this.type == Type.Default) {
            if (hasText()) {
                this.sendTextView.setVisibility(View.VISIBLE);
                this.sendButton.setVisibility(View.GONE);
            } else {
                this.sendTextView.setVisibility(View.GONE);
                this.sendButton.setVisibility(View.VISIBLE);
            }
        }
        // The style follows content in both modes: a green background with white (-1) text when
        // the field is non-empty, and the plain background with grey text otherwise.
        if (hasText()) {
            this.sendTextView.setBackgroundResource(R.drawable.edit_send_green);
            this.sendTextView.setTextColor(-1);
            return;
        }
        this.sendTextView.setBackgroundResource(R.drawable.edit_send);
        this.sendTextView.setTextColor(-6710887);
    }
}
