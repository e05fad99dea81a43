/*
 * Shows payment records as a paged list with pull-to-refresh and load-more. refreshData asks for
 * page 1 and loadNextPage for the following page, both through requestPaymentDetails with action
 * 136. The replies arrive in onSuccess or onFail, which use the refreshing flag to decide whether
 * to replace the list or append to it. The flags and pageIndex are shared by these paths and stop
 * a refresh from starting while another request is in flight. The footer switches between a
 * spinner, nothing and a tap-to-retry message.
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
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.PaymentDetail;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import lib.status.bar.StatusBarUtil;

public class PaymentDetailActivity extends BaseActivity implements ResultCallback {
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
    @BindView(R.id.activity_payment_detail)
    LinearLayout activityPaymentDetail;
    @BindView(R.id.listview)
    PullToRefreshListView pullView;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.loading)
    RelativeLayout loading;
    private View spareView;
    private ListView listView;
    private TimedEventLogger presenter;
    private View footerView;
    /**
     * One-based page number sent with each request. refreshData resets it to 1 and loadNextPage
     * advances it.
     */
    private int pageIndex = 1;
    /**
     * Only used to judge whether more pages exist: a reply with fewer than 20 rows is taken as the
     * last page.
     */
    private int pageSize = 20;
    /**
     * Backing list read by the adapter. A refresh replaces its contents and a next page appends to
     * them.
     */
    private ArrayList<PaymentDetail> items;
    private PaymentDetailAdapter adapter;
    private String searchKeyword = "";

    /**
     * Set while page 1 is being requested. The callbacks use it to tell a refresh reply from a
     * next-page reply.
     */
    private boolean refreshing;
    /**
     * Set while a next page is being requested, so the last-item listener and refreshData send
     * nothing further.
     */
    private boolean loadingMore;
    /**
     * Stays false until a full page arrives, which keeps load-more off during and after the first
     * request.
     */
    private boolean hasMore;

    /**
     * Must run after initViews, which assigns listView, and before refreshData, which needs
     * presenter to send the request. onCreate keeps that order.
     */
    private void initData() {
        items = new ArrayList<PaymentDetail>();
        adapter = new PaymentDetailAdapter();
        listView.setAdapter(adapter);
        presenter = new ApiResponseHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        initViews();
        initData();
        refreshData(false);
    }

    //获取网络
    private void requestPaymentDetails() {
        // Parameters come from the inherited user object for the current pageIndex. The action
        // code 136 here is the one the callbacks check to recognise this reply.
        HashMap<String, String> params = user.toQueryPaymentDetail(pageIndex);
        presenter.sendRequest(PaymentDetailActivity.class.getSimpleName(), 136, params);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.payment_details));


        listView = pullView.getRefreshableView();
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_layout, null);


        // The footer is added before initData sets the adapter, because older Android releases
        // only allowed adding a footer before setAdapter.
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);


        // Starts with the footer spinner hidden; it appears only while a next page loads.
        hideFooterLoading();
        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLastItemVisibleListener(loadMoreListener);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            refreshData(true);
        }
    };

    /**
     * Fires when the last row scrolls into view. It asks for the next page only when the previous
     * reply was a full page and no next page is already loading.
     */
    private PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            if (!hasMore) return;
            if (loadingMore) return;
            loadNextPage();
        }
    };


    class PaymentDetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // items is still null before initData runs, so the list reports no rows then.
            if (items == null) return 0;
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PaymentDetailViewHolder viewholder;
            // Recycled rows keep their looked-up child views in the tag, so only a newly inflated
            // row calls findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment_detail, parent, false);
                viewholder = new PaymentDetailViewHolder();
                viewholder.titleView = (TextView) convertView.findViewById(R.id.content_title);
                viewholder.datetimeView = (TextView) convertView.findViewById(R.id.datetime);
                viewholder.moneyView = (TextView) convertView.findViewById(R.id.money);
                viewholder.statusView = (TextView) convertView.findViewById(R.id.status);
                convertView.setTag(viewholder);
            } else {
                viewholder = (PaymentDetailViewHolder) convertView.getTag();
            }

            //bindView
            PaymentDetail item = items.get(position);

            // Every row shows the same title text; only the date and amount come from the record.
            viewholder.titleView.setText(getResources().getString(R.string.buy_gold));
            viewholder.datetimeView.setText(item.getShijian());
            viewholder.moneyView.setText(item.getMoney_true());

            return convertView;
        }
    }

    private void loadNextPage() {
        // Set before the request so repeated last-item events and refreshData ignore further calls
        // until a reply clears it.
        loadingMore = true;
        // Ends any pull indicator so only the footer spinner shows progress for this load.
        pullView.onRefreshComplete();
        showFooterLoading();
        pageIndex++;
        requestPaymentDetails();
    }

    private void refreshData(boolean fromPullRefresh) {
        // A refresh or a next page is already in flight, so only dismiss the pull indicator and
        // send no second request.
        if (refreshing || loadingMore) {
            pullView.onRefreshComplete();;
            return;
        }
        refreshing = true;
        setNoResultVisibility(View.GONE);
        // A pull already shows its own header indicator, so only the first load from onCreate
        // shows the full-screen loading view.
        if(fromPullRefresh) {
            loading.setVisibility(View.GONE);
        }
        else {
            loading.setVisibility(View.VISIBLE);
        }
        // hasMore stays false until page 1 arrives, so scrolling to the end cannot ask for page 2
        // before the list has been replaced.
        hasMore = false;
        pageIndex = 1;
        hideFooterLoading();
        requestPaymentDetails();
    }


    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }

    static class PaymentDetailViewHolder {
        TextView titleView;
        TextView datetimeView;
        TextView moneyView;
        TextView statusView;
    }


    /**
     * From API 16 the spinner shrinks to zero and fades to half opacity over 300 ms before
     * becoming GONE. Older releases hide it at once. The retry message is hidden in both cases.
     */
    protected void hideFooterLoading() {
        final View loadingView = footerView.findViewById(R.id.loading_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            loadingView.animate().scaleX(0).scaleY(0).alpha(0.5f).setDuration(300).withEndAction(new Runnable() {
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
        TextView tv = (TextView) footerView.findViewById(R.id.load_failed);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page that failed: if page 3 failed, pageIndex goes from 3 to 2 here
                // and back to 3 in loadNextPage.
                pageIndex--;
                loadNextPage();
            }
        });
    }

    protected void showFooterLoading() {
        View loadingView = footerView.findViewById(R.id.loading_layout);
        // Cancelling stops a pending hide animation, whose end action would otherwise set the view
        // GONE after it has been shown. Scale and alpha are reset because the hide animation left
        // them at 0 and 0.5.
        loadingView.animate().cancel();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setScaleX(1);
        loadingView.setScaleY(1);
        loadingView.setAlpha(1);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    //网络请求回调
    @Override
    public void onFail(int action, int errorEvent, String message) {
        // A failed refresh leaves the existing rows in place and shows the no-result view. A
        // failed next page keeps the rows and turns the footer into a retry message. hasMore
        // becomes false in both cases, so scrolling alone does not send another request.
        if(action==136) {
            if(refreshing) {
                refreshing = false;
                hasMore = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();;
                setNoResultVisibility(View.VISIBLE);
            }
            else {
                loadingMore = false;
                hasMore = false;
                showLoadFailed();
            }
        }
    }

    @Override
    public void onSuccess(int action, int code, Object result) {
        if(action==136) {
            ArrayList<PaymentDetail> temp;
            if(refreshing) {
                refreshing = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();;
                setNoResultVisibility(View.GONE);
                pullView.setVisibility(View.VISIBLE);

                temp = (ArrayList<PaymentDetail>) result;
                // For example, 20 rows give hasMore true and 13 rows give false. An empty page
                // also shows the no-result view below.
                hasMore = temp.size() < pageSize ? false : true;
                items.clear();
                items.addAll(temp);
                adapter.notifyDataSetChanged();
                if(temp.size()==0) {
                    setNoResultVisibility(View.VISIBLE);
                }
            }
            else {
                loadingMore = false;
                temp = (ArrayList<PaymentDetail>) result;

                // An empty next page ends paging and hides the footer. A full page of 20 leaves
                // the footer spinner showing, while a shorter page hides it.
                if(temp.size()==0) {
                    hasMore = false;
                    hideFooterLoading();
                }
                else {
                    hasMore = temp.size() < pageSize ? false : true;
                    items.addAll(temp);
                    adapter.notifyDataSetChanged();
                    if(!hasMore) hideFooterLoading();
                }
            }
        }
    }
}
