/*
 * Lists the gifts the user has sent in a pull-to-refresh grid, loaded page by page. refresh()
 * resets to page 1 and replaces the list. The load-more listener increments page and appends. Both
 * go through requestGifts, and ApiResponseHandler reports back through onSuccess and onFail with
 * request code 129. The flags refreshing, loadingMore and hasMore and the page counter are shared
 * by these paths. The refreshing flag decides whether a response replaces or extends the list. A
 * footer attached to the bottom of the root layout shows loading progress or a retry text, and
 * tapping a cell opens GiftSendDetailActivity.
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
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase.OnLoadMoreListener;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

//礼物统计
public class GiftSendFragment extends UserFragment implements ResultCallback{

    @BindView(R.id.giftGrid)
    PullToRefreshGridView pullView;
    @BindView(R.id.no_data_hint)
    LinearLayout noResult;
    @BindView(R.id.loading)
    RelativeLayout loading;

    /**
     * The GridView inside pullView, taken from getRefreshableView in initViews.
     */
    private GridView gridView;

    /**
     * Caches one cell's child views in the cell's tag, so recycled cells skip findViewById.
     */
    static class GiftItemHolder{
        RelativeLayout itemLayout;
        TextView priceView;
        TextView nameView;
        ImageView gifFlagView;
        ImageView iconView;
    }

    private class GiftAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The list is null until initAdapter creates it.
            if (gifts == null){
                return 0;
            }
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the gift. The click listener captures the gift directly
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GiftItemHolder holder;
            // Inflates only when there is no recycled view to reuse.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_giftlist, parent, false);
                holder = new GiftItemHolder();
                holder.itemLayout = convertView.findViewById(R.id.layout_gift);
                holder.gifFlagView = convertView.findViewById(R.id.image_gif_flag);
                holder.iconView = convertView.findViewById(R.id.iv_gift);
                holder.priceView = convertView.findViewById(R.id.tv_gift_price);
                holder.nameView = convertView.findViewById(R.id.tv_gift_name);
                convertView.setTag(holder);
            }else{
                holder = (GiftItemHolder) convertView.getTag();
            }
            final ReceiveGift receiveGift = gifts.get(position);
            holder.nameView.setText(receiveGift.getTitle());
            // The same case-sensitive ".gif" suffix rule that the detail screen uses. Here it only
            // toggles the marker.
            if(receiveGift.getImg().endsWith(".gif")){
                holder.gifFlagView.setVisibility(View.VISIBLE);
            }
            else {
                holder.gifFlagView.setVisibility(View.GONE);
            }
            holder.priceView.setText(String.format(getResources().getString(R.string.money), receiveGift.getZuan()));
            holder.priceView.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(receiveGift.getImg(), holder.iconView, ImageOptions.defaultOptions);
            // A new listener is set on every bind, so a recycled cell opens the gift at its
            // current position.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(receiveGift);
                }
            });
            return convertView;
        }
    }

    /**
     * Starts at 1. It is incremented before a load-more request and decremented when that request
     * fails.
     */
    private int page = 1;
    /**
     * Not sent with the request. It is only compared with the size of each returned page to set
     * hasMore.
     */
    private int pageSize = 20;
    /**
     * While true, a second refresh does not send a new request, and any response is treated as the
     * first page.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private boolean hasMore;
    private ArrayList<ReceiveGift> gifts;
    private GiftAdapter adapter;

    private TimedEventLogger presenter;
    private View footerView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept across view recreations. The steps after this block still run
        // every time, giving a fresh list, adapter and first-page request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gift_receive, container, false);
            ButterKnife.bind(this, rootView);
        }
        initViews();
        initAdapter();
        refresh(false);
        return rootView;
    }


    /**
     * Must run after initViews, which sets gridView, and before refresh, which needs presenter.
     */
    private void initAdapter() {
        gifts = new ArrayList<>();
        adapter = new GiftAdapter();
        gridView.setAdapter(adapter);
        presenter = new ApiResponseHandler(this);
    }


    private void requestGifts() {
        // Only the page number goes into the request parameters.
        HashMap<String,String> params = user.toGetSendGift(page);
        // 129: request code of the sent gifts list
        presenter.sendRequest(GiftSendFragment.class.getSimpleName(),
                129, params);
    }



    private void initViews() {
        gridView = pullView.getRefreshableView();
        pullView.setShowIndicator(false);
        // A GridView takes no footer view, so the footer sits at the bottom of the page instead;
        // a recreated view drops the footer of the one before.
        ((ViewGroup) rootView).removeView(footerView);
        // Inflated without a parent because addView supplies the layout params.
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

    /**
     * when the user scroll to the bottom, loading more
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // hasMore stays false until a full page arrives, so scrolling to the end before then
            // does nothing.
            if(!hasMore){
                return;
            }
            // Keeps a second request for the next page from starting while one is in flight.
            if (loadingMore){
                return;
            }
            loadNextPage();
        }
    };

    private OnRefreshListener<GridView> refreshListener = new OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            refresh(true);
        }
    };

    /**
     * request next page
     */
    private void loadNextPage() {
        loadingMore = true;
        // Stops any pull-refresh indicator that is still showing before the footer spinner
        // appears.
        pullView.onRefreshComplete();
        showLoadingFooter();
        page++;
        requestGifts();
    }

    /**
     * refresh, reload the first page
     */
    private void refresh(boolean anim) {
        // A refresh requested during another one only stops the indicator. The pending request
        // still delivers the result.
        if (refreshing){
            pullView.onRefreshComplete();
            return;
        }
        refreshing = true;
        setNoResultVisibility(View.GONE);
        // With anim true, the pull gesture already shows its own indicator, so the full-screen
        // loading view stays hidden. The first load passes false and shows it.
        if (anim){
            loading.setVisibility(View.GONE);
        }else {
            loading.setVisibility(View.VISIBLE);
        }
        // Blocks load-more until the new first page says whether more pages exist.
        hasMore = false;
        page = 1;
        hideLoadingFooter();
        requestGifts();
    }

    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }


    /**
     * hide the loading and failed views of the footer
     */
    protected void hideLoadingFooter(){
        final View load = footerView.findViewById(R.id.loading_layout);
        // On API 16 and above, the spinner shrinks and fades over 300 ms, then becomes GONE in the
        // end action. Older versions hide it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 16+ code here
            load.animate().scaleX(0).scaleY(0).alpha(0.5f).setDuration(300)
                    .withEndAction(new Runnable() {

                        @Override
                        public void run() {
                            load.setVisibility(View.GONE);
                        }
                    });
        } else {
            load.setVisibility(View.GONE);
        }
        TextView failedText = (TextView) footerView.findViewById(R.id.load_failed);
        failedText.setVisibility(View.GONE);
    }

    /**
     * show failed footer and set the click event to refresh current loading page
     */
    protected void showLoadFailed(){
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        final TextView failedText = (TextView) footerView.findViewById(R.id.load_failed);
        failedText.setVisibility(View.VISIBLE);
        failedText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onFail has already rolled page back, so this retries the same page: a failure on
                // page 2 sets page to 1, and this call sets it back to 2.
                loadNextPage();
            }
        });
    }

    protected void showLoadingFooter(){
        // reset the alpha
        final View load = footerView.findViewById(R.id.loading_layout);
        // Cancelling a running hide animation keeps its end action from setting GONE after the
        // spinner is shown again.
        load.animate().cancel();
        load.setVisibility(View.VISIBLE);
        load.setScaleX(1);
        load.setScaleY(1);
        load.setAlpha(1);
        TextView failedText = (TextView) footerView.findViewById(R.id.load_failed);
        failedText.setVisibility(View.GONE);
    }

    public void openDetail(ReceiveGift gift){
        Intent intent = new Intent(context, GiftSendDetailActivity.class);
        // ReceiveGift goes through the Serializable extra that the detail activity reads back
        // under the same key.
        intent.putExtra("gift", gift);
        context.startActivity(intent);
    }

    @Override
    public void onFail(int requestCode, int error, String msg) {
        switch (requestCode) {
            case 129://我的礼物
                // A failed refresh ends both indicators and shows the no-data hint. The gifts
                // already listed stay in the adapter.
                if (refreshing){
                    refreshing = false;
                    hasMore = false;
                    loading.setVisibility(View.GONE);
                    pullView.onRefreshComplete();
                    setNoResultVisibility(View.VISIBLE);
                }else {
                    // A failed load-more rolls page back and leaves hasMore true, so the retry
                    // text or the next scroll can request that page again.
                    hasMore = true;
                    loadingMore = false;
                    page--;
                    showLoadFailed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, Object response) {
        switch (requestCode) {
            case 129://我的礼物
                if (refreshing){
                    refreshing = false;
                    loading.setVisibility(View.GONE);
                    pullView.onRefreshComplete();
                    ArrayList<ReceiveGift> list = (ArrayList<ReceiveGift>) response;
                    // A page of 20 or more sets hasMore, and a page of 13 clears it.
                    hasMore = list.size() >= pageSize;
                    gifts.clear();
                    gifts.addAll((ArrayList<ReceiveGift>)response);
                    adapter.notifyDataSetChanged();
                    // An empty first page hides the grid and shows the hint in its place.
                    if(list.size() > 0) {
                        setNoResultVisibility(View.GONE);
                        pullView.setVisibility(View.VISIBLE);
                    }else{
                        setNoResultVisibility(View.VISIBLE);
                        pullView.setVisibility(View.GONE);
                    }
                }else {
                    loadingMore = false;
                    ArrayList<ReceiveGift> list = (ArrayList<ReceiveGift>) response;
                    // An empty page ends paging. page keeps its incremented value, but hasMore
                    // false stops further requests until a refresh resets it.
                    if (list.size() == 0) {
                        hasMore = false;
                        hideLoadingFooter();
                    } else {
                        hasMore = list.size() >= pageSize;
                        gifts.addAll((ArrayList<ReceiveGift>) response);
                        adapter.notifyDataSetChanged();
                        // A short page, for example 7 items against 20, hides the footer. A full
                        // page leaves the spinner showing until the next load-more replaces it.
                        if (!hasMore) {
                            hideLoadingFooter();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
