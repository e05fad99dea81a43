/*
 * Binds a list of News posts to recycled list-item views and forwards taps on a post, its author
 * or its comment button to an ItemActionListener. The constructor replaces the shared
 * ImageOptions.defaultOptions that getView uses to load author icons, then computes the image
 * width handed to each ContentArea. getView inflates an item only when no recycled view is given:
 * it wires the click listeners once and keeps the child views in a ViewHolder. Every call then
 * rebinds the News at that position through text and view tags. newsClickListener and
 * userClickListener read their News back from the tapped view's tag, so the tags must be reset on
 * every bind.
 */
package com.solnemex.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.maopao.ContentArea;
import com.solnemex.client.maopao.item.CommentArea;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.News;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.ui.BaseActivity;
import com.solnemex.client.util.ImageClickListener;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.ResourceImageGetter;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {

    /**
     * Backs getCount and getItem; the caller's list is kept by reference, so rows reflect its
     * later changes once notifyDataSetChanged is called.
     */
    private ArrayList<News> newsList;
    private BaseActivity activity;
    /**
     * Pixel width passed to every ContentArea; set once by initImageWidth during construction.
     */
    private int imageWidth;
    private ItemActionListener actionListener;
    private ResourceImageGetter popupHelper;

    public interface ItemActionListener {
        void onNewsClick(News news);

        void onUserClick(User user);

        void onCommentClick(View newsView);
    }

    /**
     * Child views of one inflated item, stored in the item's tag under R.id.MaopaoItem so a
     * recycled view is rebound without repeating findViewById.
     */
    static class ViewHolder {
        View rootView;
        ContentArea contentArea;
        ImageView iconView;
        TextView nameText;
        TextView timeText;
        View commentLikeArea;
        TextView commentCount;
        CommentArea commentArea;
        View[] commentDividers;
        View deleteButton;
    }

    /**
     * Ids of the five comment rows in the item layout; each row's commentTopDivider is found
     * through these, so this array's length fixes how many dividers getView manages.
     */
    final int[] commentViewIds = {
            R.id.comment0,
            R.id.comment1,
            R.id.comment2,
            R.id.comment3,
            R.id.comment4};
    ImageClickListener linkHandler;

    public NewsListAdapter(BaseActivity activity, ArrayList<News> newsList, ItemActionListener actionListener) {
        this.activity = activity;
        this.newsList = newsList;
        this.actionListener = actionListener;
        // Assigns a static field, so every user of ImageOptions.defaultOptions gets these
        // settings, not only this adapter: a gray placeholder while loading, on an empty URI and
        // on failure, memory and disk caching, and RGB_565 at 2 bytes per pixel instead of
        // ARGB_8888's 4.
        ImageOptions.defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_listview_gray)
                .showImageForEmptyUri(R.drawable.bg_listview_gray)
                .showImageOnFail(R.drawable.bg_listview_gray)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // downsample decoded bitmaps by a factor of 4
        ImageOptions.defaultOptions.getDecodingOptions().inSampleSize = 4;
        linkHandler = new ImageClickListener(activity);
        initImageWidth();
    }

    protected void initImageWidth() {

        int maopaoPaddingBottom = MyApplication.screenHeight - 62 - 34 - 6;
        imageWidth = UiUtils.dpToPx(maopaoPaddingBottom) / 3;
        int padding12 = activity.getResources().getDimensionPixelSize(R.dimen.padding_12);
        // Three images fit across the screen after 12-padding on both sides and two 3dp gaps; for
        // example a 1080px screen with 36px padding and 9px gaps gives (1080 - 72 - 18) / 3 =
        // 330px, rounded down by integer division.
        imageWidth = (MyApplication.screenWidth - padding12 * 2 - UiUtils.dpToPx(3) * 2) / 3;
        // Built here, inside the constructor, so it exists before getView passes it to ContentArea
        // and CommentArea.
        popupHelper = new ResourceImageGetter(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        if (newsList == null || newsList.size() == 0)
            return 0;
        return newsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    /**
     * Expects the tapped view's tag to be a News, as getView sets on the root view for each bind.
     */
    protected View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            News news = (News) v.getTag();
            actionListener.onNewsClick(news);
        }
    };

    /**
     * Builds a User holding only the post author's id and name, taken from the News tagged on the
     * icon or name view, and hands it to onUserClick.
     */
    protected View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            News news = (News) v.getTag();
            User user = new User();
            UserRow userRow = new UserRow();
            userRow.setUser_id(news.getUser_id());
            userRow.setUser_name(news.getUser_name());
            user.setUser_row(userRow);
            actionListener.onUserClick(user);
        }
    };

    protected View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = null;

        // Only a fresh inflation builds the holder and attaches listeners; a recycled view keeps
        // the ones attached when it was first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout params declared on the item's root are not
            // applied.
            view = inflater.inflate(R.layout.fragment_maopao_list_item, null);
            holder.rootView = view.findViewById(R.id.MaopaoItem);
            holder.rootView.setOnClickListener(newsClickListener);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.iconView.setOnClickListener(userClickListener);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.nameText.setOnClickListener(userClickListener);
            holder.timeText = (TextView) view.findViewById(R.id.time);
            holder.contentArea = new ContentArea(view, newsClickListener, linkHandler, popupHelper, activity.getImageLoad(), imageWidth);
            holder.commentLikeArea = view.findViewById(R.id.commentLikeArea);
            holder.commentCount = (TextView) view.findViewById(R.id.commentBtn);
            holder.commentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.onCommentClick(view);
                }
            });
            holder.deleteButton = view.findViewById(R.id.deleteButton);
            holder.deleteButton.setOnClickListener(deleteClickListener);
            holder.commentArea = new CommentArea(activity, view, commentClickListener, popupHelper);
            // Dividers are stored in commentViewIds order, so index i below always matches comment
            // row i.
            final View[] dividers = new View[commentViewIds.length];
            for (int i = 0; i < commentViewIds.length; i++) {
                dividers[i] = view.findViewById(commentViewIds[i]).findViewById(R.id.commentTopDivider);
            }
            holder.commentDividers = dividers;
            view.setTag(R.id.MaopaoItem, holder);
        } else {
            view = convertView;
            // Assumes convertView was inflated by this adapter, so its tag holds a ViewHolder.
            holder = (ViewHolder) view.getTag(R.id.MaopaoItem);
        }

        News news = (News) getItem(position);

        holder.commentCount.setText(news.getComment_total());
        ImageLoader.displayImage(news.getUser_ico(), holder.iconView, ImageOptions.defaultOptions);
        holder.iconView.setTag(news.getUser_id());
        holder.nameText.setText(news.getUser_name());
        holder.nameText.setTag(news.getUser_id());
        holder.rootView.setTag(news);
        holder.contentArea.setData(news);
        holder.timeText.setText(news.getDate_time());
        // For the current user's own post, the post id is also stored on the delete button under
        // the R.id.comment key; Login.curLoginUser() must return a user here.
        if(news.getUser_id().equals(Login.curLoginUser().getUser_id())) {
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.deleteButton.setTag(R.id.comment, news.getId());
        }else {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }
        // The comment button carries the News in its tag, and the button itself is the view
        // onCommentClick receives.
        holder.commentCount.setTag(news);

        holder.commentArea.displayContentData(news);

        // These replace the user-id tags set a few lines above; userClickListener casts the tag to
        // News, so these two assignments must stay after those.
        holder.iconView.setTag(news);
        holder.nameText.setTag(news);
        // A divider shows above each comment row whose index is below commentSize - 1. For example
        // 3 comments give moreCommentIndex 2, so dividers 0 and 1 show and 2 to 4 are hidden; 0
        // comments give -1 and hide every divider.
        int commentSize = news.getComment().size();
        int moreCommentIndex = commentSize - 1;
        for (int i = 0; i < commentViewIds.length; i++) {
            if (i < moreCommentIndex)
                holder.commentDividers[i].setVisibility(View.VISIBLE);
            else
                holder.commentDividers[i].setVisibility(View.INVISIBLE);
        }
        // With more comments than rows the last divider stays visible; 7 comments give
        // moreCommentIndex 6, so the loop has already shown all five and this repeats the last
        // one.
        if (commentViewIds.length < commentSize)
            holder.commentDividers[commentViewIds.length - 1].setVisibility(View.VISIBLE);

        return view;
    }

    View.OnClickListener commentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            News.Comment comment = (News.Comment) v.getTag(R.id.comment);
        }
    };
}
