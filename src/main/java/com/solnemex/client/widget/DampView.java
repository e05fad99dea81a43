/*
 * Scroll view that stretches a header image while the user drags down and snaps it back on
 * release. On ACTION_DOWN it records the image's geometry and builds a Damper. Each move sets the
 * image height to the start bottom plus the drag divided by 2.5, kept within 200 px of that
 * bottom. On up or cancel, a Scroller animates from the current left and bottom back toward the
 * original height, and computeScroll lays the image out and resizes it each frame. setImageView
 * must be called before touches arrive, because dispatchTouchEvent and computeScroll use imageView
 * directly.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

public class DampView extends ScrollView {

	public class Damper {
		private int startX;
		private int startY;

		public Damper(int startX, int startY, int endX, int endY) {
			super();
			this.startX = startX;
			this.startY = startY;


		}

		/**
		 * original X position, current X and suggested stretched X position
		 */
		public int stretchX(float currentX) {
			// Divides the drag by 2.5, so the image edge moves at 40% of the finger's distance.
			int suggestX = (int) (startX + (currentX) / 2.5f);
			return suggestX;
		}

		/**
		 * original Y position, current Y and suggested stretched Y position
		 */
		public int stretchY(float currentY) {
			// With startY 300 and a drag of 250 px, this gives 300 + 100 = 400.
			int suggestY = (int) (startY + (currentY) / 2.5f);
			return suggestY;
		}
	}

	/**
	 * computeScroll only resizes the image while the snap position is past this many pixels.
	 */
	private final static int PULL_THRESHOLD = 200;
	private final static int SNAP_DURATION = 200;
	private final static int MAX_STRETCH = 200;

	private Scroller scroller;

	float downX;
	float downY;
	float startY;
	float moveX;
	float moveY;
	Damper damper;

	ImageView imageView;

	int viewWidth;
	int viewHeight;

	private int originalBottom;
	private int originalHeight;
	private int originalLeft;
	boolean pulling;

	public DampView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}

	/**
	 * set the ImageView which will be snapped or stretched
	 */
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int curX = scroller.getCurrX();
			int curY = scroller.getCurrY();
			imageView.layout(0, 0, curX + imageView.getWidth(), curY);
			invalidate();

			// not finished, only pulling works
			if (!scroller.isFinished() && pulling) {
				if (curY > PULL_THRESHOLD) {
					ViewGroup.LayoutParams params = imageView.getLayoutParams();
					params.height = curY;
					imageView.setLayoutParams(params);
				}
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// While a snap is still running, touches go straight to ScrollView's onTouchEvent,
		// skipping the stretch logic and child dispatch.
		if (!scroller.isFinished()) {
			return super.onTouchEvent(event);
		}

		moveX = event.getX();
		moveY = event.getY();
		imageView.getTop();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			originalLeft = imageView.getLeft();
			originalBottom = imageView.getBottom();
			viewWidth = getWidth();
			viewHeight = getHeight();
			originalHeight = imageView.getHeight();
			downX = moveX;
			downY = moveY;
			damper = new Damper(imageView.getLeft(), imageView.getBottom(), imageView.getLeft(), imageView.getBottom() + MAX_STRETCH);
			break;
		case MotionEvent.ACTION_MOVE:
			if (imageView.isShown() && imageView.getTop() >= 0) {

				if (damper != null) {
					int y = 0;


					y = damper.stretchY(moveY - downY);


					// The height only changes between the original bottom and 200 px past the
					// original bottom.
					if (y >= originalBottom && y <= originalBottom + MAX_STRETCH) {
						ViewGroup.LayoutParams params = imageView.getLayoutParams();
						params.height = y;
						imageView.setLayoutParams(params);
					}
				}
				pulling = false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = true;
			// Scrolls from the current (left, bottom) by (-left, originalHeight - bottom), so it
			// ends at x 0 and y originalHeight.
			scroller.startScroll(imageView.getLeft(), imageView.getBottom(), -imageView.getLeft(), originalHeight - imageView.getBottom(),
					SNAP_DURATION);

			invalidate();
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public DampView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}


}
