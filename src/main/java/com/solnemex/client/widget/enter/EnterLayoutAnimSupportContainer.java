/*
 * Frame layout that watches its own measured height to tell when the soft keyboard opens or
 * closes. Each onMeasure compares the height with the previous one and records the result in
 * softKeyState. On a change, it hides or shows the panel held in the content frame's second child
 * and sets offsetY. setOffset lets EnterLayout drive offsetY during its slide, and the package
 * fields editText, contentFrame, handler and savedText are shared with ContainerHandler.
 */
package com.solnemex.client.widget.enter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.solnemex.client.R;

public class EnterLayoutAnimSupportContainer extends FrameLayout {
    /**
     * Package fields read and written by ContainerHandler, which posts its follow-up messages
     * through handler.
     */
    EditText editText;
    FrameLayout contentFrame;
    Handler handler;
    private int animatingOffset;
    private FrameLayout.LayoutParams bottomParams;
    private ViewGroup bottomContainer;
    private int containerHeight;
    private FrameLayout.LayoutParams contentParams;
    private int keyboardOffset;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    private ViewGroup rootGroup;
    private FrameLayout.LayoutParams topParams;
    private ViewGroup topContainer;
    private String tag;
    private boolean offsetApplied;
    private int offsetY;
    private int maxOffset;
    private int lastOffset;
    private int lastMeasuredHeight;
    private boolean visibleFlag;
    private SoftKeyBordState softKeyState;
    private boolean animEnabled;
    private int baseOffset;
    private int minLineHeight;
    private int keyboardHeightMin;
    private int keyboardTop;
    private SizeChangeListener sizeListener;
    Editable savedText;
    private FrameLayout.LayoutParams frameParams;
    private int pendingHeight;
    private FrameLayout softContentLayout;
    private boolean restoreOnClose;

    public interface SizeChangeListener {
        void onSizeChanged(int width, int height);
    }

    public enum SoftKeyBordState {
        Opening,
        Closing,
        Hide
    }

    public EnterLayoutAnimSupportContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = "EnterLayoutAnimSupportContainer";
        this.lastMeasuredHeight = -1;
        this.visibleFlag = true;
        this.animEnabled = true;
        this.softKeyState = SoftKeyBordState.Hide;
        this.restoreOnClose = true;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnterLayoutAnimSupportContainer);
        // The styleable attribute at index 0 decides animEnabled, false when absent, replacing the
        // true set above.
        this.animEnabled = a.getBoolean(0, false);
        a.recycle();
    }

    public FrameLayout getSoftContentLayout() {
        return this.softContentLayout;
    }

    public SoftKeyBordState getSoftKeyState() {
        return this.softKeyState;
    }

    public boolean isAnimEnabled() {
        return this.animEnabled;
    }

    public boolean isOffsetZero() {
        return this.offsetY == 0;
    }

    public void setRestoreOnClose(boolean val) {
        this.restoreOnClose = val;
    }

    public void setOffset(int offset) {
        // Stores the offset and marks it unapplied before requesting a new layout pass.
        this.offsetY = offset;
        this.offsetApplied = false;
        requestLayout();
    }

    public void setSizeListener(SizeChangeListener listener) {
        this.sizeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (height >= 0) {
            // The first measure only records the height; from then on, each pass compares the
            // height with the previous one.
            if (this.lastMeasuredHeight < 0) {
                this.lastMeasuredHeight = height;
            } else {
                // A shrinking height means the soft keyboard is opening, a growing one that it is closing
                int offset = this.lastMeasuredHeight - height;
                this.lastMeasuredHeight = height;
                // Example: heights 1800 then 1100 give 700, Opening; 1100 then 1800 give -700,
                // Closing. An unchanged height resets the state to Hide.
                if (offset == 0) {
                    this.softKeyState = SoftKeyBordState.Hide;
                } else {
                    // The panel is taken lazily as the content frame's second child and must be a
                    // FrameLayout. While it is missing, a height change leaves softKeyState as it
                    // was.
                    if (this.contentFrame != null && this.softContentLayout == null) {
                        this.softContentLayout = (FrameLayout) this.contentFrame.getChildAt(1);
                    }
                    if (this.softContentLayout != null) {
                        if (offset > 0) {
                            this.softKeyState = SoftKeyBordState.Opening;
                            this.offsetY = this.keyboardOffset;
                            this.softContentLayout.setVisibility(View.GONE);
                        } else {
                            this.softKeyState = SoftKeyBordState.Closing;
                            // restoreOnClose is one-shot: when false, the next close keeps the
                            // panel visible at offset 0, and the flag is then reset to true.
                            if (this.restoreOnClose) {
                                this.softContentLayout.setVisibility(View.GONE);
                                this.offsetY = this.keyboardOffset;
                            } else {
                                this.restoreOnClose = true;
                                this.softContentLayout.setVisibility(View.VISIBLE);
                                this.offsetY = 0;
                            }
                        }
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
