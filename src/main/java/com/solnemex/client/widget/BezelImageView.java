/*
 * Draws its image clipped to an optional mask drawable and topped by an optional border drawable,
 * into an offscreen bitmap that is then copied to the view's canvas. setFrame records the size and
 * sets the bounds of both drawables. onDraw resizes the buffer to match, paints the mask,
 * composites the image onto it with SRC_IN so image pixels survive only where the mask drew, and
 * draws the border last. With the pressed effect on, a pressed view is drawn through a
 * zero-saturation filter, and when there is no mask a black rectangle serves as the mask.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.solnemex.client.R;

public class BezelImageView extends AppCompatImageView {
	private boolean pressedEffect = false;

	private Drawable maskDrawable;
	private Drawable borderDrawable;
	private Paint pressedPaint;
	private Paint maskPaint;

	/**
	 * Starts as a 1x1 bitmap so onDraw can always call recycle or eraseColor on it.
	 */
	private Bitmap buffer;
	private int bitmapWidth, bitmapHeight;
	private Rect bounds;
	private RectF boundsF;
	/**
	 * setFrame resets this to false on a size change; onDraw repaints the buffer whenever it is
	 * false or the size differs.
	 */
	private boolean dirty = false;
	private ColorMatrixColorFilter grayFilter;

	public BezelImageView(Context context) {
		this(context, null);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if ((borderDrawable != null) && (borderDrawable.isStateful())) {
			borderDrawable.setState(getDrawableState());
		}
		if ((maskDrawable != null) && (maskDrawable.isStateful())) {
			maskDrawable.setState(getDrawableState());
		}
		// When the pressed state comes from the parent, a redraw is scheduled for the next frame
		// so the gray pressed look follows it.
		if (isDuplicateParentStateEnabled()) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		// Mask and border are not the ImageView's own drawable, so their changes need a full
		// invalidate of this view.
		if (drawable == borderDrawable || drawable == maskDrawable) {
			invalidate();
		}
		else {
			super.invalidateDrawable(drawable);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// bounds is set only in setFrame, so nothing is drawn before the first layout.
		if (bounds == null) {
			return;
		}

		int saveCount;
		int w = bounds.width();
		int h = bounds.height();
		if (w == 0 || h == 0) {
			return;
		}

		if (!dirty || (w != bitmapWidth || h != bitmapHeight)) {
			// At the same size the buffer is reused and cleared to transparent; a change from
			// 100x100 to 120x80 instead recycles it and allocates a new 120x80 ARGB_8888 bitmap.
			if (w == bitmapWidth && h == bitmapHeight) {
				buffer.eraseColor(0);
			}
			else {
				buffer.recycle();
				buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				bitmapWidth = w;
				bitmapHeight = h;
			}

			Canvas bufferCanvas = new Canvas(buffer);

			// 绘制形状
			if (maskDrawable != null) {
				// The layer saved with maskPaint is composited with SRC_IN when restored, so the
				// image keeps only the pixels where the mask was painted.
				saveCount = bufferCanvas.save();
				maskDrawable.draw(bufferCanvas);
				// 如果设置pressedEffect, 当控件是被选中状态时, 图片显示为暗灰色
				maskPaint.setColorFilter((pressedEffect && isPressed()) ? grayFilter : null);
				// 转为离屏模式
				bufferCanvas.saveLayer(boundsF, maskPaint, Canvas.ALL_SAVE_FLAG);
				// 绘制图形
				super.onDraw(bufferCanvas);
				// Restoring composites the layer through maskPaint; this has to come before the
				// border so the border itself is not clipped.
				bufferCanvas.restoreToCount(saveCount);
			}
			// 没有指定形状drawable
			else {
				if (pressedEffect && isPressed()) {
					saveCount = bufferCanvas.save();
					// An opaque black rectangle over the whole buffer makes SRC_IN keep the full
					// image, only grayed by the filter.
					bufferCanvas.drawRect(0, 0, bitmapWidth, bitmapHeight, pressedPaint);
					maskPaint.setColorFilter(grayFilter);
					// 转为离屏模式
					bufferCanvas.saveLayer(boundsF, maskPaint, Canvas.ALL_SAVE_FLAG);
					// 绘制图形
					super.onDraw(bufferCanvas);
					bufferCanvas.restoreToCount(saveCount);
				}
				else {
					super.onDraw(bufferCanvas);
				}
			}
			if (borderDrawable != null) {
				borderDrawable.draw(bufferCanvas);
			}
		}
		// The buffer is drawn at bounds.left and bounds.top, which setFrame always sets to 0.
		canvas.drawBitmap(buffer, bounds.left, bounds.top, null);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		// Bounds are in view-local coordinates: a frame with l=10 and r=110 gives a width of 100
		// starting at 0.
		bounds = new Rect(0, 0, r - l, b - t);
		boundsF = new RectF(bounds);
		if (borderDrawable != null) {
			borderDrawable.setBounds(bounds);
		}
		if (maskDrawable != null) {
			maskDrawable.setBounds(bounds);
		}
		if (changed) {
			dirty = false;
		}
		return changed;
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return who == borderDrawable || who == maskDrawable || super.verifyDrawable(who);
	}

	public BezelImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Index 2 of the BezelImageView styleable is read as the mask, index 0 as the border and
		// index 1 as the pressed-effect flag.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0);

		maskDrawable = a.getDrawable(2);
		if (maskDrawable != null) {
			// Setting the callback lets invalidateDrawable and verifyDrawable react to changes in
			// this drawable.
			maskDrawable.setCallback(this);
		}

		borderDrawable = a.getDrawable(0);
		if (borderDrawable != null) {
			borderDrawable.setCallback(this);
		}

		pressedEffect = a.getBoolean(1, pressedEffect);
		a.recycle();

		pressedPaint = new Paint();
		pressedPaint.setColor(0xFF000000);

		maskPaint = new Paint();
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		buffer = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

		// Every use of grayFilter sits behind a pressedEffect check, so it is only built when the
		// effect is on.
		if (pressedEffect) {
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);
			grayFilter = new ColorMatrixColorFilter(cm);
		}
	}
}
