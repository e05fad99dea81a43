/*
 * Shows one news item: a list header that renders the article in a WebView, then its comments
 * below, with an input bar for posting a reply. onCreate reads the News from the intent extra
 * "news", builds the header and adapter, and then either shows the comments already in the News or
 * fetches the full list through ApiResponseHandler. Results come back through onSuccess and onFail
 * under request id 113, which reset the loading flag shared with refreshComments. A new comment is
 * sent as a separate Volley request, and on success it is put at the front of both the News and
 * the adapter's list. Once onDestroy has nulled mContext, late callbacks are ignored.
 */
package com.solnemex.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.R;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.News;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.CopyLongClickListener;
import com.solnemex.client.util.ContentFormatter;
import com.solnemex.client.util.GsonRequest;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.LinkMovementHelper;
import com.solnemex.client.util.TextFilter;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.util.VolleyRequestManager;
import com.solnemex.client.widget.ResourceImageGetter;
import com.solnemex.client.widget.input.MainInputView;
import com.solnemex.client.widget.progress.CircularProgressBar;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lib.status.bar.StatusBarUtil;

public class NewsDetailActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.mEnterLayout)
    MainInputView mEnterLayout;
    @BindView(R.id.loadingView)
    CircularProgressBar loadingView;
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
    @BindView(R.id.activity_news_detail)
    LinearLayout activityNewsDetail;
    @BindView(R.id.listview)
    PullToRefreshListView pullView;

    TextView commentBtn;
    /**
     * Passed to every comment row so that img tags in formatted comment HTML can be resolved.
     */
    ResourceImageGetter htmlImageGetter = new ResourceImageGetter(this);
    private ApiResponseHandler commentPresenter;
    /**
     * Backing list of the adapter; it is filled with copies of the News's comments, so both lists
     * are changed together wherever comments are added.
     */
    private ArrayList<News.Comment> comments;
    private CommentAdapter adapter;
    private News news;
    private ListView listView;
    /**
     * Contents of the news.html asset; its ${webview_content} marker is replaced with the article
     * HTML.
     */
    private String htmlTemplate;
    /**
     * True while a comment fetch is in flight; set in refreshComments and cleared only in
     * onSuccess or onFail for request 113.
     */
    private boolean loading;
    /**
     * Inflated once and reused, so calling bindHeaderView again does not add a second header.
     */
    private View headerView;
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-to-refresh passes silent=true because the pull widget already shows its
                    // own indicator, so the centre spinner is skipped.
                    refreshComments(true);
                }
            };
    protected View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag is a News.Comment on comment row icons, set in CommentViewHolder.bind, and
            // the News on the header icon and name; any other tag type would fail the cast to
            // News.
            Object tag = v.getTag();
            User user = new User();
            UserRow row = new UserRow();
            if (tag instanceof News.Comment) {
                row.setUser_id(((News.Comment) tag).getVisitor_id());
                row.setUser_name(((News.Comment) tag).getVisitor_name());
            } else {
                News info = (News) tag;
                row.setUser_id(info.getUser_id());
                row.setUser_name(info.getUser_name());
            }
            user.setUser_row(row);
            gotoUserDetail(user);
        }
    };

    private void initData() {
        comments = new ArrayList<>();
        adapter = new CommentAdapter();
        // Requires listView, which bindHeader sets, so bindHeader has to run before this.
        listView.setAdapter(adapter);

        commentPresenter = new ApiResponseHandler(this);
    }

    private void loadComments() {
        // The query is built by the inherited user object from the current News; 113 is the id
        // that onSuccess and onFail switch on.
        HashMap<String, String> params = user.toQueryNewsCommentsWithNews(news);
        commentPresenter.sendRequest(NewsDetailActivity.class.getSimpleName(), 113, params);
    }

    private void bindHeader() {
        info.setText(getResources().getString(R.string.title_news_detail));
        back.setVisibility(View.VISIBLE);

        listView = pullView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setScrollingCacheEnabled(false);
        pullView.setOnRefreshListener(refreshListener);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        hideInput();
                        break;

                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the list still scrolls while the
                // input is hidden.
                return false;
            }
        });
        mEnterLayout.setSendListener(sendClickListener);
    }

    private void refreshComments(boolean silent) {
        // A second request is not started while one is pending; the pull animation is still ended
        // so it does not spin forever.
        if (loading) {
            pullView.onRefreshComplete();
            return;
        }
        loading = true;
        if (!silent) {
            loadingView.setVisibility(View.VISIBLE);
        }
        loadComments();
    }

    private void postComment(String emoji) {
        UiUtils.showLoadingDialog(mContext, false);
        // The text is cleared and the input hidden before the request is sent, so a failed post
        // leaves the box empty.
        mEnterLayout.clearText();
        hideInput();
        final Map<String, String> params = user.toCommentAffairWithNews(news, emoji);
        Request<ResponseBean> request=new GsonRequest<ResponseBean>(ApiParams.address("http://www.newsapp.example/mobileapi_do.php"),
                new TypeToken<ResponseBean>(){}.getType(),
                new Response.Listener<ResponseBean>() {
                    @Override
                    public void onResponse(ResponseBean responseBean) {
                        UiUtils.dismissDialog();
                        // Status 0 shows the server's message. Status 1 carries the new comment as
                        // JSON in data. Any other status only dismisses the dialog.
                        if(responseBean.getStatus()==0){
                            showButtomToast(responseBean.getMessage());
                        }else if(responseBean.getStatus()==1){
                            News.Comment comment= JSON.parseObject( responseBean.getData().toString(),News.Comment.class);
                            news.getComment().add(0, comment);
                            // comment_total is kept as a string: for example "3" is parsed,
                            // incremented and stored back as "4". A non-numeric value makes
                            // parseInt throw NumberFormatException.
                            news.setComment_total(String.valueOf(Integer.parseInt(news.getComment_total()) + 1));
                            comments.add(0, comment);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiUtils.dismissDialog();
                showButtomToast(error.getMessage());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the map built once above; Volley reads the request body fields from
                // getParams.
                return  params;
            }
        };
        request.setShouldCache(true);
        // Uses the same class-name string that loadComments passes to sendRequest.
        request.setTag(NewsDetailActivity.class.getSimpleName());
        // Volley's policy: a 10,000 ms initial timeout, one retry, and a backoff multiplier of
        // 1.0, so the retry also waits 10 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        VolleyRequestManager.getInstance().getRequestQueue().add(request);
    }

    protected void hideInput() {
        // Nothing is done when the input view is not visible, so calling this on every touch is
        // cheap.
        if (!mEnterLayout.isVisibleView()) {
            return;
        }
        mEnterLayout.detachWatcher();
        mEnterLayout.clearText();
        mEnterLayout.hideKeyboard();
    }

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String content = mEnterLayout.getContent();
            // The tag is the target set by showReplyInput; postComment always replies to the
            // activity's own news.
            News target = (News) mEnterLayout.getEditText().getTag();
            // Sending stops whenever TextFilter.checkContentNotEmpty returns true.
            if (TextFilter.checkContentNotEmpty(v.getContext(), content)) {
                return;
            }
            // Emoji tags in the text are converted by CommonUtils before the content is posted.
            content = CommonUtils.tagToEmoji(content);
            postComment(content);
        }
    };
    /**
     * Row taps go here, including taps forwarded from the comment text, so tapping a comment does
     * nothing.
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    void bindHeaderView() {
        try {
            // If the asset cannot be read, the exception is only printed and htmlTemplate keeps
            // its previous value.
            htmlTemplate = CommonUtils.readStreamAsString(this.getAssets().open("news.html"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (headerView == null) {
            headerView = layoutInflater.inflate(R.layout.activity_news_detail_head, listView, false);
            // The third argument marks the header as not selectable, so tapping it does not select
            // a list item.
            listView.addHeaderView(headerView, null, false);
        }
        ImageView icon = (ImageView) headerView.findViewById(R.id.icon);
        icon.setOnClickListener(userClickListener);
        TextView name = (TextView) headerView.findViewById(R.id.name);
        name.setOnClickListener(userClickListener);
        TextView time = (TextView) headerView.findViewById(R.id.time);
        time.setText(news.getDate_time());
        ImageLoader.displayImage(news.getUser_ico(), icon, displayOptions);
        // Tagging the icon and name with the News lets userClickListener open the author's
        // profile.
        icon.setTag(news);
        name.setText(news.getUser_name());
        name.setTag(news);
        WebView content = (WebView) headerView.findViewById(R.id.content);
        UiUtils.setupWebView(content);
        String htmlContent = CommonUtils.emojiToHtmlImg(news.getContent());

        // the formatted title goes above the body
        CommonUtils.TextBlock finder = ContentFormatter.formatTitle(news.getTitle());
        // The title goes before the body. If both are present they are joined with a br tag, for
        // example "T" and "B" become "T<br>B". If the body is empty the title stands alone. If the
        // title is empty the body is unchanged.
        if(!TextUtils.isEmpty(finder.text)){
            if (!TextUtils.isEmpty(htmlContent)) {
                htmlContent = finder.text + "<br>" + htmlContent;
            }else {
                htmlContent = finder.text;
            }
        }

        content.loadDataWithBaseURL(ApiParams.address("http://www.newsapp.example"), htmlTemplate.replace("${webview_content}", htmlContent), "text/html",
                "UTF-8", null);
        // Receives the raw news content rather than htmlContent, so image URLs are extracted from
        // the original markup.
        content.setWebViewClient(new CustomWebViewClient(NewsDetailActivity.this, news.getContent()));

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput(news, true);
            }
        });
        commentBtn = (TextView) headerView.findViewById(R.id.commentBtn);
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput(news, true);
            }
        });
        // Shows the count as stored at the time of binding.
        commentBtn.setText(news.getComment_total() );
        View deleteButton = headerView.findViewById(R.id.deleteButton);
        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        deleteButton.setVisibility(View.INVISIBLE);
    }

    void showReplyInput(Object target, boolean focus) {
        EditText editText = mEnterLayout.getEditText();
        // Only a News target sets the hint and the tag; any other object leaves the edit text as
        // it was.
        if (target instanceof News) {
            editText.setHint(getResources().getString(R.string.reply_news));
            editText.setTag(target);
        }
        if (focus) {
            editText.requestFocus();
            // With focus false, as in onCreate, the hint and tag are set but the keyboard stays
            // closed.
            UiUtils.toggleKeyboard(this, editText, true);
        }
    }

    private class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions are used as ids; this adapter does not report stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.activity_news_detail_item, parent, false);
                holder = new CommentViewHolder(convertView, emptyClickListener, htmlImageGetter, getImageLoad(),
                        userClickListener);
                // The holder is stored under a keyed tag so the plain tag stays free for other
                // uses.
                convertView.setTag(R.id.Commentlayout, holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag(R.id.Commentlayout);
            }
            // bind runs for recycled rows as well, so every field a row shows is set again each
            // time.
            holder.bind(comments.get(position));
            return convertView;
        }
    }

    private class CommentViewHolder {
        protected View commentLayout;
        protected ImageView icon;
        protected TextView name;
        protected TextView time;
        protected TextView contentText;
        protected String placeholder = "";
        protected ImageOptions imageLoader;
        protected Html.ImageGetter imageGetter;

        public CommentViewHolder(View view, View.OnClickListener clickListener, Html.ImageGetter imageGetter,
                                 ImageOptions imageLoader, View.OnClickListener userClickListener) {
            commentLayout = view.findViewById(R.id.Commentlayout);
            commentLayout.setOnClickListener(clickListener);
            icon = (ImageView) view.findViewById(R.id.icon);
            icon.setOnClickListener(userClickListener);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            this.imageLoader = imageLoader;
            this.imageGetter = imageGetter;
            contentText = (TextView) view.findViewById(R.id.content);
            contentText.setMovementMethod(LinkMovementHelper.getInstance());
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding the click makes a tap on the text act like a tap on the whole
                    // row, while the movement method still lets links inside the text be tapped.
                    commentLayout.performClick();
                }
            });
            contentText.setOnLongClickListener(CopyLongClickListener.getListener());
        }

        public void bind(News.Comment comment) {

            String sName = comment.getVisitor_name();
            String sImage = comment.getVisitor_ico();
                imageLoader.load(icon, sImage);

            // Tagging the icon with the comment lets userClickListener open the visitor's profile
            // instead of the author's.
            icon.setTag(comment);
            name.setText(sName);
            time.setText(comment.getAdd_time());
            commentLayout.setTag(comment);
            String s = ContentFormatter.formatComment(comment.getContent()).text;
            // imageGetter resolves img tags in the formatted comment while Html.fromHtml builds
            // the styled text.
            contentText.setText(Html.fromHtml("<font color='#ff696969'>" + s + "</font>", imageGetter, null));
            contentText.setTag(comment);
        }
    }

    // Opens a tapped image of the article in the image pager; any other navigation is blocked
    public static class CustomWebViewClient extends WebViewClient {
        private final ArrayList<String> imageUrls;
        private final Context context;

        public CustomWebViewClient(Context context, String html) {
            this.context = context;
            // The URL list is built once here; images added to the page later are not matched.
            this.imageUrls = ContentFormatter.extractImages(html).lines;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            for (int i = 0; i < imageUrls.size(); i++) {
                String url2 = imageUrls.get(i);
                // URLs must match exactly. For example, with extracted URLs [a, b], tapping b
                // opens the pager at position 1 with both images.
                if (url2.equals(url)) {
                    ImagePagerActivity.intentFromContext(context).setArrayUri(imageUrls).setPagerPosition(i).start();
                    return true;
                }
            }
            // Returning true for unmatched URLs as well keeps the WebView from loading any other
            // page.
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // When the emoji or input panel is open, back closes that panel first and the activity
        // stays open.
        if (mEnterLayout.isPanelShown()) {
            mEnterLayout.resetKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFail(int logId, int status, String errorMsg) {
        // mContext is nulled in onDestroy, so a response that arrives after the activity is
        // destroyed is dropped.
        if (mContext == null) {
            return;
        }
        switch (logId) {
            case 113:
                loading = false;
                pullView.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSuccess(int logId, int status, Object object) {
        if (mContext == null) {
            return;
        }
        switch (logId) {
            case 113:
                loading = false;
                pullView.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                if (status == 1) {
                    ArrayList<News.Comment> comment = (ArrayList<News.Comment>) object;
                    // The total is reset to the number actually received, for example 7 comments
                    // give "7", so the check in onCreate passes next time.
                    news.setComment_total(String.valueOf(comment.size()));
                    news.setComment(comment);
                    // The list is replaced rather than appended, so a refresh never duplicates
                    // comments.
                    comments.clear();
                    comments.addAll(comment);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        // Called by the back view's debounced listener registered in
        // NewsDetailActivity_ViewBinding.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,-1, true);
        news = (News) getIntent().getSerializableExtra("news");
        // bindHeader sets listView, and initData and bindHeaderView both use it, so this order is
        // required.
        bindHeader();
        initData();
        bindHeaderView();
        showReplyInput(news, false);

        int comment_total=Integer.parseInt(news.getComment_total());
        // The full list is fetched only when the News holds fewer comments than its total. For
        // example, 2 stored comments with a total of "5" trigger a fetch, while 5 of "5" are shown
        // at once with no request.
        if(news.getComment().size()<comment_total){
            refreshComments(false);
        }else{
            loadingView.setVisibility(View.GONE);
            ArrayList<News.Comment> comment = news.getComment();
            comments.addAll(comment);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the request callbacks can tell the activity is gone.
        mContext=null;
    }
}
