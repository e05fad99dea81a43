/*
 * Redraws on every state change: setSelected is overridden to invalidate, and the click handler,
 * switchOn and switchOff all go through it. onDraw reads only isSelected and the current size. The
 * default size is 50x30dp unless the parent's measure spec sets a smaller or exact size.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A click flips it and reports the
 * new state to the listener; switchOn/switchOff set the state without reporting it. The state is
 * the view's selected state.
 */
public class SwitchView extends View {

    public interface SwitchListener {
        void onSwitchChanged(boolean isChecked);
    }

    private static final int COLOR_ON = 0xff4cd964;
    private static final int COLOR_OFF = 0xffcccccc;
    private static final int COLOR_THUMB = 0xffffffff;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private SwitchListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // View holds a single OnClickListener, so a caller's own setOnClickListener would replace
        // this one and the switch would stop flipping.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before notifying, so the listener receives the new state.
                setSelected(!isSelected());
                if (listener != null) {
                    listener.onSwitchChanged(isSelected());
                }
            }
        });
    }

    public void switchOn() {
        setSelected(true);
    }

    public void switchOff() {
        setSelected(false);
    }

    public void setOnSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY, or AT_MOST with a smaller
        // limit; at density 2 the request is 100x60px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // A radius of half the height makes the track's ends full semicircles and lets the thumb
        // span the track's height.
        float radius = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(isSelected() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The inset leaves a ring of track colour around the thumb: at h=60 the thumb radius is
        // 30-4=26.
        float inset = h / 15;
        // The thumb's centre sits one radius from the right edge when on and one radius from the
        // left edge when off.
        float cx = isSelected() ? w - radius : radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
