/*
 * A list view that estimates scroll speed in pixels per second from successive onScroll callbacks.
 * It reports each change to a speed listener, tracks the direction, and fires an idle listener
 * after scrolling stops. A private dispatcher is the only listener registered with the base class.
 * It calls the internal estimator first, then every listener added through setOnScrollListener,
 * which appends rather than replaces.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class ScrollSpeedListView extends BaseListView {

    public static interface OnScrollSpeedListener {
        void onSpeedChanged(int speed);
    }

    public static interface OnScrollIdleListener {
        void onIdle();
    }

    /**
     * INVALID_TIME marks that no previous sample exists. It is set when scrolling goes idle and at
     * construction.
     */
    private static final long INVALID_TIME = -1;
    /**
     * Callbacks closer together than this produce no speed update, although the stored positions
     * and time still advance.
     */
    private static final long SCROLL_THRESHOLD_MS = 10;
    private int speed;
    private final ScrollListenerDispatcher dispatcher = new ScrollListenerDispatcher();
    private long lastScrollTime = INVALID_TIME;
    private int firstChildTop;
    private int lastFirstVisible;
    private int lastBottomChildTop;
    private int lastVisible;
    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    private int direction = DIRECTION_UP;
    private int lastOffset;

    private OnScrollIdleListener idleListener;
    private OnScrollSpeedListener speedListener;

    public ScrollSpeedListView(Context context) {
        super(context);
        init();
    }

    public ScrollSpeedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollSpeedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init();
    }

    /**
     * The base setter is used directly because the override only appends to the dispatcher list.
     * scrollListener is a field initializer, so it is already set when a constructor body reaches
     * this.
     */
    private void init() {
		super.setOnScrollListener(dispatcher);
        dispatcher.delegate = scrollListener;
    }

    private void dispatchSpeed(int speed) {
        if (this.speed == speed) {
            return;
        }
        this.speed = speed;
        if (speedListener != null) {
            speedListener.onSpeedChanged(speed);
        }
        // This fires only when the speed changes after an idle reset, so a nonzero speed dropping
        // to 0 triggers it once.
        if (idleListener != null && lastScrollTime == INVALID_TIME) {
            idleListener.onIdle();
        }
        // A speed of 0 leaves the previous direction unchanged. A negative speed means the tracked
        // item moved up on screen.
        if (speed < 0) {
            direction = DIRECTION_UP;
        } else if (speed > 0) {
            direction = DIRECTION_DOWN;
        }
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        dispatcher.listeners.add(l);
    }

    public int getSpeed() {
        return speed;
    }

    public void setOnScrollIdleListener(OnScrollIdleListener listener) {
        idleListener = listener;
    }

    public void setOnScrollSpeedListener(OnScrollSpeedListener listener) {
        speedListener = listener;
    }

    private OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                lastScrollTime = INVALID_TIME;
                dispatchSpeed(0);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            int lastVisibleTmp = firstVisibleItem + visibleItemCount - 1;

            // A change in item count shifts the stored positions by the difference. For example,
            // growing from 20 to 25 items moves a stored first position of 3 to 8.
            int offsetCount = totalItemCount - lastOffset;
            lastFirstVisible += offsetCount;
            lastVisible += offsetCount;

            if (lastScrollTime != INVALID_TIME) {
                long timeOffset = now - lastScrollTime;
                int distance = 0;

                if (now - lastScrollTime > SCROLL_THRESHOLD_MS) {
                    // The previous first item is preferred if it is still visible, and failing
                    // that the previous last item. The distance is how far that item's top moved,
                    // such as from -10 to -40, giving -30.
                    if (lastFirstVisible >= firstVisibleItem && lastFirstVisible <= lastVisibleTmp) {
                        distance = getChildAt(lastFirstVisible - firstVisibleItem).getTop()
                                - firstChildTop;
                    } else if (lastVisible >= firstVisibleItem && lastVisible <= lastVisibleTmp) {
                        distance = getChildAt(lastVisible - firstVisibleItem).getTop()
                                - lastBottomChildTop;
                    } else {
                        // With neither item visible, the distance is estimated as the average
                        // child height times the position change. For example, 500 pixels over 5
                        // children with a change of 3 gives 300.
                        int h = 0;
                        for (int i = 0; i < visibleItemCount; i++) {
                            h += getChildAt(i).getHeight();
                        }
                        distance = lastFirstVisible - firstVisibleItem == 0 || visibleItemCount == 0 ? 0 : 
                        	h / visibleItemCount * (lastFirstVisible - firstVisibleItem);
                    }

                    // This converts the distance to pixels per second. For example, -30 over 15 ms
                    // gives -2000.
                    int rateRawTime = (int) (distance * 1000.0 / timeOffset);
                    dispatchSpeed(rateRawTime);
                }
            }
            lastFirstVisible = firstVisibleItem;
            // An empty list has no children, so both tops reset to 0.
            if (getChildAt(0) == null) {
                firstChildTop = 0;
            } else {
                firstChildTop = getChildAt(0).getTop();
            }
            lastVisible = lastVisibleTmp;
            if (getChildAt(0) == null) {
                lastBottomChildTop = 0;
            } else {
                lastBottomChildTop = getChildAt(visibleItemCount - 1).getTop();
            }
            lastOffset = totalItemCount;
            lastScrollTime = now;
        }
    };

    /**
     * The delegate runs before the added listeners, which run in insertion order. A listener added
     * twice is called twice.
     */
    private static class ScrollListenerDispatcher implements OnScrollListener {

        private OnScrollListener delegate;
        private List<OnScrollListener> listeners = new ArrayList<OnScrollListener>();

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (delegate != null) {
                delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            for (OnScrollListener listener : listeners) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegate != null) {
                delegate.onScrollStateChanged(view, scrollState);
            }
            for (OnScrollListener listener : listeners) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }
    }
}
