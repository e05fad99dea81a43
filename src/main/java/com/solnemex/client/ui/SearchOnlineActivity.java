/*
 * Lets the user search other users by keyword, shows the matches in a paged list and can send a
 * friend request from any row. The text watcher keeps searchKeyword in step with the box. The
 * search button calls refresh, which asks for page 1 under request code 105. Reaching the list's
 * end calls loadMore, which asks for the next page. Both answers arrive in onSuccess or onFail and
 * are routed by request code. The flags isRefreshing, isLoadingMore and refreshPending keep the
 * two kinds of page request apart, and the footer shows whether a page is loading or failed.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;
import lib.status.bar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchOnlineActivity extends BaseActivity implements ResultCallback{

    @BindView(R.id.back_imageview)
    ImageView backImageview;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_search_layout)
    RelativeLayout rlSearchLayout;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.listview)
    PullToRefreshListView pullView;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.activity_search_online)
    LinearLayout activitySearchOnline;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Trimmed text of the search box, set on every edit, so text of only spaces counts as empty
     * and cannot be searched.
     */
    String searchKeyword;
    private ArrayList<UserRow> userRows;
    private SearchAdapter adapter;
    private ListView listView;

    private boolean isLoadingMore;
    private boolean isRefreshing;
    private boolean hasMore;
    /**
     * Set when refresh is called while a load-more is still in flight, so the refresh can run once
     * that page's answer arrives.
     */
    private boolean refreshPending;
    /**
     * 1-based page sent with each search. Refresh resets it to 1, loadMore raises it before
     * sending, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * A page with fewer rows than this ends paging; for example 7 rows sets hasMore to false,
     * while 10 keeps it true.
     */
    private int pageSize = 10;
    /**
     * Remembered by addFriend so the code-106 answer knows which list row to mark as a friend.
     */
    private int selectedPosition = 0;
    private UserRow selectedRow;

    private View footerView;
    private View headerView;
    private TimedEventLogger presenter;

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            refresh();
        }
    };

    private PullToRefreshBase.OnLoadMoreListener loadMoreListener =
            new PullToRefreshBase.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Each guard returns before any request: when the last page is already known,
                    // when a page is still loading, or when checkUserIspass returns false.
                    if(!hasMore){return;}
                    if(isLoadingMore){return;}

                    if(!checkUserIspass()){return;}

                    loadMore();
                }
            };

    @OnClick({R.id.back_imageview, R.id.iv_delete, R.id.tv_search})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_imageview:
                finish();
                break;

            // Empties the box, the keyword and the list, so stale results never stay under an
            // empty search field.
            case R.id.iv_delete:
                etSearchContent.setText("");
                searchKeyword = "";
                ivDelete.setVisibility(View.GONE);
                clearList();
                break;

            // With no keyword it shakes the search box instead of sending a request.
            case R.id.tv_search:
                if(!TextUtils.isEmpty(searchKeyword)){
                    search();
                }else {
                    Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                    etSearchContent.startAnimation(shake);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_online);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true); // 状态栏颜色
        // initViews must run first, because it assigns listView and initAdapter attaches the
        // adapter to that view.
        initViews();
        initAdapter();
    }

    private void initAdapter(){
        userRows = new ArrayList<>();
        adapter = new SearchAdapter();
        // The footer was already added in initViews, before this adapter is attached.
        listView.setAdapter(adapter);
        // The handler is given this activity, which implements ResultCallback, so its answers
        // reach onSuccess and onFail below.
        presenter = new ApiResponseHandler(this);
    }

    private void clearList(){
        userRows.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads pageNum and searchKeyword as they stand, so callers must set the page before calling.
     */
    private void requestSearch(){
        HashMap<String,String> map = user.toQueryOnlineWithSearchName(searchKeyword,pageNum);
        // Request code 105 is what onSuccess and onFail test to pick the list-page branch.
        presenter.sendRequest(SearchOnlineActivity.class.getSimpleName(),105,map);
    }

    private void search(){
        refresh();
    }

    private void initViews(){

        // The pull wrapper holds the real ListView, which takes the footer and the adapter.
        listView = pullView.getRefreshableView();

        // add footer
        footerView = LayoutInflater.from(mContext)
                .inflate(R.layout.listview_footer_layout, null);
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);
        resetFooter();

        // Pull gestures are turned off, so only the load-more listener drives paging.
        pullView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullView.setOnLoadMoreListener(loadMoreListener);
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whenever the box ends up blank, the list is cleared at once, without a request.
                searchKeyword = s.toString().trim();
                if(!TextUtils.isEmpty(searchKeyword)){
                    ivDelete.setVisibility(View.VISIBLE);
                }else {
                    ivDelete.setVisibility(View.GONE);
                    clearList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * isLoadingMore is set first, so further scroll callbacks are dropped until the answer clears
     * it. After page 1, this asks for page 2. The retry footer also calls this method after onFail
     * has stepped pageNum back.
     */
    private void loadMore() {
        isLoadingMore = true;
        pullView.onRefreshComplete();
        showLoading();
        pageNum++;
        requestSearch();
    }

    /**
     * The dialog is shown even when the refresh is deferred. The deferred load-more answer then
     * dismisses it and calls refresh again, which shows it anew.
     */
    private void refresh() {
        UiUtils.showLoadingDialog(mContext, false);
        if(isLoadingMore){
            refreshPending = true;
            return;
        }
        isRefreshing = true;
        setNoDataVisibility(View.GONE);
        // hasMore stays false until the first page's answer decides it, so scrolling cannot ask
        // for page 2 ahead of page 1.
        hasMore = false;
        pageNum = 1;
        resetFooter();
        requestSearch();
    }

    private void setNoDataVisibility(int visibility){
        noData.setVisibility(visibility);
    }

    /**
     * Shrinks and fades the footer spinner before hiding it, and also hides the failure text.
     */
    protected void resetFooter() {
        final View loadingLayout = footerView.findViewById(R.id.loading_layout);
        // withEndAction exists only from API 16, so older devices hide the spinner at once.
        if (Build.VERSION.SDK_INT >= 16) {
            loadingLayout.animate().scaleX(0f).scaleY(0f).alpha(0.5f)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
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

    /**
     * The position and row are stored before the guard check, so they are overwritten even when no
     * request is sent.
     */
    public  void addFriend(int position, UserRow row) {
        selectedPosition = position;
        selectedRow = row;

        if(!checkUserIspass()){return;}
        UiUtils.showLoadingDialog(mContext, false);
        HashMap<String,String> map = user.addFriend(row.getUser_id());
        // Its own tag, so it doesn't cancel a page of the list that is still loading.
        presenter.sendRequest(SearchOnlineActivity.class.getSimpleName() + row.getUser_id(),106,map);
    }

    public void gotoUserDetail2(UserRow row){
        User user = new User();
        user.setUser_row(row);
        gotoUserDetail(user);
    }

    static class ViewHolder {
        TextView nameView;
        ImageView avatarView;
        Button followButton;
        ImageView sfView;
        LinearLayout infoLayout;
    }

    /**
     * The retry tap calls loadMore directly, so it skips the hasMore, isLoadingMore and
     * checkUserIspass checks that the scroll listener makes.
     */
    protected void showLoadFailed(){
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        TextView view = (TextView) footerView.findViewById(R.id.load_failed);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    /**
     * Shows the footer spinner at full size for a page that is loading.
     */
    protected void showLoading(){
        final View loadingLayout = footerView.findViewById(R.id.loading_layout);
        // Cancelling stops resetFooter's shrink, whose end action would otherwise hide the spinner
        // that is being shown here.
        loadingLayout.animate().cancel();
        loadingLayout.setVisibility(View.VISIBLE);
        // The shrink may have left scale and alpha at 0 and 0.5, so all three are put back to 1.
        loadingLayout.setScaleX(1f);
        loadingLayout.setScaleY(1f);
        loadingLayout.setAlpha(1f);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int requestCode, int code, Object result) {
        // Refresh answer: the whole list is replaced by the first page.
        if(requestCode == 105){
            if(isRefreshing){
                isRefreshing = false;
                UiUtils.dismissDialog();
                pullView.onRefreshComplete();
                setNoDataVisibility(View.GONE);
                pullView.setVisibility(View.VISIBLE);
                ArrayList<UserRow> userRows = (ArrayList<UserRow>) result;
                hasMore = userRows.size() < pageSize ? false : true;
                this.userRows.clear();
                this.userRows.addAll(userRows);
                adapter.notifyDataSetChanged();
            }else {
                isLoadingMore = false;
                if(refreshPending){
                    refreshPending = false;
                    UiUtils.dismissDialog();
                    refresh();
                    return;
                }
                ArrayList<UserRow> temp = (ArrayList<UserRow>) result;
                // An empty page ends paging without touching the list.
                if (temp.size() == 0) {
                    hasMore = false;
                    resetFooter();
                } else {
                    // For example, 3 new rows with pageSize 10 add the rows, set hasMore to false
                    // and hide the spinner.
                    hasMore = temp.size() < pageSize ? false : true;
                    userRows.addAll(temp);
                    adapter.notifyDataSetChanged();
                    if (!hasMore) {
                        resetFooter();
                    }
                }
            }
        }else if(requestCode == 106){
            // Marks the stored row as a friend, so getView hides its follow button on the next
            // redraw.
            UiUtils.dismissDialog();
            selectedRow.setIs_friend(1);
            userRows.set(selectedPosition, selectedRow);
            adapter.notifyDataSetChanged();
            UiUtils.showToast(mContext, "Add Friend Successfully", Toast.LENGTH_SHORT);

        }
    }

    @Override
    public void onFail(int requestCode, int errorCode, String errorMessage) {
        if(requestCode == 105){
            // A failed first page empties the list and shows the no-data view instead of keeping
            // old results.
            if(isRefreshing){
                isRefreshing = false;
                hasMore = false;
                UiUtils.dismissDialog();
                pullView.onRefreshComplete();
                userRows.clear();
                adapter.notifyDataSetChanged();
                setNoDataVisibility(View.VISIBLE);
            }else {
                // As in onSuccess, a deferred refresh replaces the handling of this failed page.
                isLoadingMore = false;
                if(refreshPending){
                    refreshPending = false;
                    UiUtils.dismissDialog();
                    refresh();
                    return;
                }
                // Codes 0 and 2 keep hasMore true so paging can resume. 0 shows the privilege
                // prompt and 2 shows the tap-to-retry footer. Every code steps pageNum back, so
                // loadMore's increment, from the retry tap or a scroll, asks for the same page.
                if (errorCode == 0) {
                    hasMore = true;
                    pageNum--;
                    resetFooter();
                    showPrivilige();
                } else if (errorCode == 2) {
                    hasMore = true;
                    pageNum--;
                    showLoadFailed();
                } else {
                    pageNum--;
                    resetFooter();
                }
            }
        }else if(requestCode == 106){
            // A failed friend request only shows the message from the failure and leaves the row
            // unchanged.
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext,errorMessage,Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reads the activity's userRows directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when the list is null, so the adapter can be asked for its count before
            // userRows exists.
            if (userRows == null) {
                return 0;
            }
            return userRows.size();
        }

        @Override
        public Object getItem(int position) {
            return userRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, because the rows carry no stable id here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is passed in, and keeps its child views in
            // a tag so later binds skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_online_search, parent, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.icon);
                holder.sfView = (ImageView) convertView.findViewById(R.id.iv_sf);
                holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.llInfo);
                // The shared click listener is set once, when the row is inflated; it finds its
                // row through the tag set on each bind.
                holder.infoLayout.setOnClickListener(itemClickListener);
                holder.followButton = (Button) convertView.findViewById(R.id.followMutual);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UserRow row = userRows.get(position);
            // An is_friend value of 1 hides the follow button; any other value shows it.
            if(row.getIs_friend() == 1){
                holder.followButton.setVisibility(View.GONE);
            }else {
                holder.followButton.setVisibility(View.VISIBLE);
            }
            // A value of "0" hides this image, while "1" and "2" each show it with their own
            // drawable.
            if (row.getUser_shenfen().equals("0")) {
                holder.sfView.setVisibility(View.GONE);
            } else if (row.getUser_shenfen().equals("1")) {
                holder.sfView.setVisibility(View.VISIBLE);
                holder.sfView.setImageResource(R.drawable.sf_1);
            } else if (row.getUser_shenfen().equals("2")) {
                holder.sfView.setVisibility(View.VISIBLE);
                holder.sfView.setImageResource(R.drawable.sf_2);
            }
            // A new listener is set on each bind, so a recycled view acts on its current position
            // and row.
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFriend(position,row);
                }
            });
            // Tagging on each bind keeps a recycled view pointing at the row it now shows.
            holder.infoLayout.setTag(row);
            holder.nameView.setText(row.getUser_name());
            ImageLoader.displayImage(row.getUser_ico(), holder.avatarView, ImageOptions.defaultOptions);
            return convertView;
        }

    }

    /**
     * Opens the detail screen for the row stored in the clicked view's tag.
     */
    protected View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserRow user = (UserRow) v.getTag();
            gotoUserDetail2(user);
        }
    };

}
