/*
 * Draws an emoji drawable in place of its text range, loading it lazily from the resource id that
 * ResourceImageGetter maps the key to. getSize reports the drawable width and reshapes the line's
 * font metrics around half the drawable's height. draw then shifts the drawable vertically
 * according to the alignment.
 */
package com.solnemex.client.widget.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.solnemex.client.R;
import com.solnemex.client.util.DrawableUtils;
import com.solnemex.client.widget.ResourceImageGetter;

class EmojiSpan extends DynamicDrawableSpan {

    /**
     * An alignment of 2 takes the centering branch in draw, and EmojiEditText passes 2.
     */
    private int centerAlign = 2;
    private final int resId;
    private Drawable drawable;
    private boolean resolved;
    private final Context context;

    public EmojiSpan(Context context, String emojiKey, int alignment) {
        super(alignment);
        this.context = context;
        this.resolved = false;
        this.resId = ResourceImageGetter.getResourceId(emojiKey);
    }

    public boolean isNewLogo() {
        return this.resId == R.drawable.new_logo;
    }

    public EmojiSpan(Context context, String emojiKey) {
        super();
        this.context = context;
        this.resolved = false;
        this.resId = ResourceImageGetter.getResourceId(emojiKey);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

        // Bottom alignment is the default: the drawable's bottom edge sits on the line bottom.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fmPaint.descent;
        } else if (mVerticalAlignment == centerAlign) {
            // Example: y 100, ascent -30, descent 8 gives a midpoint of (108 + 70) / 2 = 89. A
            // drawable with bottom 40 is then placed at 89 - 20 = 69.
            transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        if (this.drawable == null) {
            try {
                // The drawable is loaded once and cached. If loading throws, the field stays null
                // and the next call tries again.
                this.drawable = this.context.getResources().getDrawable(this.resId);
                DrawableUtils.setEmojiBounds(this.drawable);
            } catch (Exception e) {
                //can not find the resource
            }
        }
        return this.drawable;
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int lineHeight = fmPaint.bottom - fmPaint.top;
            int halfHeight = (rect.bottom - rect.top) / 2;
            // Example: line height 40 gives a delta of 10. A 48 px drawable has a half height of
            // 24, so ascent and top become -34, and descent and bottom become 14.
            int delta = lineHeight / 4;
            fm.top = fm.ascent = -(halfHeight + delta);
            fm.descent = fm.bottom = halfHeight - delta;
        }
        return rect.right;
    }
}
