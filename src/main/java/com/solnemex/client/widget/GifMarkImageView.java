/*
 * Image view that draws a small GIF badge in its bottom-right corner when its source is marked as
 * a GIF, either through setGif or through setSource checking for a ".gif" ending. The offsets and
 * margin are dp values scaled to pixels in the constructor.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnemex.client.R;

public class GifMarkImageView extends ImageView {
	private boolean isGif;
	private int markOffsetX = 20;
	private int markOffsetY = 10;
	private int markMargin = 3;
	public GifMarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float scale = context.getResources().getDisplayMetrics().density;
		// At density 2.0 the values become 40, 20 and 6 px.
		markOffsetX *= scale;
		markOffsetY *= scale;
		markMargin *= scale;
	}
	
	public void setSource(String url) {
		boolean isGif = url.toLowerCase().endsWith(".gif");
		setGif(isGif);
	}
	
	public void setGif(boolean value) {
		// Redraws only when the flag actually changes.
		if(value == isGif) return;
		isGif = value;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(isGif) {
			int w = canvas.getWidth();
			int h = canvas.getHeight();
			Rect bounds = new Rect(0, 0, 50, 50);
			// For a 200x100 canvas at density 1, the badge rect is left 177, right 197, top 87 and
			// bottom 97.
			bounds.left = w - markOffsetX - markMargin;
			bounds.right = w - markMargin;
			bounds.top = h - markOffsetY - markMargin; 
			bounds.bottom = h - markMargin;
			Bitmap gif = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_flag_gif)).getBitmap();
			canvas.drawBitmap(gif, null, bounds, null);
		}
	}
}
