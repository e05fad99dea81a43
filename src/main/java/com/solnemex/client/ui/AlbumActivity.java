/*
 * Lists a user's albums in a pull-to-refresh grid, loading them from the API page by page under
 * request code 122. The owner arrives as the "user" extra, and when the owner is the activity's
 * `user`, an add button opens AlbumAddActivity. refreshAlbums reloads from page 1 and replaces the
 * list, while the load-more listener calls loadNextPage to append the next page. The refreshing
 * and pageRequestPending flags stop a second request from starting while one is out. onSuccess and
 * onFail read the refreshing flag to decide whether a result replaces or extends the list, and
 * tapping a cell checks the album's privacy string before opening AlbumPhotoActivity.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solnemex.client.module.Album;
import com.solnemex.client.module.User;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

import lib.status.bar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.left) TextView left;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.rightText) TextView rightText;
    @BindView(R.id.rightImage) ImageView rightImage;
    @BindView(R.id.right) LinearLayout right;
    @BindView(R.id.noResult) LinearLayout noResult;
    @BindView(R.id.listview) PullToRefreshGridView pullView;
    @BindView(R.id.loading) RelativeLayout loading;
    @BindView(R.id.activity_album) RelativeLayout activityAlbum;

    /**
     * This is true from refreshAlbums until its result arrives. The callbacks use it to tell a
     * first-page answer from a next-page answer.
     */
    private boolean refreshing;
    /**
     * Set by loadNextPage and cleared only when a next page succeeds. A failed next page leaves it
     * set, so the load-more listener stays silent until the footer retry is tapped.
     */
    private boolean loadingMore;
    /**
     * Set together with loadingMore but also cleared on failure. refreshAlbums checks it to refuse
     * a pull while a page request is out.
     */
    private boolean pageRequestPending;
    /**
     * This stays false until a result comes back full, meaning it has at least pageSize items.
     */
    private boolean hasMore;
    /**
     * The page number sent with each request, starting from 1.
     */
    private int page = 1;
    /**
     * It is only used to judge from a result's size whether another page may exist, and it is not
     * sent with the request.
     */
    private int pageSize = 10;
    private String query = "";
    private TimedEventLogger requestSender;

    private GridView gridView;
    private View headerView;
    private View footerView;
    private AlbumAdapter adapter;
    private ArrayList<Album> albums;

    private User owner;

    /**
     * A pull always goes through refreshAlbums with pullRefresh set to true, so the full-screen
     * loading view stays hidden.
     */
    private PullToRefreshBase.OnRefreshListener<GridView> refreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            refreshAlbums(true);
        }
    };

    private PullToRefreshBase.OnLoadMoreListener loadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Nothing loads once a short page has been seen, or while an earlier page request is
            // still marked as loading.
            if (!hasMore)
                return;

            if (loadingMore)
                return;

            loadNextPage();
        }
    };

    @OnClick({R.id.back, R.id.rightImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rightImage:
                Intent addInt = new Intent(mContext, AlbumAddActivity.class);
                startActivityForResult(addInt, 100);
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code of 1000 triggers this, whatever the request code, and it puts the grid
        // into its refreshing state when the add screen returns.
        if (resultCode == 1000) {
            pullView.setRefreshing();
        }
    }

    /**
     * This must run after initViews, because gridView is taken from pullView there. It must also
     * run before the first request, which needs requestSender.
     */
    private void initAdapter() {
        albums = new ArrayList<>();
        adapter = new AlbumAdapter();
        gridView.setAdapter(adapter);
        // The handler is given this activity, which implements ResultCallback and handles code 122
        // in onSuccess and onFail.
        requestSender = new ApiResponseHandler(this);
    }

    /**
     * The rules are checked in order. An empty privacy string allows everyone, and the album's
     * owner (album user id equal to `user`'s) always sees it. "!all" allows nobody else. Any other
     * value has its first and last characters dropped and the rest split on commas; the viewer is
     * allowed if an entry is "0" or equals their id. For example, if the inner part is "5,12", a
     * viewer with id "12" is allowed and one with id "7" is not.
     */
    private boolean canViewAlbum(Album album) {
        if (TextUtils.isEmpty(album.getPrivacy())) {
            return true;
        } else {
            if (album.getUser_id().equals(user.getUser_id())) {
                return true;
            } else if (album.getPrivacy().equals("!all")) {
                if (album.getUser_id().equals(user.getUser_id()))
                    return true;
                else
                    return false;
            } else {
                String users[] = album.getPrivacy().substring(1, album.getPrivacy().length() - 1).split(",");
                for (String us : users) {
                    if (us.equals("0"))
                        return true;
                    else if (us.equals(user.getUser_id()))
                        return true;
                }
                return false;
            }
        }
    }

    private void requestAlbums() {
       // Only the owner's id and the current page go into the parameters. The class-name tag and
       // code 122 go to the sender, and 122 is the code the callbacks check.
       HashMap<String, String> params = user.toQueryUserAlbum(owner.getUser_id(), page);
       requestSender.sendRequest(AlbumActivity.class.getSimpleName(), 122, params);
    }

    private void openAlbum(Album album) {
        // An album that fails the check shows a toast and opens nothing.
        if (!canViewAlbum(album)) {
            showButtomToast(getResources().getString(R.string.no_privacy));
            return;
        }

        Intent intent = new Intent(mContext, AlbumPhotoActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("user", owner);
        mContext.startActivity(intent);
    }

    private void initViews() {
        info.setText(getResources().getString(R.string.album));

        gridView = pullView.getRefreshableView();
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_layout, null);
        // A GridView takes no footer view, so the footer sits at the bottom of the screen instead.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because it is pinned to the parent's bottom edge, the footer overlays the lower part of
        // the grid instead of scrolling with it.
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activityAlbum.addView(footerView, footerParams);
        gridView.setScrollingCacheEnabled(false);
        // The footer starts hidden and appears only while a next page loads or after one fails.
        hideFooterLoading();

        pullView.setOnRefreshListener(refreshListener);
        pullView.setOnLoadMoreListener(loadMoreListener);
    }

    private void loadNextPage() {
        // Both flags are raised before the request, so another load-more trigger or a pull cannot
        // start a second request in the meantime.
        loadingMore = true;
        pageRequestPending = true;
        pullView.onRefreshComplete();
        showLoadingFooter();

        // The page number moves forward before the request. If the request fails it stays
        // advanced, and the retry in showLoadFailed steps it back first.
        page += 1;
        requestAlbums();
    }

    /**
     * When pullRefresh is true the user pulled, so only the pull indicator shows. When it is
     * false, as from onCreate, the full-screen loading view shows instead.
     */
    private void refreshAlbums(boolean pullRefresh) {
        // a refresh or next-page request is already running
        if (refreshing || pageRequestPending) {
            // A refresh that starts while another request runs only closes the pull indicator.
            pullView.onRefreshComplete();
            return;
        }

        refreshing = true;
        setNoResultVisibility(View.GONE);
        if (pullRefresh)
            loading.setVisibility(View.GONE);
        else
            loading.setVisibility(View.VISIBLE);

        // Paging state is reset so the first-page result decides hasMore again and later loads
        // continue from page 2.
        hasMore = false;
        loadingMore = false;
        page = 1;
        hideFooterLoading();
        requestAlbums();
    }

    private void setNoResultVisibility(int visibility) {
        noResult.setVisibility(visibility);
    }

    protected void hideFooterLoading() {
        View loading_layout = footerView.findViewById(R.id.loading_layout);
        // From API 16 the spinner shrinks to zero and fades to half opacity over 300 ms, then is
        // set to GONE; older versions hide it at once. Either way, the failure text is hidden
        // immediately.
        if (Build.VERSION.SDK_INT >= 16) {
            loading_layout
                    .animate().scaleX(0f).scaleY(0f).alpha(0.5f).setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            loading_layout.setVisibility(View.GONE);
                        }
                    });
        } else {
            loading_layout.setVisibility(View.GONE);
        }
        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    protected void showLoadFailed() {
        View loading_layout = footerView.findViewById(R.id.loading_layout);
        loading_layout.setVisibility(View.GONE);

        TextView load_failed = (TextView) footerView.findViewById(R.id.load_failed);
        load_failed.setVisibility(View.VISIBLE);
        load_failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This undoes the increment from the failed attempt, because loadNextPage adds one
                // again. For example, if page 3 failed, the tap sets page to 2 and loadNextPage
                // requests page 3 again.
                page -= 1;
                loadNextPage();
            }
        });
    }

    protected void showLoadingFooter() {
        View loading_layout = footerView.findViewById(R.id.loading_layout);
        // Cancelling stops a hide animation that may still be shrinking the spinner. The scale and
        // alpha resets then undo the zero scale and half alpha it may have left, so the spinner
        // shows fully.
        loading_layout.animate().cancel();
        loading_layout.setVisibility(View.VISIBLE);

        loading_layout.setScaleX(1f);
        loading_layout.setScaleY(1f);
        loading_layout.setAlpha(1f);

        footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);

        // The "user" extra is required; without it owner is null and the id comparison below
        // throws.
        owner = (User)getIntent().getSerializableExtra("user");
        back.setVisibility(View.VISIBLE);
        if (owner.getUser_id().equals(user.getUser_id())) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.ic_add);
        }

        // The order matters: views first, then the adapter and sender, then the first load.
        initViews();
        initAdapter();
        refreshAlbums(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void onSuccess(int code, int subCode, Object data) {
        // Results for any other code are ignored.
        if (code == 122) {
            if (refreshing) {
                refreshing = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setNoResultVisibility(View.GONE);
                pullView.setVisibility(View.VISIBLE);

                ArrayList<Album> items = (ArrayList<Album>) data;
                // A full page of 10 items, with pageSize 10, leaves more to fetch, while a page of
                // 7 items ends paging.
                hasMore = items.size() < pageSize ? false : true;
                // A refresh replaces the whole list and drops any pages loaded before it.
                albums.clear();
                albums.addAll(items);

                adapter.notifyDataSetChanged();
            } else {
                loadingMore = false;
                pageRequestPending = false;
                ArrayList<Album> items = (ArrayList<Album>) data;
                // An empty page ends paging without touching the list.
                if (items.size() == 0) {
                    hasMore = false;
                    hideFooterLoading();
                } else {
                    hasMore = items.size() < pageSize ? false : true;
                    albums.addAll(items);
                    adapter.notifyDataSetChanged();

                    hideFooterLoading();
                }
            }
        }
    }

    @Override public void onFail(int code, int subCode, String message) {
        if (code == 122) {
            // A failed refresh shows the no-result view and keeps the albums already in the list.
            // Paging stays off until a later refresh succeeds.
            if (refreshing) {
                refreshing = false;
                hasMore = false;
                loading.setVisibility(View.GONE);
                pullView.onRefreshComplete();
                setNoResultVisibility(View.VISIBLE);
            } else {
                pageRequestPending = false;
                // hasMore goes back to true while loadingMore stays set, so only the retry footer
                // can request this page again.
                hasMore = true;
                showLoadFailed();
            }
        }
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override public int getCount() {
            // The count is zero until initAdapter creates the list.
            return albums == null? 0 : albums.size();
        }

        @Override public Object getItem(int i) {
            return i;
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override public View getView(int i, View v, ViewGroup viewGroup) {
            AlbumViewHolder holder;
            // A new cell is inflated only when no recycled view is given; recycled cells reuse the
            // holder stored in their tag.
            if (v == null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_grid_album, viewGroup, false);
                holder = new AlbumViewHolder();
                holder.root = (LinearLayout)v.findViewById(R.id.album_root);
                holder.cover = (ImageView)v.findViewById(R.id.album_cover);
                holder.name = (TextView)v.findViewById(R.id.album_name);

                v.setTag(holder);
            } else {
                holder = (AlbumViewHolder)v.getTag();
            }
            final Album album = albums.get(i);
            holder.name.setText(album.getAlbum_name());
            ImageLoader.displayImage(album.getAlbum_skin(), holder.cover, ImageOptions.defaultOptions);
            // The listener is set on every bind, so a recycled cell opens the album it currently
            // shows, not the one it first displayed.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAlbum(album);
                }
            });

            return v;
        }
    }

    /**
     * Caches a cell's child views so getView does not repeat the findViewById lookups for recycled
     * cells.
     */
    static class AlbumViewHolder {
        LinearLayout root;
        ImageView cover;
        TextView name;
    }
}
