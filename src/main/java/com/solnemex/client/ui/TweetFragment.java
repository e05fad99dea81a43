/*
 * Shows the user's message conversations in a pull-to-refresh list and keeps them in step with the
 * server. onCreateView sets the view up once and then calls refresh, unless setUserVisibleHint
 * already has. refresh sends GET_MSG_GROUPS through the api handler, and onSuccess or onFail fills
 * the list, stops the spinners and reports the unread count to MainActivity. A confirmed long
 * press sends DELETE_MSG_GROUP, and the row is removed when that request succeeds. A tap opens
 * MessageActivity under code 1600, and an OK result from it triggers another refresh.
 */
package com.solnemex.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnemex.client.R;
import com.solnemex.client.adapter.MsgGroupAdapter;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.MsgGroup;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class TweetFragment extends UserFragment implements MsgGroupAdapter.GroupClickListener,
    ResultCallback {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;
    private View rootView;
    private ListView listView;
    private View footerView;
    /**
     * Row i of the list, after any header views, is groups.get(i); onSuccess clears and refills
     * this same list and then calls notifyDataSetChanged.
     */
    private ArrayList<MsgGroup> groups;
    private MsgGroupAdapter adapter;
    private int page = 1;
    private int pageSize = 10;
    private boolean refreshing;
    /**
     * Set by onSuccess when a page holds 20 or more groups and cleared by refresh; the load-more
     * listener does nothing while it is false.
     */
    private boolean hasMore;
    private boolean loadingMore;
    private TimedEventLogger api;
    private MainActivity mainActivity;
    /**
     * Index into groups captured when a delete is confirmed; onSuccess for DELETE_MSG_GROUP
     * removes that row.
     */
    private int deletePosition;
    /**
     * True while a refresh triggered by setUserVisibleHint stands, telling onCreateView to skip
     * its own refresh.
     */
    private boolean refreshedOnVisible = false;

    //获取会话列表
    private static final int GET_MSG_GROUPS = 108;
    //删除会话指定用户
    private static final int DELETE_MSG_GROUP = 110;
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
     * Runs after initView because it uses listView; it creates api last, and every request path
     * needs that field set.
     */
    private void initList() {
        groups = new ArrayList<MsgGroup>();
        adapter = new MsgGroupAdapter(context, groups, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are offset from groups by the list's header views, if any.
                if (!checkUserVerified()) return;
                // With one header view, a tap on position 1 opens groups.get(0).
                MsgGroup group = groups.get(position - listView.getHeaderViewsCount());
                onGroupClick(group);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Same offset as the click handler.
                final UserRow userRow = groups.get(position - listView.getHeaderViewsCount()).getUser_row();
                // Inserts the user's name into the delete_message_group format string.
                String message = String.format(context.getResources().getString(R.string.delete_message_group), userRow.getUser_name());
                new androidx.appcompat.app.AlertDialog.Builder(context).setTitle(context.getString(R.string.notice)).setMessage(message).setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is fixed only when OK is pressed and is kept in a field,
                        // because the response arrives later in onSuccess.
                        deletePosition = position - listView.getHeaderViewsCount();
                        UiUtils.showLoadingDialog(context, false);
                        HashMap<String, String> map_params = user.toDeleteMsgWithUserid(userRow.getUser_id());
                        api.sendRequest(getClass().getSimpleName(), DELETE_MSG_GROUP, map_params);
                    }
                }).setNegativeButton(context.getString(R.string.Cancel), null).show();
                // Returning true consumes the long press, so the click handler does not also open
                // the conversation.
                return true;
            }
        });
        api = new ApiResponseHandler(this);
    }

    /**
     * A pull passes true, which keeps the title spinner hidden, unlike the refresh(false) calls
     * elsewhere.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            refresh(true);
        }
    };

    /**
     * Called when the list reaches its end; it does nothing while hasMore is false or loadingMore
     * is set.
     */
    private PullToRefreshBase.OnLoadMoreListener loadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!hasMore) return;
            if (loadingMore) return;
            loadMoreGroups();
        }
    };

    private void requestGroups() {
        HashMap<String, String> db_params = user.toQueryMsgGroupWithPage(page);
        api.sendRequest(TweetFragment.class.getSimpleName(), GET_MSG_GROUPS, db_params);
    }

    /**
     * Needs the ButterKnife fields already bound. The footer is added before initList calls
     * setAdapter, since older Android versions accept footers only before an adapter is set, and
     * it starts hidden.
     */
    private void initView() {
        info.setText(getResources().getString(R.string.title_message));
        listView = pullView.getRefreshableView();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer_layout, null);
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);
        hideLoadingFooter();
        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * Continues only when user_shenfen equals "0", and then shows the upgrade dialog; any other
     * value, null included, returns at once.
     */
    private void loadMoreGroups() {
        if (!"0".equals(user.getUser_row().getUser_shenfen())) {
            return;
        }
        showUpgradeDialog();
    }

    /**
     * Stores both strings as fragment arguments so they survive the system recreating the
     * fragment; onCreate reads them back.
     */
    public static TweetFragment newInstance(String s1, String s2) {
        TweetFragment mTweetFragment = new TweetFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, s1);
        bundle.putString(ARG_PARAM2, s2);
        mTweetFragment.setArguments(bundle);
        return mTweetFragment;
    }

    /**
     * Starts a fresh first-page load. With false it also shows rightImage spinning at a constant
     * rate; onSuccess and onFail clear that animation and hide the image again.
     */
    private void refresh(boolean apiLevelHigher) {
        refreshing = true;
        setNoResultVisibility(View.GONE);
        if (!apiLevelHigher) {
            rightImage.setVisibility(View.VISIBLE);
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.title_loading);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotate.setInterpolator(linearInterpolator);
            rightImage.setAnimation(rotate);
        }
        hasMore = false;
        page = 1;
        hideLoadingFooter();
        requestGroups();
    }

    private void setNoResultVisibility(int visibility) {
        if (noResult != null) {
            noResult.setVisibility(visibility);
        }
    }

    public TweetFragment() {
        // Required empty public constructor
    }

    /**
     * 1600 is the request code onGroupClick uses, so an OK result from a conversation reloads the
     * list; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1600:
                if (resultCode == Activity.RESULT_OK) {
                    refresh(false);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * rootView is kept across view destruction, so inflation, binding and list setup run only on
     * the first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tweet, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initList();
        }
        // Skips this refresh when setUserVisibleHint has already refreshed for this visibility change, so the list
        // is not requested twice.
        if (!refreshedOnVisible) {
            refresh(false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On API 16 and above the loading row shrinks to zero scale and half alpha over 300 ms and
     * only then becomes GONE; on older versions it is hidden at once.
     */
    protected void hideLoadingFooter() {
        final View loadingLayout = footerView.findViewById(R.id.loading_layout);
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 16) {
            loadingLayout.animate()
                    .scaleX(0).scaleY(0)
                    .alpha(0.5f)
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
        View loadFailed = footerView.findViewById(R.id.load_failed);
        loadFailed.setVisibility(View.GONE);
    }

    /**
     * Cancelling first stops a running hide animation whose end action would set GONE again; scale
     * and alpha are reset from the 0 and 0.5 that hiding leaves.
     */
    protected void showLoadingFooter() {
        View loadingLayout = footerView.findViewById(R.id.loading_layout);
        loadingLayout.animate().cancel();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setScaleX(1);
        loadingLayout.setScaleY(1);
        loadingLayout.setAlpha(1);

        View loadFailed = footerView.findViewById(R.id.load_failed);
        loadFailed.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * After a failed delete, groups is left unchanged and the server's message is shown as a
     * toast.
     */
    @Override
    public void onFail(int taskIdentifier, int errorCode, String errorMessage) {
        if (taskIdentifier == GET_MSG_GROUPS) {
            rightImage.clearAnimation();
            rightImage.setVisibility(View.GONE);
            pullView.onRefreshComplete();
            setNoResultVisibility(View.VISIBLE);
        } else if (taskIdentifier == DELETE_MSG_GROUP) {
            UiUtils.dismissDialog();
            UiUtils.showToast(context, errorMessage, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int taskIdentifier, int statusCode, Object body) {
        if (taskIdentifier == GET_MSG_GROUPS) {
            rightImage.clearAnimation();
            rightImage.setVisibility(View.GONE);
            pullView.onRefreshComplete();
            ArrayList<MsgGroup> result = (ArrayList<MsgGroup>) body;
            // An empty result clears the previous groups and shows noResult.
            if (result.size() <= 0) {
                groups.clear();
                adapter.notifyDataSetChanged();
                setNoResultVisibility(View.VISIBLE);
            } else {
                setNoResultVisibility(View.GONE);
                groups.clear();
                groups.addAll(result);
                adapter.notifyDataSetChanged();
                // 20 groups set hasMore; 19 leave it false, as refresh set it.
                if (result.size() >= 20) {
                    hasMore = true;
                }
                // Counts groups that have unread messages, not the messages themselves: three such
                // groups report 3.
                int count = 0;
                for (MsgGroup group : result) {
                    if (group.isHasUnRead()) {
                        count++;
                    }
                }
                mainActivity.setUnreadCount(count);
            }
        } else if (taskIdentifier == DELETE_MSG_GROUP) {
            UiUtils.dismissDialog();
            groups.remove(deletePosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when getView() is non-null. Otherwise the flag is cleared so that onCreateView does the
        // refresh itself.
        if (getView() != null) {
            if (isVisibleToUser) {
                refreshedOnVisible = true;
                refresh(false);
            } else {
                refreshedOnVisible = false;
            }
        } else {
            refreshedOnVisible = false;
        }
    }

    /**
     * Passes the group's user row as the toUser extra; the result comes back to onActivityResult
     * under 1600.
     */
    @Override
    public void onGroupClick(MsgGroup group) {
        Intent messageIntent = new Intent(context, MessageActivity.class);
        messageIntent.putExtra("toUser", group.getUser_row());
        startActivityForResult(messageIntent, 1600);
    }
}
