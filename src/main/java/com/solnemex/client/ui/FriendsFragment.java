/*
 * Shows a friends list, queried for the inherited user, as a pull-to-refresh list that loads page
 * by page through a request sender that reports back to onSuccess and onFail with request type
 * 114. loadData starts a fresh first-page load and loadNextPage fetches the following page. The
 * flags isRefreshing, isLoadingMore and hasMore are shared by these two starters, the scroll
 * listeners and the callbacks, and the callbacks choose their branch by isRefreshing. Rows are
 * kept sorted and drawn by the inner adapter, which puts a letter divider wherever the first
 * letter changes. In mode 2, tapping a row hands it back to the host activity as a result instead
 * of opening the user.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.FuzzyMatcher;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Implements ResultCallback so the ApiResponseHandler built in initAdapter reports each reply to
 * onSuccess or onFail.
 */
public class FriendsFragment extends UserFragment implements
        ResultCallback {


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
    @BindView(R.id.network_error_refresh)
    TextView networkErrorRefresh;
    @BindView(R.id.network_error_empty)
    LinearLayout networkErrorEmpty;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.loading)
    RelativeLayout loading;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * True only when the last reply was a full page; while it is false the last-item listener
     * starts no load-more.
     */
    private boolean hasMore;
    /**
     * Set while a first-page load is out; onSuccess and onFail check it to tell a refresh reply
     * from a load-more reply.
     */
    private boolean isRefreshing;
    /**
     * Set by loadNextPage and cleared by either callback; it blocks a second load-more, and
     * loadData refuses to start while it is set.
     */
    private boolean isLoadingMore;

    private ArrayList<UserRow> users;
    private UserAdapter adapter;

    private ListView listView;

    private View rootView;
    private View footerView;

    /**
     * Page number sent with each request, starting at 1; loadData resets it to 1 and loadNextPage
     * advances it.
     */
    private int page = 1;
    /**
     * A reply with at least this many rows counts as a full page, so hasMore stays true; only
     * searchName and page go into the request built here.
     */
    private int pageSize = 10;                        //页大小


    private String searchName = "";

    /**
     * 2 is picking mode (back button shown, a tap returns the row as the activity result); any
     * other value opens the tapped user.
     */
    private int mode;

    private TimedEventLogger dataRequester;

    /**
     * Mode is stored under "mode" and read back in onCreate.
     */
    public static FriendsFragment newInstance(int mode) {
        FriendsFragment fragment = new FriendsFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1 when the argument is missing.
            mode = getArguments().getInt("mode", 1);
        } else {
            mode = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so binding, setup and the first load
        // run once per fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_online, container, false);
            ButterKnife.bind(this, rootView);
            // initView adds the list footer before initAdapter sets the adapter; Android before
            // API 19 accepts addFooterView only ahead of setAdapter.
            initView();
            initAdapter();
            // false shows the full-screen loading view, because no pull indicator is showing on
            // first entry.
            loadData(false);
        }
        return rootView;
    }

    private void initAdapter() {
        users = new ArrayList<>();
        adapter = new UserAdapter();
        listView.setAdapter(adapter);

        // Replies come back to this fragment's onSuccess and onFail.
        dataRequester = new ApiResponseHandler(this);
    }

    private void requestFriends() {
        // Built from the inherited user, the current search text and page, so page must be set
        // before this call.
        HashMap<String, String> requestParams = user.toQueryFriendsWithSearchName(searchName, page);
        // 114 is the request type that onSuccess and onFail match on; the two must stay equal.
        dataRequester.sendRequest(FriendsFragment.class.getSimpleName(), 114, requestParams);
    }

    private void initView() {
        info.setText(getResources().getString(R.string.title_friends));
        listView = pullView.getRefreshableView();

        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer_layout, null);
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);
        // The footer spinner starts hidden and is shown only while a next page is loading.
        hideFooterLoading();

        // Pulling down reloads page 1; reaching the last row may fetch the next page.
        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLastItemVisibleListener(loadMoreListener);
    }

    private void loadNextPage() {
        isLoadingMore = true;
        // Ends any pull indicator still showing, so it does not run alongside the footer spinner.
        pullView.onRefreshComplete();
        showFooterLoading();
        // Incremented before the request; the failure paths step it back so the same page is asked
        // for again.
        page++;
        requestFriends();
    }

    private void loadData(boolean pullRefresh) {
        // A refresh or load-more is already in flight, so this only ends the pull gesture and sends
        // no second request.
        if (isRefreshing || isLoadingMore) {
            pullView.onRefreshComplete();
            return;
        }

        // The callbacks read this flag and replace the whole list instead of appending to it.
        isRefreshing = true;

        setNoResultVisibility(View.GONE);

        if (pullRefresh) {
            // A pull already shows its own indicator, so the full-screen loader is used only for
            // the initial load.
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }

        // Clearing hasMore keeps the last-item listener from starting a load-more while page 1 is
        // in flight; onSuccess sets it again from the reply size.
        hasMore = false;
        page = 1;
        hideFooterLoading();

        requestFriends();

    }


    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }

    //下拉刷新监听
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            loadData(true);
        }
    };

    //加载更多的Listener
    private PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            // hasMore is false after a short reply or while a refresh is running.
            if (!hasMore) {
                return;
            }

            if (isLoadingMore) {
                return;
            }

            // checkUserVerified comes from the base class; a false result skips the load.
            if (!checkUserVerified()) {
                return;
            }

            loadNextPage();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class UserViewHolder {
        ImageView icon;
        TextView name;
        CheckBox checkBox;
        TextView divider;

        LinearLayout infoLayout;
    }

    /**
     * Adapter over the fragment's users field; it holds no copy, so the list shown is whatever
     * users holds at the next redraw.
     */
    class UserAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
        /**
         * 27 section keys: '#' for rows starting with a digit, then A to Z, where index i is
         * section i.
         */
        private String SECTION_LETTERS;
        /**
         * sectionTitles and sectionPositions are parallel: the first letter of each run of rows
         * and the row where that run starts.
         */
        private ArrayList<String> sectionTitles;
        private ArrayList<Integer> sectionPositions;

        public UserAdapter() {
            super();
            SECTION_LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            sectionTitles = new ArrayList<>();
            sectionPositions = new ArrayList<>();
        }

        /**
         * Example: first letters A, A, B give true, false, true. The getCount check returns true
         * on an empty list before any row is read.
         */
        private boolean isNewSection(int position) {
            if (getCount() == 0)
                return true;

            if (position == 0)
                return true;

            return !users.get(position).getFirstLetter().equals(users.get(position - 1).getFirstLetter());
        }

        //计算各个section
        public void updateSections() {
            // Rebuilt from scratch each time. Example: first letters A, A, B, C, C give titles [A,
            // B, C] and positions [0, 2, 3].
            sectionTitles.clear();
            sectionPositions.clear();
            if (users.size() > 0) {
                String prefix = "";
                for (int i = 0; i < users.size(); i++) {
                    UserRow uRow = users.get(i);
                    if (!uRow.getFirstLetter().equals(prefix)) {
                        prefix = uRow.getFirstLetter();
                        sectionTitles.add(uRow.getFirstLetter());
                        sectionPositions.add(i);
                    }
                }
            }
        }

        @Override
        public long getHeaderId(int position) {
            // Rows with equal ids share one sticky header.
            return getSectionForPosition(position);
        }

        class HeaderHolder {
            TextView headerText;
        }

        @Override
        public View getHeaderView(int position, View view, ViewGroup viewGroup) {
            HeaderHolder holder;
            if (view == null) {
                holder = new HeaderHolder();
                // Headers are recycled through a tag holder the same way rows are.
                view = LayoutInflater.from(context).inflate(R.layout.dynamic_list_head, viewGroup, false);
                holder.headerText = (TextView) view.findViewById(R.id.head);
                view.setTag(holder);
            } else {
                holder = (HeaderHolder) view.getTag();
            }
            // The title comes from the table built by updateSections, indexed by
            // getSectionForPosition.
            holder.headerText.setText(sectionTitles.get(getSectionForPosition(position)));
            return view;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getPositionForSection(int section) {
            // Searches from the requested section downward, so a letter with no rows falls back to
            // the nearest earlier one. For example, section 3 ('C') with no C rows tries B, then
            // A, then '#'. Returns the first matching row in list order, or 0 if nothing matches.
            for (int i = section; i >= 0; i--) {
                for (int j = 0; j < getCount(); j++) {
                    // Section 0 is '#': it matches a row whose upper-cased first letter matches
                    // any of the digits 0 to 9.
                    if (i == 0) {
                        for (int k = 0; k <= 9; k++) {
                            if (FuzzyMatcher.matchesPattern(((UserRow) getItem(j)).getFirstLetter().toUpperCase(), String.valueOf(k)))
                                return j;
                        }
                    } else {
                        if (FuzzyMatcher.matchesPattern(((UserRow) getItem(j)).getFirstLetter().toUpperCase(), String.valueOf(SECTION_LETTERS.charAt(i))))
                            return j;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int i) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            // Labels match SECTION_LETTERS one to one, so section indexes line up with
            // getPositionForSection.
            String[] sections = new String[SECTION_LETTERS.length()];
            for (int i = 0; i < SECTION_LETTERS.length(); i++)
                sections[i] = String.valueOf(SECTION_LETTERS.charAt(i));
            return sections;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            UserViewHolder viewHolder;
            // Inflation, listener wiring and hiding the checkbox run only for a new row view;
            // recycled views keep them.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.item_users_list, parent, false);

                viewHolder = new UserViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                viewHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.llInfo);
                // One shared listener for all rows; it finds the row through the tag set on
                // infoLayout below, so it needs no position.
                viewHolder.infoLayout.setOnClickListener(itemClickListener);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.followMutual);
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
                viewHolder.divider = (TextView) convertView.findViewById(R.id.divideTitle);
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (UserViewHolder) convertView.getTag();
            }

            UserRow row = users.get(position);
            // The divider inside the row shows the first letter only when it differs from the row
            // above.
            if (isNewSection(position)) {
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.divider.setText(row.getFirstLetter());
            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }

            viewHolder.name.setText(row.getUser_name());
            // Reset on every bind, because a recycled view may still carry a previous row.
            viewHolder.infoLayout.setTag(row);
            ImageLoader.displayImage(row.getUser_ico(), viewHolder.icon, ImageOptions.defaultOptions);

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // Every notifyDataSetChanged also rebuilds the section tables, so callers only change
            // users and then call this.
            super.notifyDataSetChanged();
            updateSections();
        }
    }

    protected void showLoadFailed() {
        // Swaps the spinner for the retry text.
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        TextView view = (TextView) footerView.findViewById(R.id.load_failed);
        view.setVisibility(View.VISIBLE);
        // A tap retries: page is stepped back and loadNextPage steps it forward again, so a failed
        // page 3 is requested as page 3 once more.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                --page;
                loadNextPage();
            }
        });
    }

    protected void showFooterLoading() {
        final View loadingView = footerView.findViewById(R.id.loading_layout);
        // Cancelling a running hide animation also drops its end action, which would hide the
        // footer again.
        loadingView.animate().cancel();
        loadingView.setVisibility(View.VISIBLE);
        // Undoes the scale and fade left behind by hideFooterLoading's animation.
        loadingView.setScaleX(1f);
        loadingView.setScaleY(1f);
        loadingView.setAlpha(1f);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    protected void hideFooterLoading() {
        final View loadingView = footerView.findViewById(R.id.loading_layout);

        // withEndAction needs API 16, so older devices hide the spinner at once without animating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Shrinks and half-fades the spinner over 300 ms; GONE is applied only in the end
            // action.
            loadingView.animate().scaleX(0f).scaleY(0f)
                    .alpha(0.5f).setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        } else {
            loadingView.setVisibility(View.GONE);
        }
        // Any retry text is hidden too.
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }


    protected View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row bound in getView.
            UserRow user = (UserRow) v.getTag();
            // Picking mode: the row goes back in the "user" extra with RESULT_OK and the host
            // activity closes.
            if (mode == 2) {
                Intent data = new Intent();
                data.putExtra("user", user);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                // Other modes wrap the row in a User and pass it to the base class's onUserClick.
                User user1 = new User();
                user1.setUser_row(user);
                onUserClick(user1);
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Back is shown only in picking mode.
        if (mode == 2) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rightImage, R.id.network_error_refresh, R.id.back})
    public void onClick(View v) {
        // Reached through the binding class's debouncing listeners on the three ids above; the
        // back id closes the host activity.
        int id = v.getId();
        if (id == R.id.back) {
            activity.finish();
        }

    }


    @Override
    public void onFail(int requestType, int errorType, String errorMessage) {
        // Only replies to the friends request are handled.
        if (requestType == 114) {
            // A failed refresh leaves the rows already listed, stops both indicators and shows the
            // no-result view.
            if (isRefreshing) {
                isRefreshing = false;
                hasMore = false;
                loading.setVisibility(View.GONE);
                this.pullView.onRefreshComplete();
                setNoResultVisibility(View.VISIBLE);
            } else {
                isLoadingMore = false;
                // errorType 0 steps page back and hides the footer, so the next time the last row
                // is visible the same page is asked for again. errorType 2 keeps page and shows
                // the retry text, whose tap does the step back. Other error types only clear
                // isLoadingMore.
                if (errorType == 0) {
                    hasMore = true;
                    --page;
                    hideFooterLoading();
                } else if (errorType == 2) {
                    hasMore = true;
                    showLoadFailed();
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestType, int statusCode, Object data) {
        if (requestType == 114) {
            if (isRefreshing) {
                isRefreshing = false;

                loading.setVisibility(View.GONE);
                this.pullView.onRefreshComplete();
                // The reply data is cast to a list of UserRow.
                ArrayList<UserRow> dataList = (ArrayList<UserRow>) data;

                // An empty first page empties the list and shows the no-result view; hasMore stays
                // false from loadData.
                if (dataList.size() <= 0) {
                    // 内容为空
                    users.clear();
                    adapter.notifyDataSetChanged();
                    setNoResultVisibility(View.VISIBLE);
                } else {
                    // 展示数据
                    setNoResultVisibility(View.GONE);
                    this.pullView.setVisibility(View.VISIBLE);
                    // Example: 10 rows with pageSize 10 keep hasMore true; 7 rows end paging.
                    this.hasMore = dataList.size() >= pageSize;
                    users.clear();
                    users.addAll(dataList);
                    // Sorted with UserRow's natural order before display; updateSections then
                    // derives the letter runs from that order.
                    Collections.sort(users);
                    adapter.notifyDataSetChanged();
                }
            } else {
                isLoadingMore = false;
                ArrayList<UserRow> dataList = (ArrayList<UserRow>) data;

                // An empty page ends paging and hides the spinner.
                if (dataList.size() == 0) {
                    hasMore = false;
                    hideFooterLoading();
                } else {
                    hasMore = dataList.size() >= pageSize;
                    // New rows are appended and the whole list is re-sorted, so they may land
                    // among rows already shown.
                    users.addAll(dataList);
                    Collections.sort(users);
                    adapter.notifyDataSetChanged();
                    // With more pages left, the footer spinner stays up until the next load.
                    if (!hasMore) {
                        hideFooterLoading();
                    }
                }
            }
        }
    }
}
