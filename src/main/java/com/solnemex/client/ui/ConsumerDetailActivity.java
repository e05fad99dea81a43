/*
 * Lists the user's consumption records page by page in a pull-to-refresh list. onCreate binds the
 * views, then sets up the list and its footer, builds the adapter and request sender in that
 * order, and calls refreshData to load page 1. Pulling down calls refreshData again, and scrolling
 * to the end calls loadNextPage through the load-more listener. Every request goes out under code
 * 135 with the current page number, and onSuccess and onFail use the isRefreshing flag to tell a
 * refresh answer from a next-page answer. The shared flags isRefreshing, isLoadingMore and hasMore
 * stop the pull and scroll triggers from starting a request while another is pending. The footer
 * shows a spinner while a next page loads and a retry text after one fails.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.ConsumerDetail;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import lib.status.bar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用以显示余额 消费明细
 */
public class ConsumerDetailActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImage)
    ImageView rightImage;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.listview)
    PullToRefreshListView pullView;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.loading)
    RelativeLayout loading;

    private ConsumerDetailActivity.ConsumerDetailAdapter adapter;
    private ListView listView;
    /**
     * Backing list for the adapter; a refresh answer replaces its contents and a next-page answer
     * appends to them.
     */
    private ArrayList<ConsumerDetail> details;
    /**
     * True from refreshData until the answer arrives; the response handlers read it to decide
     * whether the data replaces or extends the list.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Set from the size of each page: a full page of pageSize rows means more may exist, so 20
     * rows sets it true and 7 rows sets it false.
     */
    private boolean hasMore;
    /**
     * Starts at 1; loadNextPage raises it before sending, and the retry tap lowers it first so the
     * failed page is asked for again.
     */
    private int page = 1;
    private int pageSize = 20;
    private View placeholderView;
    private TimedEventLogger requester;
    private String extraParam = "";
    private View footerView;

    private void initAdapter() {
        details = new ArrayList<>();
        adapter = new ConsumerDetailAdapter();
        // listView is only assigned in initView, so initView has to run before this method.
        listView.setAdapter(adapter);

        requester = new ApiResponseHandler(this);
    }

    private void requestDetails() {
        // The page number is the only input that varies; the rest of the query comes from the
        // inherited user, which must be non-null.
        HashMap<String, String> params = user.toQueryConsumerDetail(page);
        requester.sendRequest(ConsumerDetailActivity.class.getSimpleName(), 135, params);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.consumer_details));
        listView = pullView.getRefreshableView();
        // Inflated with no parent and added here, before initAdapter sets the adapter, the order
        // ListView before API 19 requires for footer views.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_layout, null);
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);
        hideFooterLoading();
        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLoadMoreListener(loadMoreListener);
    }

    private void loadNextPage() {
        isLoadingMore = true;
        // Ends the pull view's refreshing state before the footer spinner takes over as the
        // progress display.
        pullView.onRefreshComplete();
        showFooterLoading();
        page++;
        requestDetails();
    }

    /**
     * A refresh that arrives while a refresh or a next page is still pending is ignored. The first request resets page
     * to 1 and sets hasMore to false, so load-more stays blocked until page 1 answers. The loading
     * view is shown only for the non-pull load.
     */
    private void refreshData(boolean isPullDown) {
        if (isRefreshing || isLoadingMore) {
            // Ends the indicator of an ignored pull-down so it does not stay in the refreshing
            // state.
            pullView.onRefreshComplete();
            return;
        }
        isRefreshing = true;
        setNoResultVisibility(View.GONE);
        if (isPullDown) {
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }
        hasMore = false;
        page = 1;
        hideFooterLoading();
        requestDetails();
    }

    private void setNoResultVisibility(int noResultVisibility) {
        noResult.setVisibility(noResultVisibility);
    }

    protected void hideFooterLoading() {
        final View loadingView = footerView.findViewById(R.id.loading_layout);
        // withEndAction needs API 16; newer devices shrink the spinner to scale 0 and half opacity
        // over 300 ms and then set it GONE, older ones hide it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            loadingView.animate().scaleX(0).scaleY(0).alpha(0.5f).setDuration(300).
                    withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        } else {
            loadingView.setVisibility(View.GONE);
        }
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    protected void showLoadFailed() {
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        final TextView failedView = (TextView) footerView.findViewById(R.id.load_failed);
        failedView.setVisibility(View.VISIBLE);
        failedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: page 3 fails with page already at 3; the tap lowers it to 2 and
                // loadNextPage raises it back to 3, so the same page is requested again.
                ConsumerDetailActivity.this.page--;
                loadNextPage();
            }
        });
    }

    protected void showFooterLoading() {
        View loadingView = footerView.findViewById(R.id.loading_layout);
        // Cancelling a running hide stops its end action from firing, so the spinner is not set
        // GONE just after being shown; scale and alpha are reset because a hide leaves them at 0
        // and 0.5.
        loadingView.animate().cancel();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setScaleX(1);
        loadingView.setScaleY(1);
        loadingView.setAlpha(1);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);

        initView();
        initAdapter();
        refreshData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(int requestCode, int resultCode, Object obj) {
        if (requestCode == 135) {
            // A refresh answer replaces the whole list; a next-page answer goes to the append
            // branch instead.
            if (isRefreshing) {
                isRefreshing = false;
                loading.setVisibility(View.GONE);

                pullView.onRefreshComplete();
                setNoResultVisibility(View.GONE);
                pullView.setVisibility(View.VISIBLE);

                // The result object must be an ArrayList of ConsumerDetail; the cast is unchecked,
                // so a wrong element type only fails when a row is read.
                ArrayList<ConsumerDetail> datas = (ArrayList<ConsumerDetail>) obj;
                hasMore = datas.size() >= pageSize;
                details.clear();
                details.addAll(datas);

                adapter.notifyDataSetChanged();

                if (datas.size() == 0) { //加载为空，显示无数据
                    setNoResultVisibility(View.VISIBLE);
                }
            } else {
                isLoadingMore = false;
                ArrayList<ConsumerDetail> datas = (ArrayList<ConsumerDetail>) obj;
                if (datas.size() == 0) {//没有更多数据
                    hasMore = false;
                    hideFooterLoading();
                } else {//正常追加数据
                    // A short but non-empty page, say 12 rows with pageSize 20, is appended and
                    // ends paging, and the footer is hidden.
                    hasMore = datas.size() >= pageSize;
                    details.addAll(datas);
                    adapter.notifyDataSetChanged();
                    if (!hasMore) {
                        hideFooterLoading();
                    }
                }
            }
        }
    }

    /**
     * When a page load fails, isLoadingMore and hasMore are cleared, so scrolling cannot start
     * another load. Only the retry tap can, and a pull-down refresh is allowed again.
     */
    @Override
    public void onFail(int requestCode, int errorType, String errorMsg) {
        if (requestCode == 135) {
            // A failed refresh shows the no-result view; the list keeps whatever rows it already
            // held.
            if (isRefreshing) {
                isRefreshing = false;
                hasMore = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setNoResultVisibility(View.VISIBLE);
            } else {
                isLoadingMore = false;
                hasMore = false;
                showLoadFailed();
            }
        }
    }

    /*
    下拉刷新
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    refreshData(true);
                }
            };

    /**
     * 上拉加载更多
     */
    private PullToRefreshBase.OnLoadMoreListener loadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // hasMore is false while a refresh is pending, after a failure and after a short page,
            // so this returns early in each of those cases.
            if (!hasMore) {
                return;
            }
            if (isLoadingMore) {
                return;
            }
            loadNextPage();
        }
    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    class ConsumerDetailAdapter extends BaseAdapter {

        ConsumerDetailAdapter() {

        }

        @Override
        public int getCount() {
            // details is created in initAdapter, so a count asked for before that reports 0.
            return details == null ? 0 : details.size();
        }

        @Override
        public Object getItem(int position) {
            return details.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id only identifies a row until the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row inflates the layout and caches its four TextViews in a
            // ViewHolder tag, and a recycled row reuses that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_consumer_detail, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.content_title);
                holder.datetimeView = convertView.findViewById(R.id.datetime);
                holder.moneyView = convertView.findViewById(R.id.money);
                holder.statusView = convertView.findViewById(R.id.status);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ConsumerDetail detail = details.get(position);
            holder.datetimeView.setText(detail.getShijian());
            holder.moneyView.setText(detail.getZuan());
            holder.statusView.setText(detail.getCost_state());
            // Maps cost_type codes 4, 3, 1, 2 and 7 to their string resources; any other code
            // gives an empty title, and a null cost_type throws NullPointerException.
            String contentTitle = detail.getCost_type().equals("4") ? getResources().getString(R.string.xiaofei_readmessage) :
                    detail.getCost_type().equals("3") ? getResources().getString(R.string.xiaofei_buygift) :
                            detail.getCost_type().equals("1") ? getResources().getString(R.string.xiaofei_transmessage) :
                                    detail.getCost_type().equals("2") ? getResources().getString(R.string.xiaofei_upgrade) :
                                            detail.getCost_type().equals("7") ? getResources().getString(R.string.xiaofei_buycharacter) : "";
            holder.titleView.setText(contentTitle);

            return convertView;
        }
    }

    /**
     * Static so it holds no reference to the activity; one instance per row view, stored as that
     * view's tag.
     */
    static class ViewHolder {
        TextView titleView;
        TextView datetimeView;
        TextView moneyView;
        TextView statusView;
    }
}
