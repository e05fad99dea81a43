/*
 * An ImageSpan that keeps the drawable it was built with, reserves line height around it in
 * getSize and translates it into place in draw, at the line bottom, above the descent, or centred
 * on the text.
 */
package com.solnemex.client.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

	private int centerAlignment = 0x02;

	public CenteredImageSpan(Drawable b) {
		super(b);
		drawable = b;
	}

	public CenteredImageSpan(Drawable b, int verticalAlignment) {
		super(b, verticalAlignment);
		drawable = b;
	}

	private Drawable drawable = null;

	@Override
	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
					   Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();

		if (fm != null) {
			Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
			int dheight = pfm.bottom - pfm.top;
			int dh_critical = rect.bottom - rect.top;
			// Line metrics extend half the drawable height each way, shifted up by a quarter of
			// the text height. For example, a 40-pixel drawable with 20-pixel text gives ascent
			// -25 and descent 15.
			int mh_critical = (dh_critical) / 2;
			int bottom = dheight / 4;
			fm.top = fm.ascent = -(mh_critical + bottom);
			fm.descent = fm.bottom = mh_critical - bottom;
		}

		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
					 float x, int top, int y, int bottom, Paint paint) {
		Drawable d = getDrawable();
		canvas.save();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// By default the drawable's bottom edge sits on the bottom of the line.
		int transY = bottom - d.getBounds().bottom;

		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= fm.descent;
		} else if (mVerticalAlignment == centerAlignment) {
			// This centres the drawable on the midpoint between ascent and descent. For example, y
			// 50, ascent -20, descent 5 and bounds bottom 40 give 85 / 2 = 42, minus 20, which is
			// 22.
			transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
		}

		canvas.translate(x, transY);
		d.draw(canvas);
		canvas.restore();
	}
}
