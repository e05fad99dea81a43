/*
 * Shows a paged list of visitors with pull-to-refresh, loading of more rows on scroll, and an
 * add-friend button on each row. onCreate binds the views, sets up the list and its footer,
 * creates the request handler and starts the first load. refresh and loadMore both send their
 * request through requestGuests. Replies arrive in onSuccess or onFail, which tell them apart by
 * request code: 121 for list pages and 106 for add friend. The flags isRefreshing,
 * isPageRequestPending, isLoadingMore and hasMore decide whether a reply replaces the list or is
 * appended to it, and whether another page may be asked for.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.Guest;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import lib.status.bar.StatusBarUtil;

public class GuestActivity extends BaseActivity implements ResultCallback {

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
    /**
     * 没有结果的布局
     */
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.activity_guest)
    LinearLayout activityGuest;
    private ListView listView;
    private GuestAdapter adapter;
    private View footerView;
    /**
     * 查看访客的列表
     */
    private ArrayList<Guest> guests;
    /**
     * True from refresh until the first-page reply arrives; the list callbacks use it to tell a
     * first page, which replaces guests, from a later page, which is appended.
     */
    private boolean isRefreshing;
    /**
     * Cleared at the start of each refresh, so loading on scroll stays off until a first page of
     * full size (pageSize rows or more) arrives.
     */
    private boolean hasMore;
    /**
     * Set by loadMore and cleared only by a page success or a new refresh; after a failed page it
     * stays set, so further scrolling does nothing until the retry footer is tapped.
     */
    private boolean isLoadingMore;
    /**
     * Set while a later page is in flight; refresh checks it so a pull cannot start a first-page
     * request whose reply would be mixed up with that page's reply.
     */
    private boolean isPageRequestPending;
    /**
     * One-based page number passed to toQueryVistors; refresh resets it to 1 and loadMore
     * increments it before sending.
     */
    private int page = 1;
    /**
     * A reply with at least this many rows is taken to mean more pages exist: 20 rows sets
     * hasMore, 13 rows clears it.
     */
    private int pageSize = 20;

    private TimedEventLogger presenter;
    private String keyword = "";
    private Guest selectedGuest;
    private int selectedPosition = 0;

    //下拉刷新监听器
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            refresh(true);
        }

    };
    //加载更多的监听器
    private PullToRefreshBase.OnLoadMoreListener loadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // hasMore is false during a refresh, so this check also keeps a next page from being
            // requested before the first page has arrived.
            if (!hasMore) return;
            if (isLoadingMore) return;
            loadMore();
        }
    };

    /**
     * 通过列表适配器把数据显示出来
     */
    private void setupAdapter() {
        // Must run after initViews, since listView is only assigned there; the handler created
        // here carries every request from refresh, loadMore and addFriend and reports back to this
        // activity as the ResultCallback.
        guests = new ArrayList<>();
        adapter = new GuestAdapter();
        listView.setAdapter(adapter);
        presenter = new ApiResponseHandler(this);
    }

    /**
     * 请求服务器获取数据
     */
    private void requestGuests() {
        // Builds the query for the current page; the tag and code 121 are what onSuccess and
        // onFail match to treat the reply as a list page.
        HashMap<String, String> params = user.toQueryVistors(page);
        presenter.sendRequest(GuestActivity.class.getSimpleName(), 121, params);
    }

    //初始化View对象
    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.title_guest));
        listView = pullView.getRefreshableView();
        // The footer holds both the loading indicator and the load-failed retry text, which the
        // footer methods below show and hide.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_layout, null);
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);
        hideFooterLoading();
        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 加载更多数据
     * 此方法，需要请求服务器
     */
    private void loadMore() {
        isLoadingMore = true;
        // Ends any pull animation so the header and footer indicators aren't shown together.
        pullView.onRefreshComplete();
        showFooterLoading();
        // Incremented before sending; if the page fails, the retry listener in showLoadFailed
        // decrements it so loadMore asks for the same page again.
        page++;
        isPageRequestPending = true;
        requestGuests();
    }

    /**
     * 刷新、下拉后刷新
     *
     * @param isFromPullRefresh
     */
    private void refresh(boolean isFromPullRefresh) {
        // A refresh or a later page is already waiting, so only end the pull animation and send
        // nothing.
        if (isRefreshing || isPageRequestPending) {
            pullView.onRefreshComplete();
            return;
        }
        // isLoadingMore is cleared so that a page which failed earlier no longer blocks loading
        // more once the new first page arrives.
        isRefreshing = true;
        isLoadingMore = false;
        setNoResultVisibility(View.GONE);
        if (isFromPullRefresh) {
            // A pull already shows its own header animation, so the full-screen loading view is
            // shown only for a load that did not come from a pull.
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }
        // Turning hasMore off here keeps the load-more listener from paging while the first page
        // is loading.
        hasMore = false;
        page = 1;
        hideFooterLoading();
        requestGuests();
    }

    /**
     * 设置没有结果时的布局
     *
     * @param visibility 0:可见
     */
    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }

    /**
     * 隐藏加载图标
     */
    protected void hideFooterLoading() {
        // On Jelly Bean and later the indicator shrinks and fades over 300 ms before it is set to
        // GONE; older versions hide it at once.
        final View progress = footerView.findViewById(R.id.loading_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            progress.animate().scaleX(0).scaleY(0).alpha(0.5f).setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            progress.setVisibility(View.GONE);
                        }
                    });
        } else {
            progress.setVisibility(View.GONE);
        }
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }


    /**
     * 添加好友
     */
    public void addFriend() {
        UiUtils.showLoadingDialog(mContext, false);
        // The row's button sets selectedGuest and selectedPosition just before this call;
        // onSuccess uses them to mark that row once the reply for code 106 arrives.
        HashMap<String, String> params = user.addFriend(selectedGuest.getGuest_user_id());
        // Its own tag, so it doesn't cancel a page of the list that is still loading.
        presenter.sendRequest(GuestActivity.class.getSimpleName() + selectedGuest.getGuest_user_id(), 106, params);
    }

    /**
     * Replaces the spinner with the load-failed text; tapping it steps page back and calls
     * loadMore, which steps it forward again, so if page 3 fails the tap requests page 3 again.
     */
    protected void showLoadFailed() {
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        TextView load_failed = (TextView) footerView.findViewById(R.id.load_failed);
        load_failed.setVisibility(View.VISIBLE);
        load_failed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                page--;
                loadMore();
            }
        });
    }

    /**
     * 显示加载图标
     */
    protected void showFooterLoading() {
        View progress = footerView.findViewById(R.id.loading_layout);
        // Cancelling the running animation also drops its end action, so a hide still in progress
        // cannot set the indicator to GONE after it is shown; scale and alpha are reset because
        // the hide animation leaves them at 0 and 0.5.
        progress.animate().cancel();
        progress.setVisibility(View.VISIBLE);
        progress.setScaleX(1);
        progress.setScaleY(1);
        progress.setAlpha(1);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        initViews();
        setupAdapter();
        // Runs last because it needs the views from initViews and the handler from setupAdapter.
        refresh(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFail(int requestCode, int error, String msg) {
        if (requestCode == 121) {
            // A failed first page leaves the list as it was, turns load-more off and shows the
            // no-result layout.
            if (isRefreshing) {
                isRefreshing = false;
                hasMore = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setNoResultVisibility(View.VISIBLE);
            } else {
                // A failed later page keeps hasMore true and switches the footer to the retry
                // text; isLoadingMore stays set, so only that retry asks for the page again.
                isPageRequestPending = false;
                hasMore = true;
                showLoadFailed();
            }
        } else if (requestCode == 106) {
            UiUtils.dismissDialog();
            showButtomToast(msg);
        }
    }

    @Override
    public void onSuccess(int requestCode, int error, Object msg) {
        if (requestCode == 121) {
            if (isRefreshing) {
                isRefreshing = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setNoResultVisibility(View.GONE);
                pullView.setVisibility(View.VISIBLE);
                // The handler is expected to deliver a list of Guest for code 121; the first page
                // replaces the whole list.
                ArrayList<Guest> tmp = (ArrayList<Guest>) msg;
                hasMore = (tmp.size() >= pageSize);
                guests.clear();
                guests.addAll(tmp);
                adapter.notifyDataSetChanged();
            } else {
                isLoadingMore = false;
                isPageRequestPending = false;
                ArrayList<Guest> tmp = (ArrayList<Guest>) msg;
                // An empty later page ends paging without touching the list.
                if (tmp.size() == 0) {
                    hasMore = false;
                    hideFooterLoading();
                } else {
                    hasMore = (tmp.size() >= pageSize);
                    guests.addAll(tmp);
                    adapter.notifyDataSetChanged();
                    if (!hasMore) {
                        hideFooterLoading();
                    }
                }
            }
        } else if (requestCode == 106) {
            UiUtils.dismissDialog();
            // Marks the guest as a friend in place at the stored position; the redraw then hides
            // that row's button.
            selectedGuest.setIs_friend(1);
            guests.set(selectedPosition, selectedGuest);
            adapter.notifyDataSetChanged();
            UiUtils.showToast(mContext, "Add Friend Successfully", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 适配器类
     */
    class GuestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (null == guests) return 0;
            return guests.size();
        }

        @Override
        public Object getItem(int i) {
            return guests.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Decides whether a row starts a new time-letter group; with letters A, A, B the headers
         * show on rows 0 and 2.
         */
        private boolean showDivider(int position) {
            // 0: an empty list shows the divider;
            if (getCount() == 0) {
                return true;
            }
            // 1: the first item always should show divider;
            if (position == 0) {
                return true;
            } else {
                // 2: if the time letter differs from the previous item, divider should show
                return !guests.get(position).getTimeLetter()
                        .equals(guests.get(position - 1).getTimeLetter());
            }

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through a ViewHolder kept in the view's tag; the shared info click
            // listener is set only once, when the row view is created, and reads the row's Guest
            // from llInfo's tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_guest_list, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.llInfo = (LinearLayout) convertView.findViewById(R.id.llInfo);
                holder.llInfo.setOnClickListener(userClickListener);
                holder.followMutual = (Button) convertView.findViewById(R.id.followMutual);
                holder.divideTitle = (TextView) convertView.findViewById(R.id.divideTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Guest guest = guests.get(position);
            if (showDivider(position)) {
                holder.divideTitle.setVisibility(View.VISIBLE);
                holder.divideTitle.setText(guest.getTimeLetter());
            } else {
                holder.divideTitle.setVisibility(View.GONE);
            }
            if (guest.getIs_friend() == 1) {
                holder.followMutual.setVisibility(View.GONE);
            } else {
                holder.followMutual.setVisibility(View.VISIBLE);
            }
            // Set on every bind, not once, because the listener captures this row's position and
            // guest, and recycled views move between rows.
            holder.followMutual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    selectedGuest = guest;
                    addFriend();
                }
            });
            // Updated on each bind so the shared userClickListener opens the guest now shown in
            // this row.
            holder.llInfo.setTag(guest);
            holder.name.setText(guest.getGuest_user_name());
            ImageLoader.displayImage(guest.getGuest_user_ico(), holder.icon, ImageOptions.defaultOptions);
            return convertView;
        }
    }

    static class ViewHolder {
        TextView name;
        ImageView icon;
        TextView divideTitle;
        LinearLayout llInfo;
        Button followMutual;
    }

    /**
     * 打开用户详情
     */
    protected View.OnClickListener userClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Builds a User holding only the guest's id and name and passes it to gotoUserDetail.
            Guest data = (Guest) v.getTag();
            User user = new User();
            UserRow row = new UserRow();
            row.setUser_id(data.getGuest_user_id());
            row.setUser_name(data.getGuest_user_name());
            user.setUser_row(row);
            gotoUserDetail(user);
        }
    };
}
