/*
 * Shows a paged list of online users with pull-to-refresh, load-more and a per-row add-friend
 * action. onCreateView builds the view once. loadData restarts at page 1 and loadNextPage moves
 * one page on; both send through requestData to the presenter. Answers come back through onSuccess
 * and onFail, keyed by a callback id. The flags isRefreshing and isLoadingMore record which kind
 * of list request is pending and so decide how its answer is applied, while hasMore gates
 * load-more. Add-friend requests queue their rows in pendingRows, and each add-friend answer
 * resolves the oldest queued row.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.solnemex.client.adapter.OnlineAdapter;
import com.solnemex.client.api.LevelLogger;
import com.solnemex.client.api.impl.FriendResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class OnlineFragment extends UserFragment implements OnlineAdapter.OnlineActionListener, ResultCallback {
    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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

    /**
     * The adapter is built around this same list object, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private ArrayList<UserRow> dataList;
    private OnlineAdapter adapter;
    /**
     * True only when the last page came back full. loadData resets it to false, so load-more stays
     * off until the first page has arrived.
     */
    private boolean hasMore;
    /**
     * One-based page number sent with each list request. A failed next-page request steps it back
     * by one, so a retry asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Not sent with the request; used only to judge whether a returned page was full.
     */
    private int pageSize = 10;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Passed with every list request; nothing in this class assigns it, so it stays empty.
     */
    private String searchName = "";
    private ListView listView;

    /**
     * Footer row under the list holding the loading_layout spinner and the load_failed text, which
     * the footer helpers switch between.
     */
    private View footerView;
    /**
     * Kept across view recreation so that inflating, binding and the first load happen only once;
     * later calls return the same view.
     */
    private View rootView;

    private LevelLogger presenter;

    private String mParam1;
    private String mParam2;


    /**
     * Must run after initView, because listView is only set there. Both the adapter and the
     * presenter get this fragment as their listener.
     */
    private void initAdapter() {
        dataList = new ArrayList<>();
        adapter = new OnlineAdapter(context, dataList, this);
        listView.setAdapter(adapter);
        presenter = new FriendResponseHandler(this);;
    }

    /**
     * The page number comes from pageIndex at call time, so callers set it before calling.
     */
    private void requestData() {
        HashMap<String, String> params = user.toQueryOnlineWithSearchName(searchName, pageIndex);
        presenter.sendOnlineList(OnlineFragment.class.getSimpleName(), params);
    }

    private void initView() {
        info.setText(getResources().getString(R.string.title_online));
        back.setImageResource(R.drawable.icon_upgrade);
        back.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.icon_search);
        rightImage.setVisibility(View.VISIBLE);

        // The adapter and footer go on the inner ListView, not on the pull-to-refresh wrapper.
        listView = pullView.getRefreshableView();

        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer_layout, null);

        // Added before initAdapter sets the adapter, an order that older Android versions require
        // for footers.
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);

        // The footer starts hidden and is shown only while a next page is loading.
        hideLoadingFooter();

        pullView.setOnRefreshListener(onRefreshListener);
        pullView.setOnLoadMoreListener(onLoadMoreListener);
    }

    /**
     * isLoadingMore is set before the request, so onLoadMore ignores further triggers until an
     * answer clears it.
     */
    private void loadNextPage() {
        isLoadingMore = true;
        pullView.onRefreshComplete();
        showLoadingFooter();
        pageIndex++;
        requestData();
    }

    public static OnlineFragment newInstance(String param1, String param2) {
        OnlineFragment fragment = new OnlineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Binding must come first so the fields are non-null; initView then sets listView for
            // initAdapter, and loadData(false) shows the full-screen loading overlay.
            rootView = inflater.inflate(
                    R.layout.fragment_online, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initAdapter();
            loadData(false);
        }

        return rootView;
    }

    /**
     * A pull gesture reloads from page 1 without the overlay, since the pull indicator is already
     * on screen.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            loadData(true);
        }
    };
    /**
     * Returns early when no further page is expected, when a next page is already pending, or when
     * checkUserVerified returns false.
     */
    private PullToRefreshBase.OnLoadMoreListener onLoadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(!hasMore) {
                return;
            }
            if(isLoadingMore) {
                return;
            }
            //以下判断是否正式用户
            boolean isVerification = checkUserVerified();
            if(!isVerification) {
                return;
            }
            loadNextPage();
        }
    };

    /**
     * While any list request is pending, this only closes the pull indicator and drops the call.
     * Otherwise it resets paging and hides both the no-result view and the footer. hasMore stays
     * false until the first page answers.
     */
    private void loadData(boolean isRefresh) {
        if(isRefreshing || isLoadingMore) {
            pullView.onRefreshComplete();
            return;
        }
        isRefreshing = true;
        setNoResultVisibility(View.GONE);
        if(isRefresh) {
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
        }
        hasMore = false;
        pageIndex = 1;
        hideLoadingFooter();
        requestData();
    }

    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On API 16 and above the spinner shrinks and fades over 300 ms and is set GONE in the end
     * action, which needs API 16. Older versions hide it at once.
     */
    protected void hideLoadingFooter() {
        final View loadingLayout = footerView.findViewById(R.id.loading_layout);
        if (Build.VERSION.SDK_INT >= 16) {
            loadingLayout.animate().scaleX(0).scaleY(0).alpha(0.5f).setDuration(300).withEndAction(new Runnable() {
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

    public void addFriend(int position, UserRow row) {
        // Each row's add has its own tag, so it cancels neither another row's add nor the list
        // request; a repeat for the same row cancels and replaces its own. Each answer is matched
        // to the row that has waited longest.
        pendingRows.remove(row);
        // Removing the row before adding it moves a repeated tap to the back of the queue. For
        // example, with rows A and B pending, a second tap on A leaves B then A.
        pendingRows.add(row);
        HashMap<String, String> params = user.addFriend(row.getUser_id());
        // The tag joins the class name and the user id, for example user 42 gives
        // OnlineFragment42.
        presenter.sendAddFriend(OnlineFragment.class.getSimpleName() + row.getUser_id(), params);
    }

    /**
     * Swaps the spinner for the failure text, whose click calls loadNextPage. Since onFail already
     * stepped pageIndex back, a failed page 3 is requested as page 3 again.
     */
    protected void showLoadFailed() {
        View v = footerView.findViewById(R.id.loading_layout);
        v.setVisibility(View.GONE);

        TextView view = (TextView) footerView.findViewById(R.id.load_failed);
        view.setVisibility(View.VISIBLE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
    }

    /**
     * Cancelling the running hide animation stops its end action from setting the view GONE after
     * it is shown. Scale and alpha are restored from the 0 and 0.5 the hide left.
     */
    protected void showLoadingFooter() {
        View v = footerView.findViewById(R.id.loading_layout);
        v.animate().cancel();
        v.setVisibility(View.VISIBLE);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setAlpha(1);
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    /**
     * The icon swap and animation run before any answer arrives. The request is sent when the
     * animation starts, not when it ends.
     */
    @Override
    public void onAddFriendClick(final int position, final UserRow row, ImageView addFriendView, final ImageView tipView) {
        boolean isVerification = checkUserVerified();
        if(!isVerification) {
            return;
        }
        addFriendView.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_find_care_img);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                addFriend(position, row);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
        tipView.startAnimation(animation);
    }

    /**
     * Wraps the row in a User and hands it to the User overload.
     */
    @Override
    public void onUserClick(UserRow row) {
        User u = new User();
        u.setUser_row(row);
        onUserClick(u);
    }

    /**
     * The error-refresh button reloads from page 1 with the full overlay, the same as the first
     * load.
     */
    @OnClick({R.id.back, R.id.rightImage, R.id.network_error_refresh})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back:
                openDiamondPage(user);
                break;
            case R.id.rightImage:
                Intent visionActivity = new Intent(context, SearchOnlineActivity.class);
                context.startActivity(visionActivity);
                break;
            case R.id.network_error_refresh:
                loadData(false);
                break;
        }
    }

    /**
     * FIFO queue of rows whose add-friend answer is still due; index 0 is the oldest, and each 106
     * answer consumes it.
     */
    private final ArrayList<UserRow> pendingRows = new ArrayList<>();

    /**
     * For 105, a failed first page clears the overlay and pull indicator and shows the no-result
     * view. A failed next page with errorId 0 or 2 steps pageIndex back and sets hasMore true, so
     * load-more can try the same page later. errorId 0 hides the footer and opens the upgrade
     * dialog; errorId 2 shows the retry text.
     */
    @Override
    public void onFail(int callbackId, int errorId, String errorMessage) {
        switch (callbackId) {
            case 105:
                if(isRefreshing) {
                    isRefreshing = false;
                    hasMore = false;
                    loading.setVisibility(View.GONE);
                    pullView.onRefreshComplete();
                    setNoResultVisibility(View.VISIBLE);
                } else {
                    isLoadingMore = false;
                    if(errorId == 0) {
                        hasMore = true;
                        pageIndex--;
                        hideLoadingFooter();
                        showUpgradeDialog();
                    } else if(errorId == 2) {
                        hasMore = true;
                        pageIndex--;
                        showLoadFailed();
                    }
                }
                break;
            case 106:
                // The oldest pending row leaves the queue without being marked, and the redraw
                // shows it in its unchanged state.
                pendingRows.remove(0);
                adapter.notifyDataSetChanged();
                UiUtils.showToast(context, "Add Friend Failed", Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    /**
     * For 105 the data is cast to a list of rows. A first page replaces the list; a next page is
     * appended, and an empty one ends paging. hasMore is true only for a full page: with pageSize
     * 10, 10 rows gives true and 9 gives false.
     */
    @Override
    public void onSuccess(int callbackId, int errorId, Object data) {
        switch (callbackId) {
            case 105:
                if(isRefreshing) {
                    isRefreshing = false;
                    loading.setVisibility(View.GONE);
                    pullView.onRefreshComplete();
                    setNoResultVisibility(View.GONE);
                    pullView.setVisibility(View.VISIBLE);
                    ArrayList<UserRow> newList = (ArrayList<UserRow>) data;
                    // This page came back for a refresh, so nothing is appended; the whole list is
                    // replaced below.
                    hasMore = newList.size() < pageSize ? false : true;
                    dataList.clear();
                    dataList.addAll(newList);
                    adapter.notifyDataSetChanged();
                } else {
                    isLoadingMore = false;
                    ArrayList<UserRow> newList = (ArrayList<UserRow>) data;
                    if(newList.size() == 0) {
                        hasMore = false;
                        hideLoadingFooter();
                    } else {
                        hasMore = newList.size() < pageSize ? false : true;
                        dataList.addAll(newList);
                        adapter.notifyDataSetChanged();
                        if(!hasMore) {
                            // A short page is the last one, so the spinner is hidden as well.
                            hideLoadingFooter();
                        }
                    }
                }
                break;
            case 106:
                // The oldest pending row is marked as a friend, and the redraw shows the new
                // state.
                pendingRows.remove(0).setIs_friend(1);
                adapter.notifyDataSetChanged();
                UiUtils.showToast(context, "Add Friend Successfully", Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserRowChanged(int position, UserRow row) {

    }

}
