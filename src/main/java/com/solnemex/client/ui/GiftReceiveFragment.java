/*
 * Lists received gifts in a pull-to-refresh grid, one page at a time. refresh resets to page 1,
 * and loadNextPage advances the page; both send request 128 through requestGifts to an
 * ApiResponseHandler built with this fragment as its callback. The refreshing and loadingMore
 * flags tell onSuccess and onFail whether a reply replaces the list or appends to it. hasMore,
 * taken from whether a page held at least pageSize items, gates further load-more calls. Tapping a
 * grid cell opens GiftReceiveDetailActivity for that gift.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.ReceiveGift;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftReceiveFragment extends UserFragment implements ResultCallback {
    @BindView(R.id.giftGrid)
    PullToRefreshGridView pullView;
    @BindView(R.id.no_data_hint)
    LinearLayout noResult;
    @BindView(R.id.loading)
    RelativeLayout loading;
    private View rootView;
    private GridView gridView;
    /**
     * Rebuilt on every onCreateView, together with the list and adapter.
     */
    private TimedEventLogger requester;
    private ArrayList<ReceiveGift> gifts;
    private GiftAdapter adapter;
    /**
     * True from refresh until the reply arrives, so the reply replaces the list instead of
     * appending.
     */
    private boolean refreshing;
    /**
     * One-based page number sent with every request.
     */
    private int page = 1;
    /**
     * A page with fewer items than this ends paging: 20 sets hasMore, and 13 clears it.
     */
    private int pageSize = 20;
    /**
     * False until a full page has arrived, so load-more does nothing before the first reply.
     */
    private boolean hasMore;
    /**
     * A footer attached to rootView itself; initViews replaces it each time the view is built.
     */
    private View footerView;

    /**
     * 刷新监听器
     */
    private PullToRefreshBase.OnRefreshListener<GridView> refreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            refresh(true);
        }
    };
    /**
     * 加载更多监听器
     */
    private PullToRefreshBase.OnLoadMoreListener loadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!hasMore) {
                return;
            }
            if (loadingMore) {
                return;
            }
            loadNextPage();
        }
    };
    /**
     * True from loadNextPage until its reply; it also turns a pull-to-refresh into a no-op in
     * refresh.
     */
    private boolean loadingMore = false;

    private void initAdapter() {
        gifts = new ArrayList<>();
        adapter = new GiftAdapter();
        gridView.setAdapter(adapter);
        // Replies for this fragment's requests come back to onSuccess and onFail.
        requester = new ApiResponseHandler(this);
    }

    /**
     * 获取收到的礼物信息
     */
    private void requestGifts() {
        // The parameters for the current page come from user.toGetReceiveGift.
        HashMap<String, String> map = user.toGetReceiveGift(page);
        // 128: request id of the received gifts list
        requester.sendRequest(GiftReceiveFragment.class.getSimpleName(), 128, map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and bound only once, but views, adapter and data are reset on
        // every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gift_receive, container, false);
            ButterKnife.bind(this, rootView);
        }
        initViews();
        initAdapter();
        // false shows the full-screen loading view instead of the pull indicator.
        refresh(false);
        return rootView;
    }

    private void initViews() {
        gridView = pullView.getRefreshableView();
        pullView.setShowIndicator(false);
        // A GridView takes no footer view, so the footer sits at the bottom of the page instead;
        // a recreated view drops the footer of the one before.
        ((ViewGroup) rootView).removeView(footerView);
        // Inflated with no parent; its layout params are given when it is added below.
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer_layout, null);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) rootView).addView(footerView, footerParams);
        gridView.setScrollingCacheEnabled(false);
        // The footer starts hidden until a load-more begins.
        hideLoadingFooter();
        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLoadMoreListener(loadMoreListener);
    }

    private void loadNextPage() {
        loadingMore = true;
        // Stops the pull indicator so that only the footer spinner shows during the load.
        pullView.onRefreshComplete();
        showLoadingFooter();
        // The page advances before the request; onFail takes it back if the request fails.
        page++;
        requestGifts();
    }

    private void refresh(boolean fromPullView) {
        // A refresh while one is pending, or a pull while a load-more is pending, only stops the
        // pull indicator; it does not send a second request.
        if (refreshing || (fromPullView && loadingMore)) {
            pullView.onRefreshComplete();
            return;
        }
        refreshing = true;
        setNoResultVisibility(View.GONE);
        if (fromPullView) {
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }
        // Paging stays off until the first page's reply sets hasMore again.
        hasMore = false;
        page = 1;
        hideLoadingFooter();
        requestGifts();
    }

    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }

    protected void hideLoadingFooter() {
        final View loadingView = footerView.findViewById(R.id.loading_layout);
        // withEndAction needs API 16; older devices hide the spinner at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Shrinks and fades the spinner over 300 ms, then sets it to GONE.
            loadingView.animate().scaleX(0).scaleY(0).alpha(0.5f).setDuration(300).withEndAction(new Runnable() {
                public void run() {
                    loadingView.setVisibility(View.GONE);
                }
            });
        } else {
            loadingView.setVisibility(View.GONE);
        }
        View view = footerView.findViewById(R.id.load_failed);
        view.setVisibility(View.GONE);
    }

    /**
     * 打开收到的礼物详情
     */
    public void openDetail(ReceiveGift gift) {
        Intent intent = new Intent(context, GiftReceiveDetailActivity.class);
        // GiftReceiveDetailActivity reads the gift back with getSerializableExtra under the same
        // key.
        intent.putExtra("gift", gift);
        context.startActivity(intent);
    }

    protected void showLoadFailed() {
        final View loadingView = footerView.findViewById(R.id.loading_layout);
        loadingView.setVisibility(View.GONE);
        TextView view = (TextView) footerView.findViewById(R.id.load_failed);
        view.setVisibility(View.VISIBLE);
        // A retry calls loadNextPage, which advances the page again after onFail has stepped it
        // back.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
    }

    protected void showLoadingFooter() {
        final View loadingView = footerView.findViewById(R.id.loading_layout);
        // Cancelling a running hide animation means its end action does not hide the spinner after
        // it is shown here; the scale and alpha are then restored.
        loadingView.animate().cancel();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setScaleX(1);
        loadingView.setScaleY(1);
        loadingView.setAlpha(1);
        View view = footerView.findViewById(R.id.load_failed);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onFail(int reqId, int statusCode, String message) {
        switch (reqId) {
            case 128:
                // A failed refresh leaves the grid's current contents in place and shows the
                // no-data hint.
                if (refreshing) {
                    refreshing = false;
                    hasMore = false;
                    loading.setVisibility(View.GONE);
                    pullView.onRefreshComplete();
                    setNoResultVisibility(View.VISIBLE);
                } else {
                    // A failed load-more keeps hasMore true so that the retry can run. Undoes the
                    // increment that loadNextPage repeats, so the failed page is requested again:
                    // page 3 fails, goes to 2, then back to 3.
                    loadingMore = false;
                    hasMore = true;
                    page--;
                    showLoadFailed();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int reqId, int statusCode, Object data) {
        switch (reqId) {
            case 128:
                if (refreshing) {
                    refreshing = false;
                    loading.setVisibility(View.GONE);
                    pullView.onRefreshComplete();
                    ArrayList<ReceiveGift> gifts = (ArrayList<ReceiveGift>) data;
                    // The local list shadows the field, so the field is reached through this
                    // below.
                    hasMore = gifts.size() >= pageSize;
                    this.gifts.clear();
                    this.gifts.addAll(gifts);
                    adapter.notifyDataSetChanged();
                    // An empty first page hides the grid and shows the no-data hint instead.
                    if (gifts.size() > 0) {
                        setNoResultVisibility(View.GONE);
                        pullView.setVisibility(View.VISIBLE);
                    } else {
                        setNoResultVisibility(View.VISIBLE);
                        pullView.setVisibility(View.GONE);
                    }
                } else {
                    loadingMore = false;
                    ArrayList<ReceiveGift> gifts = (ArrayList<ReceiveGift>) data;
                    // An empty page ends paging and hides the footer.
                    if (gifts.size() == 0) {
                        hasMore = false;
                        hideLoadingFooter();
                    } else {
                        hasMore = gifts.size() >= pageSize;
                        this.gifts.addAll(gifts);
                        adapter.notifyDataSetChanged();
                        // After a full page the footer keeps showing its spinner, since more pages
                        // may follow.
                        if (!hasMore) {
                            hideLoadingFooter();
                        }
                    }
                }
                break;
        }
    }

    private class GiftAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // gifts is null until initAdapter runs.
            return gifts == null ? 0 : gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftViewHolder holder;
            // Cells are recycled, and the holder kept in the tag saves repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_giftlist, parent, false);
                holder = new GiftViewHolder();
                holder.layoutGift = (RelativeLayout) convertView.findViewById(R.id.layout_gift);
                holder.gifFlag = (ImageView) convertView.findViewById(R.id.image_gif_flag);
                holder.giftImage = (ImageView) convertView.findViewById(R.id.iv_gift);
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_gift_price);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
                convertView.setTag(holder);
            } else {
                holder = (GiftViewHolder) convertView.getTag();
            }
            final ReceiveGift gift = gifts.get(position);

            holder.nameText.setText(gift.getTitle());
            // Uses the same case-sensitive ".gif" test as the detail screen.
            if (gift.getImg().endsWith(".gif")) {
                holder.gifFlag.setVisibility(View.VISIBLE);
            } else {
                holder.gifFlag.setVisibility(View.GONE);
            }
            ImageLoader.displayImage(gift.getImg(), holder.giftImage, ImageOptions.defaultOptions);
            // The listener is set again on each bind, so a recycled cell opens the gift now at its
            // position.
            holder.layoutGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(gift);
                }
            });
            return convertView;
        }
    }

    static class GiftViewHolder {
        RelativeLayout layoutGift;
        ImageView gifFlag;
        ImageView giftImage;
        TextView priceText;
        TextView nameText;
    }
}
