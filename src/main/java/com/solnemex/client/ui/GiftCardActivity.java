/*
 * Shows a paged grid of greeting cards (RealGift items) for the user passed in as "toUser", with
 * pull-to-refresh and load-more. onCreate binds the views, builds the grid and adapter, then calls
 * loadData, which resets to page 1 and sends request code 130 through the TimedEventLogger.
 * onSuccess and onFail receive the result and use the isRequesting flag to tell a first-page load
 * from a next-page load. loadData backs off while either isRequesting or isLoadingMore is set, and
 * hasMore gates the load-more listener. Tapping a card opens RealGiftDetailActivity, and the right
 * header text opens GiftMallActivity.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.RealGift;
import com.solnemex.client.module.User;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

import lib.status.bar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftCardActivity extends BaseActivity implements ResultCallback{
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
    @BindView(R.id.giftGrid)
    PullToRefreshGridView pullView;
    @BindView(R.id.no_data_hint)
    LinearLayout noResult;//没有内容时显示的视图
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.activity_gift_card)
    RelativeLayout activityGiftCard;

    private GridView gridView;
    /**
     * 1-based page number sent with each request; loadData resets it to 1 and loadNextPage
     * increments it.
     */
    private int page=1;
    /**
     * Used only to decide hasMore: a response shorter than 20 items means no further page.
     */
    private int pageSize=20;
    private User toUser;
    private View footerView;
    private ArrayList<RealGift> gifts;
    private GiftAdapter adapter;
    /**
     * True only during a first-page load, so onSuccess and onFail use it to pick the replace-list
     * branch over the append branch.
     */
    private boolean isRequesting;//是否在请求数据
    private boolean isLoadingMore;
    /**
     * Cleared by loadData and set only from a response, so load-more events are ignored until the
     * first page has arrived full.
     */
    private boolean hasMore;
    /**
     * Built with this activity as its callback, so its results come back to onSuccess and onFail.
     */
    private TimedEventLogger presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE,true);
        // Recipient forwarded unchanged to the detail and mall screens.
        toUser= (User) getIntent().getSerializableExtra("toUser");
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.greeting_card));
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.gift_mall));
        // initViews must run before initAdapter, because initAdapter sets the adapter on gridView,
        // which initViews takes from pullView; both must finish before loadData sends the first
        // request through presenter.
        initViews();
        initAdapter();
        loadData(false);
    }
    private void initAdapter(){
        gifts=new ArrayList<>();
        adapter=new GiftAdapter();
        gridView.setAdapter(adapter);
        presenter=new ApiResponseHandler(this);
    }
    private void requestGiftCards(){//获取问候卡，请求码130
        // Parameters come from the user field inherited from BaseActivity plus the current page;
        // code 130 on the next line is the one onSuccess and onFail check.
        HashMap<String,String> params=user.toGetGiftMall(page,"1","1");
        presenter.sendRequest(GiftCardActivity.class.getSimpleName(),130,params);
    }
    private void openGiftDetail(RealGift gift){
        Intent intent = new Intent(mContext, RealGiftDetailActivity.class);
        intent.putExtra("gift", gift);
        intent.putExtra("toUser",toUser);
        intent.putExtra("showgif", true);
        mContext.startActivity(intent);
    }
    private void initViews(){
        gridView = pullView.getRefreshableView();
        pullView.setShowIndicator(false);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_layout,null);
        // A GridView takes no footer view, so the footer sits at the bottom of the screen instead.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activityGiftCard.addView(footerView, footerParams);
        // Hides the footer spinner at start, since it is inflated visible and only load-more
        // should show it.
        gridView.setScrollingCacheEnabled(false);
        hideLoadingFooter();
        pullView.setOnRefreshListener(refreshListener);//设置下拉刷新回调事件
        pullView.setOnLoadMoreListener(loadMoreListener);//设置加载下一页回调事件
    }
    private PullToRefreshBase.OnRefreshListener<GridView> refreshListener=new PullToRefreshBase.OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            loadData(true);
        }
    };
    private PullToRefreshBase.OnLoadMoreListener loadMoreListener=new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!hasMore){
                return;
            }
            if (isLoadingMore){//如果正在加载，就直接返回
                return;
            }
            loadNextPage();
        }
    };
    /**
     * Starts an append load: isLoadingMore makes loadData and repeated load-more events back off,
     * any pull indicator is ended, the footer spinner shows, and page goes up by one, e.g. from 1
     * to 2 after the first load.
     */
    private void loadNextPage(){
        isLoadingMore=true;
        pullView.onRefreshComplete();
        showLoadingFooter();
        page++;
        requestGiftCards();
    }
    /**
     * Reloads from page 1 and clears hasMore, so load-more is ignored until this response decides
     * it again.
     */
    private void loadData(boolean isForce){//获取数据，isForce是否强制刷新
        if (isRequesting || isLoadingMore) {
            // Still ends the pull gesture so the refresh indicator does not keep spinning while
            // the earlier request finishes.
            pullView.onRefreshComplete();
            return;//防止并发
        }
        isRequesting=true;
        setNoResultVisibility(View.GONE);
        if (isForce){//下拉刷新时不显示加载界面
            loading.setVisibility(View.GONE);
        }else{
            loading.setVisibility(View.VISIBLE);
        }
        hasMore=false;
        page=1;
        hideLoadingFooter();//隐藏底部加载更多
        requestGiftCards();
    }
    private void setNoResultVisibility(int visibility){
        noResult.setVisibility(visibility);
    }
    protected void hideLoadingFooter(){//隐藏底部加载更多
        final View loadingLayout = footerView.findViewById(R.id.loading_layout);
        // withEndAction needs API 16; below that the spinner is hidden at once, without the
        // shrink-and-fade.
        if (Build.VERSION.SDK_INT >= 16) {
            loadingLayout.animate().scaleX(0).scaleY(0).alpha(.5f)
                    .setDuration(300).withEndAction(new Runnable() {

                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                }
            });
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }
    protected void showLoadFailed() {//加载失败显示
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        TextView tv = (TextView) footerView.findViewById(R.id.load_failed);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first so loadNextPage's increment retries the same page: after page 3
                // fails, page goes to 2 and back to 3.
                page--;
                loadNextPage();
            }
        });
    }
    protected void showLoadingFooter() {//加载更多时的加载效果
        View loadingLayout2 = footerView.findViewById(R.id.loading_layout);
        // Cancelling a running hide animation stops its end action from setting the spinner GONE
        // after it is shown again; the next lines undo the scale and alpha that hideLoadingFooter
        // applied.
        loadingLayout2.animate().cancel();
        loadingLayout2.setVisibility(View.VISIBLE);
        loadingLayout2.setScaleX(1);
        loadingLayout2.setScaleY(1);
        loadingLayout2.setAlpha(1);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.rightText})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.rightText://问候礼品卡店铺
                Intent intent=new Intent(mContext,GiftMallActivity.class);
                intent.putExtra("toUser",toUser);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, int code, Object response) {
        // Code 130 matches requestGiftCards; isRequesting separates the first-page load from a
        // loadNextPage load.
        if (requestCode==130){
            if (isRequesting){
                isRequesting=false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                ArrayList<RealGift> datas = (ArrayList<RealGift>) response;
                // A full page means more may follow: 20 items set hasMore true, 12 set it false.
                hasMore=datas.size()<pageSize?false:true;
                // Replaces rather than appends, so a pull-to-refresh drops every page loaded
                // before.
                gifts.clear();
                gifts.addAll(datas);
                adapter.notifyDataSetChanged();
                // An empty first page swaps the grid for the no_data_hint view.
                if (datas.size() > 0) {
                    setNoResultVisibility(View.GONE);
                    pullView.setVisibility(View.VISIBLE);
                } else {
                    setNoResultVisibility(View.VISIBLE);
                    pullView.setVisibility(View.GONE);
                }
            }else{
                isLoadingMore=false;
                ArrayList<RealGift> datas = (ArrayList<RealGift>) response;
                // An empty next page ends paging and hides the spinner; page keeps its incremented
                // value.
                if (datas.size()==0){
                    hasMore=false;
                    hideLoadingFooter();
                }else{
                    hasMore=datas.size()<pageSize?false:true;
                    gifts.addAll(datas);
                    adapter.notifyDataSetChanged();
                    // After a full page the spinner stays shown, ready for the next load-more.
                    if (!hasMore){
                        hideLoadingFooter();
                    }
                }
            }
        }
    }

    @Override
    public void onFail(int requestCode, int code, String msg) {
        if(requestCode==130){
            if (isRequesting){
                isRequesting=false;
                // After a failed first page, load-more stays off and only the empty hint is shown;
                // the grid's visibility is left as it was.
                hasMore=false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setNoResultVisibility(View.VISIBLE);
            }else{
                isLoadingMore=false;
                hasMore=false;
                // The footer turns into a tap-to-retry message for the same page.
                showLoadFailed();
            }
        }
    }


    /**
     * Reads the activity's gifts list directly, so each change to that list needs
     * notifyDataSetChanged, as onSuccess does.
     */
    private class GiftAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            GiftViewHolder holder = null;
            // Holder pattern: views are looked up once per inflated row and reused through the tag
            // on recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_shop_gift, parent, false);
                holder = new GiftViewHolder();
                holder.layout=(RelativeLayout)convertView.findViewById(R.id.layout_gift);
                holder.gifFlagImage=(ImageView)convertView.findViewById(R.id.image_gif_flag);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_gift);
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_gift_price);
                holder.nameText = (TextView)convertView.findViewById(R.id.tv_gift_name);

                convertView.setTag(holder);
            } else {
                holder = (GiftViewHolder) convertView.getTag();
            }
            RealGift gift=gifts.get(position);
            holder.nameText.setText(gift.getTitle());
            // An image URL ending in ".gif" shows the GIF badge; the else branch resets it because
            // a recycled row keeps the previous row's state.
            if (gift.getImg().endsWith(".gif")){
                holder.gifFlagImage.setVisibility(View.VISIBLE);
            }else{
                holder.gifFlagImage.setVisibility(View.GONE);
            }
            // Fills the money string resource's format pattern with the gift's price.
            holder.priceText.setText(String.format(getResources().getString(R.string.money),gift.getMoney()));
            ImageLoader.displayImage(gift.getImg(), holder.image, ImageOptions.defaultOptions);
            // The listener is replaced on every bind, so a recycled row opens the gift it now
            // shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGiftDetail(gift);
                }
            });
            return convertView;
        }
    }
    static class GiftViewHolder{
        RelativeLayout layout;
        ImageView image;
        ImageView gifFlagImage;
        TextView priceText;
        TextView nameText;
    }
}
