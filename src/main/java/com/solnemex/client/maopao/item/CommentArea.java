/*
 * Binds a moment's comments to five fixed slots. The constructor wraps each slot view in a
 * CommentItem that shares one click listener, and displayContentData fills the slots in list
 * order. Comments beyond the fifth are not shown.
 */
package com.solnemex.client.maopao.item;

import android.text.Html;
import android.view.View;

import com.solnemex.client.R;
import com.solnemex.client.module.News;
import com.solnemex.client.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 评论区域
 *
 * The first comments of a moment in the slots R.id.comment0..comment4 inside R.id.commentArea.
 * Slots without a comment are hidden, and so is the whole area when there is none.
 */
public class CommentArea {

    /**
     * Comments appear in this order, and the array's length sets how many slots exist.
     */
    private static final int[] COMMENT_IDS = {R.id.comment0, R.id.comment1, R.id.comment2, R.id.comment3, R.id.comment4};

    private final View commentArea;
    private final CommentItem[] items = new CommentItem[COMMENT_IDS.length];
    private final Html.ImageGetter imageGetter;

    public CommentArea(BaseActivity activity, View itemView, View.OnClickListener commentClickListener, Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
        commentArea = itemView.findViewById(R.id.commentArea);
        for (int i = 0; i < COMMENT_IDS.length; i++) {
            items[i] = new CommentItem(itemView.findViewById(COMMENT_IDS[i]), commentClickListener, 0);
        }
    }

    public void displayContentData(News news) {
        ArrayList<News.Comment> comments = news.getComment();
        // A null list counts as zero and hides the area. For example, 2 comments show slots 0 and
        // 1 and hide 2 to 4, while 7 comments fill all five slots.
        int count = comments == null ? 0 : comments.size();
        commentArea.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < items.length; i++) {
            if (i < count) {
                items[i].setContent(comments.get(i), imageGetter, null);
                items[i].setVisibility(View.VISIBLE);
            } else {
                items[i].setVisibility(View.GONE);
            }
        }
    }
}
