/*
 * Text field that draws inserted emoji keys as image spans and reports when the activity's content
 * view gets shorter between layout passes. The constructor registers a global-layout listener on
 * the content view. Attach and detach keep one registration of it live. When the height drops, the
 * KeyboardStateListener given to setLayoutListener is told. Callers can insert an emoji at the
 * cursor, send a delete key, test whether the root view is more than 100 dp taller than the
 * content view, or hide the keyboard and run a task 200 ms later.
 */
package com.solnemex.client.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.solnemex.client.util.UiUtils;

public class EmojiEditText extends EditText {
    AppCompatActivity activity;

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an AppCompatActivity or this cast throws. The activity is also the
        // context each EmojiSpan loads its drawable from.
        activity = (AppCompatActivity) context;

        contentView = activity.findViewById(android.R.id.content);
        globalLayoutListener = () -> {
            int currentHeight = contentView.getHeight();
            // lastHeight starts at 0, so the first layout pass only records the height. A later
            // pass with a smaller height than the one before fires onHideRequested.
            if (lastHeight > currentHeight) {
                if (layoutListener != null) {
                    layoutListener.onHideRequested();
                }
            }
            lastHeight = currentHeight;
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        addNoopWatcher();
    }

    View contentView;
    int lastHeight;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        // Removing before adding leaves a single registration, since the constructor already added
        // this same listener.
        observer.removeOnGlobalLayoutListener(globalLayoutListener);
        observer.addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    private void addNoopWatcher() {
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // intentionally empty
            }
        });
    }

    public void deleteChar() {
        // Only the down action is sent, with the delete keycode, so the field applies one
        // backspace at the cursor.
        dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, KeyCharacterMap.BUILT_IN_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    public void insertEmoji(String emoji) {
        int offset = getSelectionStart();
        String s = String.format("%s", emoji);
        Editable text = getText();
        text.insert(offset, s);
        // The span covers exactly the inserted key text, so that range draws as one image.
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
        text.setSpan(new EmojiSpan(activity, emoji, 2), offset, offset + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean isKeyboardOpen() {
        int hh = contentView.getHeight();
        int keyboardHeight = UiUtils.dpToPx(100);
        // Example: root 2000 px, content 1200 px gives a gap of 800 px. At density 3, 100 dp is
        // 300 px, so the result is true.
        return contentView.getRootView().getHeight() - hh > keyboardHeight;
    }

    /**
     * 隐藏键盘
     */

    public void hideKeyboardThen(final Runnable r) {
        // The task is posted on this view's handler 200 ms after the hide request, so it runs
        // after the hide call instead of in the same pass.
        UiUtils.toggleKeyboard(activity, this, false);
        postDelayed(r, 200);
    }

    KeyboardStateListener layoutListener;

    public void setLayoutListener(KeyboardStateListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
