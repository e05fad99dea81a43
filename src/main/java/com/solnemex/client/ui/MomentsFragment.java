/*
 * Shows a paged list of moments (News items) for one user or for everyone, and lets the signed-in
 * user comment on a moment, reply to a comment or post a new mood from one shared input bar.
 * onCreateView builds the views once, and refreshMoments then asks for page 1 through
 * presenter.sendRequest with code 112. onSuccess and onFail branch on that code, replacing the
 * list for the first page and appending for later pages; loadNextPage advances page when the list
 * reaches its end. Comments go out as a direct Volley request in sendComment, while moods go
 * through the presenter with code 120. The fields page, hasMore, isLoadingMore and isInitialLoad
 * carry the paging state, and scrollOffset, lastListHeight and scrollState carry the scroll that
 * keeps a tapped item visible while the input opens.
 */
package com.solnemex.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.R;
import com.solnemex.client.adapter.NewsListAdapter;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.News;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.User;
import com.solnemex.client.settings.Settings;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.GsonRequest;
import com.solnemex.client.util.TextFilter;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.util.VolleyRequestManager;
import com.solnemex.client.widget.input.MainInputView;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MomentsFragment extends  UserFragment implements ResultCallback, NewsListAdapter.ItemActionListener{

    /**
     * Argument key under which newInstance stores the user whose moments are listed; onCreate
     * reads it back into user2.
     */
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    /**
     * User whose moments are listed. When it is null, loadMoments sends an empty user id in place
     * of one.
     */
    private User user2;


    /**
     * Host activity, set in onAttach only when the host is a MainActivity or a TrandsActivity; for
     * any other host it stays null. The back click calls finish on it.
     */
    private BaseActivity activity2;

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
     * 1-based page number sent with each list request. refreshMoments resets it to 1, loadNextPage
     * increments it, and a failed next-page load decrements it again.
     */
    private int page = 1;
    /**
     * A page holding at least this many items (10) sets hasMore; a shorter page marks the end of
     * the list.
     */
    private int pageSize = 10;
    @BindView(R.id.mEnterLayout)
    MainInputView mEnterLayout;

    private TimedEventLogger presenter;
    private ListView listView;
    /**
     * True from refreshMoments until the first page answers. It makes onSuccess and onFail replace
     * the list and update the loading views, in place of appending a page.
     */
    private boolean isInitialLoad;
    /**
     * Gate checked by onLoadMoreListener. It is false during a refresh so that reaching the list
     * end cannot ask for page 2 before page 1 has arrived.
     */
    private boolean hasMore;
    /**
     * True while a next-page request is in flight, so that repeated load-more callbacks do not
     * send duplicate requests.
     */
    private boolean isLoadingMore;
    private ArrayList<News> newsList;
    private NewsListAdapter newsAdapter;

    /**
     * Cached so that a later onCreateView returns the same view without inflating, binding and
     * loading again.
     */
    private View rootView;

    public static final int COMMENT_ID = R.id.comment;
    public static final int COMMENT_AREA_ID = R.id.commentArea;

    private View footerView;



    public MomentsFragment() {
        // Required empty public constructor
    }



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param user1 Parameter 1.
     * @return A new instance of fragment MomentsFragment.
     */
    public static MomentsFragment newInstance(User user1) {
        MomentsFragment fragment = new MomentsFragment();
        Bundle args = new Bundle();
        // user1 may be null; onCreate then leaves user2 null and every moment is listed.
        args.putSerializable(PARAM1_KEY, user1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity2 is only assigned for these two host types; initViews uses TrandsActivity to
        // decide whether to show the back arrow.
        if (context instanceof MainActivity) {
            activity2 = (MainActivity)context;
        } else if (context instanceof TrandsActivity) {
            activity2 = (TrandsActivity)context;
        }
    }

    View commonEnterRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When getArguments() returns null, user2 stays null.
        if (getArguments() != null) {
            user2 = (User)getArguments().getSerializable(PARAM1_KEY);
        }

    }

    /**
     * Must run after initViews, because it uses the listView that initViews takes from pullView.
     * It must also run before the first loadMoments, because that call needs the presenter created
     * here.
     */
    private void initAdapter() {
        newsList = new ArrayList<>();
        newsAdapter = new NewsListAdapter(activity, newsList, this);
        listView.setAdapter(newsAdapter);
        presenter = new ApiResponseHandler(this);
    }

    /**
     * Builds the query from the inherited signed-in user plus the current page. Code 112 is the
     * value onSuccess and onFail test to route the answer to the list branches.
     */
    private void loadMoments() {
        HashMap<String, String> param;
        if(user2==null){
            param = user.toQueryAffairWithUserid("", page);
        }else{
            param = user.toQueryAffairWithUserid(user2.getUser_id(), page);
        }

        presenter.sendRequest(MomentsFragment.class.getSimpleName(), 112, param);
    }

    private void initViews() {
        info.setText(getResources().getString(R.string.title_moments));

        // The back arrow only appears inside TrandsActivity. The add icon only appears when the
        // listed user is the signed-in user, that is, on one's own moments, and tapping it opens
        // the mood input.
        if (activity2 instanceof TrandsActivity){
            back.setVisibility(View.VISIBLE);
            if(user2==null){
                // do nothing
            }else{
                if(user2.getUser_id().equals(user.getUser_id())){
                    rightImage.setVisibility(View.VISIBLE);
                    rightImage.setImageResource(R.drawable.ic_add);
                }
            }
        }


        listView = pullView.getRefreshableView();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer_layout,null);
        // The footer is added here, before initAdapter sets the adapter, which older platform
        // versions require of ListView footers.
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);//是否在ListView列表头部和第一个列表项之间加入分割线
        listView.setScrollingCacheEnabled(false);
        // The loading footer stays hidden until loadNextPage requests a further page.
        hideLoadingFooter();

        //添加下拉刷新监听器
        pullView.setOnRefreshListener(onRefreshListener);
        pullView.setOnLoadMoreListener(onLoadMoreListener);
        ViewCompat.setNestedScrollingEnabled(listView, true);

        // When the list shrinks (input shown), scroll by the recorded offset so the tapped item stays visible
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only shrinking is handled; when the list grows again, neither the offset nor
                // lastListHeight changes. Trace from onCommentClick: a starting offset of -100
                // plus a 120 px shrink for the input bar gives 20 and state 1. A further 600 px
                // shrink for the keyboard gives 620, and the list scrolls by 620 so that the
                // tapped item's bottom meets the new list bottom.
                if (listView == null) return;
                int measuredHeight =  listView.getHeight();
                if (lastListHeight > measuredHeight) {
                    if (scrollState == 0) {
                        scrollState = 1;
                        scrollOffset += (lastListHeight - measuredHeight);
                    } else if (scrollState == 1) {
                        scrollOffset += (lastListHeight - measuredHeight);
                        // The duration is 1 ms, so the scroll is effectively immediate; the offset
                        // is then cleared so that it is not applied twice.
                        listView.smoothScrollBy(scrollOffset, 1);

                        scrollOffset = 0;
                    }
                    lastListHeight = measuredHeight;
                }
            }
        });

        // Any press or drag on the list closes the input. Returning false lets the list still
        // scroll and handle item clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ) {
                    hideInputIfShown();
                }
                return false;
            }
        });

        // The input starts hidden, and the event posted with enabled true reports that state to
        // receivers on the event bus.
        mEnterLayout.setSendListener(sendClickListener);
        mEnterLayout.hideView();
        postInputVisibility(true);
    }

    /**
     * On API 16 and above the spinner shrinks and fades over 300 ms and only becomes GONE at the
     * end. withEndAction does not run for a cancelled animation, so the cancel in
     * showLoadingFooter stops a late GONE from hiding a footer that was just shown again.
     */
    protected void hideLoadingFooter() {
        final View footer = footerView.findViewById(R.id.loading_layout);

        if (Build.VERSION.SDK_INT >= 16) {
            footer
                    .animate()
                    .scaleX(0)
                    .scaleY(0)
                    .alpha(.5f)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            footer.setVisibility(View.GONE);
                        }
                    });
        } else {
            footer.setVisibility(View.GONE);
        }
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }
    /**
     * The order matters: views are bound first, initViews sets listView and its footer,
     * initAdapter attaches the adapter and the presenter, and only then is the first load started
     * with the full-screen loading view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_moments, container, false);
            ButterKnife.bind(this, rootView);
            // Its height is added to the scroll offset when the tapped view carries a tag under
            // R.id.commentBtn.
            commonEnterRoot = rootView.findViewById(R.id.commonEnterRoot);
            initViews();
            initAdapter();
            refreshMoments(false);
        }
        return rootView;
    }

    /**
     * Returns 0 when the back press was used to close the open input, and 1 when the caller should
     * handle back itself.
     */
    public int handleBackPressed() {
        if(mEnterLayout.isVisibleView()) {
            hideInputIfShown();
            return 0;
        }
        return 1;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Passing true keeps the full-screen loading view hidden, since the pull header
            // already shows progress.
            refreshMoments(true);
        }
    };


    private PullToRefreshBase.OnLoadMoreListener onLoadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more callbacks are ignored past the last page and while another page is still
            // loading.
            if(!hasMore) {
                return;
            } else if(isLoadingMore) {
                return;
            }

            loadNextPage();
        }
    };

    /**
     * Replaces the spinner with a tappable failure text. Its listener calls loadNextPage directly,
     * without the hasMore and isLoadingMore checks of onLoadMoreListener.
     */
    protected void showLoadFailed() {
        footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        TextView loadFailed = (TextView) footerView.findViewById(R.id.load_failed);
        loadFailed.setVisibility(View.VISIBLE);
        loadFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNextPage();
            }
        });
    }

    /**
     * Cancels any running hide animation, then restores the full scale and opacity that
     * hideLoadingFooter's animation leaves at 0 and 0.5.
     */
    protected void showLoadingFooter() {
        final View footer = footerView.findViewById(R.id.loading_layout);

        footer.animate().cancel();
        footer.setVisibility(View.VISIBLE);
        footer.setScaleX(1.0f);
        footer.setScaleY(1.0f);
        footer.setAlpha(1.0f);

        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    private void loadNextPage() {
        // Set before the request is sent, so further scroll-to-end callbacks return early.
        // onRefreshComplete ends any pull refresh that is still showing.
        isLoadingMore = true;
        pullView.onRefreshComplete();
        showLoadingFooter();

        page++;
        loadMoments();
    }

    /**
     * Scroll state shared between onCommentClick or showMoodInput, which set it, and the
     * global-layout listener, which uses it. State 0 waits for the first shrink and state 1
     * scrolls on the next one.
     */
    int scrollOffset = 0;
    int lastListHeight = 0;
    int scrollState = 0;
    /**
     * The clicked view's tag decides what is answered. A Comment gives a reply hint with the
     * visitor's name, and a News gives a reply to the moment. The tag is copied onto the edit
     * text, where sendClickListener reads it back. For any other tag, the previous hint and tag
     * are left in place.
     */
    @Override
    public void onCommentClick(View view) {
        EditText editText = mEnterLayout.getEditText();

        Object obj = view.getTag();
        if (obj instanceof News.Comment) {
            News.Comment comment = (News.Comment) view.getTag();
            editText.setHint("回复 " + comment.getVisitor_name());
            editText.setTag(comment);
        } else if (obj instanceof News) {
            editText.setHint(getResources().getString(R.string.reply_news));
            editText.setTag(obj);
        }

        mEnterLayout.showView();
        postInputVisibility(false);

        Object compound = view.getTag(R.id.commentBtn);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int childHeight = view.getHeight();

        int[] listViewLocation = new int[2];
        listView.getLocationOnScreen(listViewLocation);
        int listViewHeight = listView.getHeight();

        lastListHeight = listViewHeight;
        if (compound == null) {
            // The offset is how far the item's bottom lies below the list's bottom, negative when
            // it is above. For example, a list spanning 200 to 1200 px with an item ending at 1100
            // gives 1100 - 1200 = -100.
            scrollOffset = location[1] + childHeight - (listViewLocation[1] + listViewHeight);
        } else {
            scrollOffset = location[1] + childHeight + commonEnterRoot.getHeight() - (listViewLocation[1] + listViewHeight);
        }
        scrollState = 0;

        editText.requestFocus();
        mEnterLayout.showKeyboard(true);
    }

    @Override
    public void onNewsClick(News news) {
        // Opens the detail screen with the whole News passed as the serializable extra "news".
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news", news);
        context.startActivity(intent);
    }


    /**
     * tag is the request code given to presenter.sendRequest: 112 for the list and 120 for a mood
     * post. For code 112, obj is cast to the page of News.
     */
    @Override
    public void onSuccess(int tag, int code, Object obj) {
        if(tag == 112) {
            if(isInitialLoad) {
                isInitialLoad = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                ArrayList<News> temp = (ArrayList)obj;
                // On an empty first page, hasMore stays false as set by refreshMoments, and
                // newsList is cleared.
                if(temp.size()<=0){
                    newsList.clear();
                    newsAdapter.notifyDataSetChanged();
                    setEmptyVisibility(View.VISIBLE);
                }else{
                    setEmptyVisibility(View.GONE);
                    newsList.clear();
                    newsList.addAll(temp);
                    newsAdapter.notifyDataSetChanged();
                    // For example, a page of 10 sets hasMore and a page of 7 clears it. When the
                    // last page holds exactly 10, the next request comes back empty and the append
                    // branch below then clears hasMore.
                    if(temp.size()>=pageSize){
                        hasMore = true;
                    }else {
                        hasMore = false;
                    }
                }
            } else {
                // Next-page branch: items are appended to the list that is already shown, and the
                // footer spinner is hidden in both outcomes.
                isLoadingMore = false;
                ArrayList<News> temp = (ArrayList)obj;
                if(temp.size()<=0){
                    hasMore = false;
                    hideLoadingFooter();
                }else{
                    newsList.addAll(temp);
                    newsAdapter.notifyDataSetChanged();
                    if(temp.size()>=pageSize){
                        hasMore = true;
                    }else {
                        hasMore = false;
                    }
                    hideLoadingFooter();
                }
            }
        }else if(tag == 120) {
            UiUtils.dismissDialog();
            pullView.setRefreshing();
        }
    }

    /**
     * Starts over from page 1. isPull false shows the full-screen loading view, used for the first
     * load; isPull true relies on the pull header instead. hasMore is cleared so that reaching the
     * list end during the reload asks for nothing.
     */
    private void refreshMoments(boolean isPull) {
        isInitialLoad = true;
        setEmptyVisibility(View.GONE);
        if(isPull){
            loading.setVisibility(View.GONE);
        }else{
            loading.setVisibility(View.VISIBLE);
        }

        hasMore = false;
        page = 1;
        hideLoadingFooter();
        loadMoments();

    }


    @Override
    public void onFail(int tag, int code, String msg) {
        // When the first page fails, the empty view is shown, and a new pull is the way to load
        // again.
        if(tag == 112) {
            if(isInitialLoad) {
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setEmptyVisibility(View.VISIBLE);
            } else {
                isLoadingMore = false;
                // Keeps paging possible after a failure. page steps back, so loadNextPage's
                // increment, from the retry tap or a scroll, asks for the page that failed.
                hasMore = true;
                page--;
                showLoadFailed();
            }
        }else if(tag == 120) {
            UiUtils.dismissDialog();
            showMessage(msg);
        }
    }

    private void setEmptyVisibility(int visibility) {


        noResult.setVisibility(visibility);
    }


    /**
     * The input is cleared and closed before the request goes out; the text has already been read
     * into comment. The form fields come from the inherited user together with the target moment.
     */
    private void sendComment(News news, String comment) {
        UiUtils.showLoadingDialog(context, false);
        mEnterLayout.clearText();
        hideInputIfShown();
        final HashMap<String, String> param = user.toCommentAffairWithNews(news, comment);

        GsonRequest<ResponseBean> gsonRequest = new GsonRequest<ResponseBean>(
                ApiParams.address("https://www.moments-host.example/mobileapi_do.php"),
                new TypeToken<ResponseBean>() {}.getType(),
                // response listener, what you will do with the response
                new Response.Listener<ResponseBean>() {

                    @Override
                    public void onResponse(ResponseBean responseBean) {
                        UiUtils.dismissDialog();
                        // Status 0 shows the server's message. Status 1 parses the returned data
                        // as a Comment, puts it at the top of the moment's comments and raises
                        // comment_total by one, for example "3" to "4". Any other status changes
                        // nothing.
                        if (responseBean.getStatus() == 0) {
                            showMessage(responseBean.getMessage());
                        } else if (responseBean.getStatus() == 1) {
                            News.Comment c = JSON.parseObject(responseBean.getData().toString(),
                                    News.Comment.class);
                            news.getComment().add(0, c);
                            news.setComment_total(
                                    String.valueOf(Integer.parseInt(news.getComment_total()) + 1));
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                },
                //error listener
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiUtils.dismissDialog();
                        showMessage(error.getMessage());
                    }
                }
        ) {
            //set your parameters
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Supplies the fields built above as the request parameters.
                return param;
            }
        };

        gsonRequest.setShouldCache(true);
        gsonRequest.setTag(MomentsFragment.class.getSimpleName());
        // A 10 s timeout per attempt, with Volley's default retry count and backoff.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequestManager.getInstance().getRequestQueue().add(gsonRequest);
    }

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Target of the send: the tag set by onCommentClick or showMoodInput on the edit text.
            String comment = mEnterLayout.getContent();
            EditText editText = mEnterLayout.getEditText();
            Object obj = editText.getTag();
            // A reply to a comment is a comment on the moment that holds it.
            for (int i = 0; obj instanceof News.Comment && i < newsList.size(); i++) {
                if (newsList.get(i).getFor_content_id().equals(((News.Comment) obj).getMood_id())) {
                    obj = newsList.get(i);
                }
            }
            // A News tag sends a comment. Any other tag, including "mood", is sent as a mood post
            // without the empty check.
            if (obj instanceof News) {
                News n = (News) obj;
                // A true result from TextFilter.checkContentNotEmpty stops the send. Text is
                // converted with CommonUtils.tagToEmoji before it is sent.
                if(TextFilter.checkContentNotEmpty(v.getContext(), comment)) return;
                String realContent = CommonUtils.tagToEmoji(comment);
                sendComment(n, realContent);
            } else {
                String realContent = CommonUtils.tagToEmoji(comment);
                sendMood(realContent);
            }
        }
    };

    /**
     * Back closes the host activity; the add icon opens the mood input.
     */
    @OnClick({R.id.back, R.id.rightImage})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                activity2.finish();
                break;
            case R.id.rightImage:
                showMoodInput(view);
                break;
        }

    }

    /**
     * Holder of a list of strings with an index and an enabled flag. The single-string constructor
     * wraps one comment at index 0 with enabled false.
     */
    public static class ItemTag {
        public ArrayList<String> items;
        public int index;
        public boolean enabled;

        public ItemTag(ArrayList<String> items, int index, boolean enabled) {
            this.items = items;
            this.index = index;
            this.enabled = enabled;
        }

        public ItemTag(String comment) {
            this.items = new ArrayList<>();
            this.items.add(comment);
            this.index = 0;
            this.enabled = false;
        }
    }

    /**
     * Tagging the edit text with "mood" sends the text through sendMood. The scroll setup is the
     * same as in onCommentClick, using the add icon as the anchor view.
     */
    private void showMoodInput(View view) {
        EditText editText = mEnterLayout.getEditText();
        editText.setHint(getResources().getString(R.string.mood_hint));
        editText.setTag("mood");

        mEnterLayout.showView();
        postInputVisibility(false);

        Object compound = view.getTag(R.id.commentBtn);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int childHeight = view.getHeight();

        int[] listViewLocation = new int[2];
        listView.getLocationOnScreen(listViewLocation);
        int listViewHeight = listView.getHeight();

        lastListHeight = listViewHeight;
        if (compound == null) {
            scrollOffset = location[1] + childHeight - (listViewLocation[1] + listViewHeight);
        } else {
            scrollOffset = location[1] + childHeight + commonEnterRoot.getHeight() - (listViewLocation[1] + listViewHeight);
        }
        scrollState = 0;

        editText.requestFocus();
        mEnterLayout.showKeyboard(true);
    }

	private void sendMood(String text) {
        // The loading dialog shown here is closed by the code-120 branches of onSuccess and
        // onFail.
        UiUtils.showLoadingDialog(context, false);
        mEnterLayout.clearText();
        hideInputIfShown();
        HashMap<String, String> param = user.toWriteMoodWithMoodString(text);
        // Code 120 routes the result to the mood branches of onSuccess and onFail; its own request
        // tag keeps it from cancelling a list request still on its way.
        presenter.sendRequest(MomentsFragment.class.getSimpleName() + 120, 120, param);
    }

    // Posts an event telling whether the input view is hidden
    private void postInputVisibility(boolean enabled) {
        // A new Settings object is posted on each call to the default EventBus; enabled is true
        // when the input is hidden.
        Settings settings = new Settings();
        settings.enabled = enabled;
        EventBus.getDefault().post(settings);
    }

    /**
     * Does nothing when the input is already hidden, so the touch listener can call it on every
     * move event. The event reporting that the input is hidden is posted only when this call
     * actually hides it.
     */
    protected void hideInputIfShown() {
        if(!mEnterLayout.isVisibleView()) return;

        mEnterLayout.detachWatcher();
        mEnterLayout.clearText();
        mEnterLayout.hideKeyboard();
        mEnterLayout.hideView();
        postInputVisibility(true);
    }
}
