/*
 * Shows an album's photos in a pull-to-refresh grid, fetched ten at a time, and lets the album's
 * owner upload new photos and delete photos chosen in a pager preview. Fetches go through one
 * request sender as request type 124: refreshPhotos restarts at page 1 and loadNextPage moves to
 * the next page, and onSuccess and onFail use isRefreshing to tell which of the two a reply
 * answers. Each fetched page is filtered on its privacy field before it is shown. An upload is
 * posted directly over HTTP and ends by starting a refresh. A deletion sends one type-125 request
 * per photo and refreshes once pendingDeleteCount falls to zero.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.Album;
import com.solnemex.client.module.AlbumPhoto;
import com.solnemex.client.module.Photo;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.User;
import com.solnemex.client.util.HttpClientHelper;
import com.solnemex.client.util.ImageCompressor;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshBase;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import lib.status.bar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.Header;

public class AlbumPhotoActivity extends BaseActivity implements ResultCallback {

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
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.activity_album_photo)
    RelativeLayout activityAlbumPhoto;

    private String query = "";

    /**
     * 1-based page sent with each fetch: refreshPhotos resets it to 1, loadNextPage increments it,
     * and onFail steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * A reply with at least this many raw photos, counted before privacy filtering, sets hasMore.
     */
    private int pageSize = 10;
    /**
     * loadMoreListener does nothing while this is false.
     */
    private boolean hasMore;
    /**
     * Set before a next-page request is sent, so the load-more listener cannot start a second one
     * while the first is outstanding.
     */
    private boolean isLoadingMore;
    /**
     * Also decides how a type-124 reply is read: while this is true, the reply is treated as page
     * 1 and replaces the list.
     */
    private boolean isRefreshing;

    private View headerView;

    private View footerView;

    private GridView gridView;

    private ImageCompressor uploadHelper;
    @BindView(R.id.listview)
    PullToRefreshGridView pullView;
    /**
     * Holds only the photos that passed filterVisible, so grid positions and preview positions
     * refer to the same photo.
     */
    private ArrayList<Photo> photos;
    private TimedEventLogger requestSender;
    private PhotoAdapter photoAdapter;
    /**
     * Stays set across picks; if a pick result carries no intent data, the previous URI is
     * compressed again.
     */
    private Uri pickedImageUri;
    private Uri tempUri;
    /**
     * The user whose album is shown, taken from the "user" extra; it is compared with the
     * signed-in user to decide owner rights.
     */
    private User owner;

    private Album album;
    /**
     * Set to the number of URLs returned by the preview; every type-125 reply, success or failure,
     * counts it down.
     */
    private int pendingDeleteCount;

    static class ViewHolder {
        FrameLayout albumPhotoLayout;
        ImageView photoImage;
    }

    /**
     * A photo is visible when it has no privacy value or belongs to the signed-in user. Otherwise
     * the privacy value is read as a bracketed id list. For example, "[12,0]" is visible to
     * everyone through "0", and "[12,34]" is visible only to user 34.
     */
    private boolean isPhotoVisible(Photo photo) {
        if(TextUtils.isEmpty(photo.getPrivacy())) {
            return true;
        } else if(photo.getUser_id().equals(this.user.getUser_id())) {
            return true;
        } else if(photo.getPrivacy().equals("!all")) {
            if(photo.getUser_id().equals(this.user.getUser_id())) {
                return true;
            } else {
                return false;
            }
        } else {
            // privacy holds a bracketed, comma-separated list of allowed user ids
            String[] allowedIds = photo.getPrivacy().substring(1, photo.getPrivacy().length() - 1).split(",");
            // Ids are compared exactly as split, with no trimming, so "[12, 34]" yields " 34",
            // which does not match "34".
            String[] ids = allowedIds;
            int count = allowedIds.length;

            for(int index = 0; index < count; ++index) {
                String id = ids[index];
                if(id.equals("0")) {
                    return true;
                }

                if(id.equals(this.user.getUser_id())) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Every photo whose source equals a given URL gets its own delete request. The loading dialog
     * stays open until the last type-125 reply brings pendingDeleteCount to zero.
     */
    private void deleteSelectedPhotos(ArrayList<String> urls) {
        UiUtils.showLoadingDialog(this.mContext, false);
        Iterator<String> urlIterator = urls.iterator();

        while(true) {
            if(!urlIterator.hasNext()) {
                return;
            }

            String url = urlIterator.next();

            Iterator<Photo> photoIterator = this.photos.iterator();

            while(photoIterator.hasNext()) {
                Photo photo = photoIterator.next();
                if(photo.getPhoto_src().equals(url)) {
                    HashMap<String, String> params = this.user.toDeleteAlbumPhotoWithAlbumID(this.album.getAlbum_id(), photo.getPhoto_id());
                    // One tag per photo: a new request under a queued request's tag cancels that one.
                    this.requestSender.sendRequest(AlbumPhotoActivity.class.getSimpleName() + photo.getPhoto_id(), 125, params);
                }
            }
        }
    }

    /**
     * Sends the album id, the owner's id and the current page; the reply comes back as request
     * type 124.
     */
    private void requestPhotos() {
        HashMap<String, String> params = this.user.toQueryAlbumPhotoWithAlbumID(this.album.getAlbum_id(), this.owner.getUser_id(), this.page);
        this.requestSender.sendRequest(AlbumPhotoActivity.class.getSimpleName(), 124, params);
    }

    /**
     * Builds a new list in source order and leaves the source list unchanged.
     */
    private ArrayList<Photo> filterVisible(ArrayList<Photo> source) {
        ArrayList<Photo> visible = new ArrayList<>();

        for(int index = 0; index < source.size(); ++index) {
            Photo photo = source.get(index);
            if(this.isPhotoVisible(photo)) {
                visible.add(photo);
            }
        }

        return visible;
    }

    private void initViews() {
        this.info.setText(this.getResources().getString(R.string.album_photo));
        this.gridView = this.pullView.getRefreshableView();
        // Inflated without a parent and then added to the root layout below.
        this.footerView = LayoutInflater.from(this.mContext).inflate(R.layout.listview_footer_layout, null);
        // A GridView takes no footer view, so the footer sits at the bottom of the screen instead.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activityAlbumPhoto.addView(this.footerView, footerParams);
        this.gridView.setScrollingCacheEnabled(false);
        // Must run after footerView is assigned, because hideFooterLoading looks up views inside
        // it.
        this.hideFooterLoading();
        this.pullView.setOnRefreshListener(this.refreshListener);
        this.pullView.setOnLoadMoreListener(this.loadMoreListener);
    }

    /**
     * The page is incremented before the request and onFail undoes it. For example, from page 2
     * this asks for page 3; if that fails, page returns to 2 and the retry asks for 3 again.
     */
    private void loadNextPage() {
        this.isLoadingMore = true;
        this.pullView.onRefreshComplete();
        this.showFooterLoading();
        ++this.page;
        this.requestPhotos();
    }

    /**
     * pulled is true for a pull gesture or setRefreshing, and false for the first load from
     * onCreate; only the first load shows the loading overlay. If a refresh is already running,
     * this only ends the pull indicator and sends nothing.
     */
    private void refreshPhotos(boolean pulled) {
        if(this.isRefreshing) {
            this.pullView.onRefreshComplete();
        } else {
            this.isRefreshing = true;
            this.setNoResultVisibility(View.GONE);
            if(pulled) {
                this.loading.setVisibility(View.GONE);
            } else {
                this.loading.setVisibility(View.VISIBLE);
            }

            // Clearing hasMore and isLoadingMore blocks further page loads until the page-1 reply
            // decides whether more pages exist.
            this.hasMore = false;
            this.isLoadingMore = false;
            this.page = 1;
            this.hideFooterLoading();
            this.requestPhotos();
        }

    }

    private void setNoResultVisibility(int visibility) {
        this.noResult.setVisibility(visibility);
    }

    /**
     * Builds the URL list in grid order so that position opens the tapped photo. Only the owner
     * gets the edit mode, and its result comes back with request code 1007.
     */
    private void openPreview(int position) {
        ArrayList<String> urls = new ArrayList<>();

        for(int index = 0; index < this.photos.size(); ++index) {
            urls.add(this.photos.get(index).getPhoto_src());
        }

        boolean isOwner = this.owner.getUser_id().equals(this.user.getUser_id());
        ImagePagerActivity.intentFromContext(this).setArrayUri(urls).setPagerPosition(position).setNeedEdit(isOwner).startForResult(1007);
    }

    /**
     * Must run after initViews, which sets gridView, and before refreshPhotos, which needs
     * requestSender.
     */
    private void initAdapter() {
        this.photos = new ArrayList<>();
        this.photoAdapter = new PhotoAdapter();
        this.gridView.setAdapter(this.photoAdapter);
        this.requestSender = new ApiResponseHandler(this);
    }

    /**
     * The chosen image's URI comes back in onActivityResult with request code 1005.
     */
    private void pickImage() {
        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1005);
    }

    protected void hideFooterLoading() {
        View loadingLayout = this.footerView.findViewById(R.id.loading_layout);
        // On API 16 and above the spinner shrinks to zero size and half opacity over 300 ms and
        // becomes GONE only when the animation ends; on older versions it is hidden at once.
        if(Build.VERSION.SDK_INT >= 16) {
            ViewPropertyAnimator animator = loadingLayout.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.5F).setDuration(300L);
            final View animatedView = loadingLayout;
            animator.withEndAction(new Runnable() {
                @Override
                public void run() {
                    animatedView.setVisibility(View.GONE);
                }
            });
        } else {
            loadingLayout.setVisibility(View.GONE);
        }

        this.footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    protected void showLoadFailed() {
        this.footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        TextView loadFailed = (TextView)this.footerView.findViewById(R.id.load_failed);
        loadFailed.setVisibility(View.VISIBLE);
        loadFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onFail already stepped back one page, so loadNextPage's increment retries the
                // page that failed.
                AlbumPhotoActivity.this.loadNextPage();
            }
        });
    }

    protected void showFooterLoading() {
        View loadingLayout = this.footerView.findViewById(R.id.loading_layout);
        // Cancelling drops the pending end action of a shrink still running from
        // hideFooterLoading, which would otherwise hide the spinner just shown. The scale and
        // alpha are then reset, because that animation may have left them reduced.
        loadingLayout.animate().cancel();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setScaleX(1.0F);
        loadingLayout.setScaleY(1.0F);
        loadingLayout.setAlpha(1.0F);

        this.footerView.findViewById(R.id.load_failed).setVisibility(View.GONE);
    }

    private class PhotoAdapter extends BaseAdapter {
        PhotoAdapter() {
        }

        @Override
        public int getCount() {
            // Returns 0 while photos is still null, before initAdapter has run.
            return AlbumPhotoActivity.this.photos == null ? 0 : AlbumPhotoActivity.this.photos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the Photo; the grid's click handling uses the
            // position directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AlbumPhotoActivity.ViewHolder holder;
            // Reuses the holder of a recycled cell so views are looked up only when a cell is
            // first inflated.
            if(convertView == null) {
                convertView = LayoutInflater.from(AlbumPhotoActivity.this.mContext).inflate(R.layout.item_album_photo, parent, false);
                holder = new ViewHolder();
                holder.albumPhotoLayout = (FrameLayout)convertView.findViewById(R.id.albumPhoto);
                holder.photoImage = (ImageView)convertView.findViewById(R.id.imgPhoto);
                convertView.setTag(holder);
            } else {
                holder = (AlbumPhotoActivity.ViewHolder)convertView.getTag();
            }

            Photo photo = AlbumPhotoActivity.this.photos.get(position);
            ImageLoader.displayImage(photo.getPhoto_thumb_src(), holder.photoImage, ImageOptions.defaultOptions);
            // The listener is set again on every bind, so a recycled cell opens its current
            // position and not the one it held before.
            holder.albumPhotoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumPhotoActivity.this.openPreview(position);
                }
            });

            return convertView;
        }
    }
    @OnClick({R.id.back, R.id.rightImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightImage:
                pickImage();
                break;
            default:
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1005) {
            if(resultCode == RESULT_OK) {
                if(data != null) {
                    this.pickedImageUri = data.getData();
                }

                try {
                    // The upload carries the album's id and name plus the compressed image in the
                    // "attach[]" part as JPEG.
                    HashMap<String, String> uploadFields = this.user.toUploadAlbumPhotoWithAlbumID(this.album.getAlbum_id(), this.album.getAlbum_name());
                    RequestParams params = new RequestParams(uploadFields);
                    params.put("attach[]", this.uploadHelper.compressUri(this.pickedImageUri), "image/jpeg");
                    // Shown only after compression succeeded, so an exception thrown there does
                    // not leave a dialog open.
                    UiUtils.showLoadingDialog(this.mContext, false);
                    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            ResponseBean bean = JSON.parseObject(new String(responseBody), ResponseBean.class);
                            UiUtils.dismissDialog();
                            // Status 0 shows a failure toast. Status 1 calls setRefreshing, which
                            // triggers refreshListener and reloads page 1. Any other status only
                            // closes the dialog.
                            if (bean.getStatus() == 0) {
                                AlbumPhotoActivity.this.showButtomToast(AlbumPhotoActivity.this.mContext.getResources().getString(R.string.upload_avatar_fail));
                            } else {
                                if (bean.getStatus() == 1) {
                                    AlbumPhotoActivity.this.pullView.setRefreshing();
                                }

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            UiUtils.dismissDialog();
                        }
                    };
                    // Posted with the shared HTTP client instead of requestSender, so this reply
                    // is handled by the handler above and never reaches onSuccess or onFail.
                    HttpClientHelper.getClient(this.mContext).post(this.mContext, ApiParams.address("https://www.service.example/mobileapi_do.php"), params, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(requestCode == 1007 && resultCode == RESULT_OK) {
            // The preview returns the URLs it removed under "mDelUrls"; the count is set before
            // any delete request is sent, so the replies count down from it.
            ArrayList<String> deletedUrls = data.getStringArrayListExtra("mDelUrls");
            this.pendingDeleteCount = deletedUrls.size();
            this.deleteSelectedPhotos(deletedUrls);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_photo);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        // Both extras must be present, because owner and album are dereferenced right below and in
        // every fetch.
        this.owner = (User) this.getIntent().getSerializableExtra("user");
        this.album = (Album) this.getIntent().getSerializableExtra("album");
        this.uploadHelper = new ImageCompressor(this.mContext, this.user.getPassKey());
        back.setVisibility(View.VISIBLE);
        // Only the album's owner gets the add button that starts pickImage.
        if(this.owner.getUser_id().equals(this.user.getUser_id())) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.ic_add);
        }
        // Order matters: initViews creates gridView and the footer, initAdapter needs gridView,
        // and refreshPhotos needs the adapter and requestSender.
        this.initViews();
        this.initAdapter();
        this.refreshPhotos(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFail(int requestType, int status, String value) {
        if (requestType == 124) {
            // A failed page-1 fetch ends paging and shows the no-result view, but leaves the
            // photos already listed in place.
            if (this.isRefreshing) {
                this.isRefreshing = false;
                this.hasMore = false;
                this.loading.setVisibility(View.GONE);
                this.pullView.onRefreshComplete();
                this.setNoResultVisibility(View.VISIBLE);
            } else {
                // After a failed next page, hasMore stays true and the page goes back one step, so
                // the retry text or a later scroll can ask for the same page again.
                this.hasMore = true;
                this.isLoadingMore = false;
                --this.page;
                this.showLoadFailed();
            }
        } else {
            // A failed delete counts down like a successful one, so one failure does not hold back
            // the final refresh.
            if (requestType == 125 && --this.pendingDeleteCount == 0) {
                UiUtils.dismissDialog();
                this.pullView.setRefreshing();
            }

        }
    }

    @Override
    public void onSuccess(int requestType, int status, Object result) {
        if (requestType == 124) {
            ArrayList<Photo> received;

            if (this.isRefreshing) {
                this.isRefreshing = false;
                this.loading.setVisibility(View.GONE);
                this.pullView.onRefreshComplete();
                this.setNoResultVisibility(View.GONE);
                this.pullView.setVisibility(View.VISIBLE);
                received = ((AlbumPhoto) result).getPhoto_rs();
                // hasMore uses the raw count. For example, 10 received with 3 hidden leaves 7
                // shown, and hasMore is still true.
                this.hasMore = received.size() >= this.pageSize;
                ArrayList<Photo> visible = this.filterVisible(received);
                this.photos.clear();
                this.photos.addAll(visible);
                this.photoAdapter.notifyDataSetChanged();
            } else {
                this.isLoadingMore = false;
                received = ((AlbumPhoto) result).getPhoto_rs();
                // An empty next page ends paging without changing the list.
                if (received.size() == 0) {
                    this.hasMore = false;
                    this.hideFooterLoading();
                } else {
                    this.hasMore = received.size() >= this.pageSize;
                    ArrayList<Photo> visible = this.filterVisible(received);
                    this.photos.addAll(visible);
                    this.photoAdapter.notifyDataSetChanged();
                    this.hideFooterLoading();
                }
            }
        } else {
            // The refresh starts only after the reply to the last delete, so the reloaded page
            // reflects every deletion.
            if (requestType == 125 && --this.pendingDeleteCount == 0) {
                UiUtils.dismissDialog();
                this.pullView.setRefreshing();
            }

        }
    }

    /**
     * Both a pull gesture and pullView.setRefreshing, used after uploads and deletes, arrive here.
     */
    private PullToRefreshBase.OnRefreshListener<GridView> refreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            AlbumPhotoActivity.this.refreshPhotos(true);
        }
    };

    /**
     * Does nothing unless the last page was full and no next-page request is still outstanding.
     */
    private PullToRefreshBase.OnLoadMoreListener loadMoreListener = new PullToRefreshBase.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(!AlbumPhotoActivity.this.hasMore) {
                return;
            }
            if(AlbumPhotoActivity.this.isLoadingMore) {
                return;
            }
            AlbumPhotoActivity.this.loadNextPage();
        }
    };


    /**
     * pickImage, openPreview and onActivityResult use the literal values 1005 and 1007 directly;
     * these fields hold the same numbers.
     */
    private final int pickImageRequestCode = 1005;
    private final int spareRequestCode = 1006;
    private final int deletePhotoRequestCode = 1007;
}
