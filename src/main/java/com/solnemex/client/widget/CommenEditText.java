/*
 * Edit text with a clear icon in its right compound drawable that empties the field when tapped.
 * The icon comes from the layout's right drawable or a default, is shown only while the field has
 * focus and holds text, and is hidden otherwise. Focus changes arrive through onFocusChanged, and
 * text changes through the view registered as its own TextWatcher. showClearOnFocus decides the
 * icon only at the moment focus arrives; later text changes show it whenever the field is focused.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solnemex.client.R;

//带有删除按钮的输入框
public class CommenEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    private Drawable clearIcon;
    /**
     * Mirrors focus; updated by onFocusChanged through onFocusChange.
     */
    private boolean hasFocus;
    /**
     * Defaults to false, so gaining focus hides the icon until the text next changes.
     */
    private boolean showClearOnFocus;

    public CommenEditText(Context ctx) {
        this(ctx, null);
    }

    public CommenEditText(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, android.R.attr.editTextStyle);
    }

    public CommenEditText(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right drawable. Its bounds are set explicitly because
        // setCompoundDrawables uses each drawable's bounds as they are.
        this.clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            this.clearIcon = this.getResources().getDrawable(
                    R.drawable.icon_clear);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        // The icon starts hidden, and only after that does the view register itself to follow text
        // changes.
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    // Focus is tracked here rather than through setOnFocusChangeListener, which callers replace.
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        onFocusChange(this, focused);
    }

    /**
     * Keeps the left, top and bottom drawables and swaps only the right slot.
     */
    protected void setClearIconVisible(boolean visible) {
        if (visible) {
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], clearIcon,
                    getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }
    }

    public void setShowClearOnFocus(boolean showClearOnFocus) {
        this.showClearOnFocus = showClearOnFocus;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus && showClearOnFocus) {
            if (getText().length() > 0) {
                setClearIconVisible(true);
            } else {
                setClearIconVisible(false);
            }
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count,
            int after) {
        // This can run from the superclass constructor before initClearIcon. hasFocus is still
        // false and clearIcon null then, so the right drawable from the layout is left for
        // initClearIcon to read.
        super.onTextChanged(s, start, count, after);
        // This public method both overrides TextView.onTextChanged and implements the TextWatcher
        // callback, so it can run more than once per edit; it only sets visibility, so repeats are
        // harmless.
        if (hasFocus) {
            if (s.length() > 0) {
                setClearIconVisible(true);
            } else {
                setClearIconVisible(false);
            }
        } else if (clearIcon != null) {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Acts only while the icon is showing.
            if (getCompoundDrawables()[2] != null) {

                // The hit zone is the strip over the icon, between the start of the right compound
                // padding and the right padding. With width 400, padding right 10 and total
                // padding right 60, an x between 340 and 390 clears the text.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event is still passed on to the normal EditText handling after any clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
