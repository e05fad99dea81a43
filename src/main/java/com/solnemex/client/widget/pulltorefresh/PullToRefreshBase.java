package com.solnemex.client.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Vertical container holding a refresh header above the refreshable view (a list or grid).
 * Pulling down while the view is scrolled to its top, past the header height, starts a refresh;
 * setRefreshing() starts one from code. Either way the refresh listener is called at once and
 * the header stays until onRefreshComplete(). For list-type views the load-more and last-item
 * listeners are called when the last item becomes visible, once per item count.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * A pull moves the header by this fraction of the finger's travel.
     */
    private static final float FRICTION = 0.5f;

    private final T refreshableView;
    private final FrameLayout header;
    private final ProgressBar headerProgress;
    private final int headerHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean showIndicator = true;
    private boolean dragging;
    private float downY;

    private OnRefreshListener<T> onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    /**
     * Item count for which the last-item listeners were last called; -1 while the last item is
     * out of sight.
     */
    private int lastItemNotifiedCount = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);

        header = new FrameLayout(context);
        headerProgress = new ProgressBar(context);
        int size = headerHeight * 2 / 3;
        header.addView(headerProgress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (refreshableView instanceof AbsListView) {
            ((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    checkLastItemVisible(firstVisibleItem, visibleItemCount, totalItemCount);
                }
            });
        }
    }

    /**
     * Builds the view that holds the adapter, from the attributes of this view's layout tag.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first item at the top edge.
     */
    protected boolean isReadyForPull() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            if (list.getChildCount() == 0) {
                return true;
            }
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return refreshableView.getScrollY() == 0;
    }

    private void checkLastItemVisible(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean lastVisible = totalItemCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (!lastVisible) {
            lastItemNotifiedCount = -1;
            return;
        }
        if (lastItemNotifiedCount == totalItemCount) {
            return;
        }
        lastItemNotifiedCount = totalItemCount;
        if (onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Shows or hides the spinner in the refresh header.
     */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        headerProgress.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
    }

    /**
     * Shows the header and calls the refresh listener.
     */
    public void setRefreshing() {
        refreshing = true;
        setHeaderHeight(showIndicator ? headerHeight : 0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * Ends the refresh and hides the header.
     */
    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    private boolean canPull() {
        return mode != Mode.DISABLED && !refreshing && isEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isReadyForPull()) {
                    downY = ev.getY();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. an empty list): keep the
                // gesture so a pull can still start.
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && isReadyForPull()) {
                    downY = ev.getY();
                    dragging = true;
                }
                if (dragging) {
                    setHeaderHeight((int) Math.max(0, (ev.getY() - downY) * FRICTION));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if ((ev.getY() - downY) * FRICTION >= headerHeight) {
                        setRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setHeaderHeight(0);
                }
                return true;
        }
        return true;
    }
}
