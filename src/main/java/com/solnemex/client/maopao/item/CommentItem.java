/*
 * Binds one comment row, showing its author, time and formatted text. The constructor looks up the
 * child views once and sets their listeners. setContent can then be called again to rebind the
 * same row to another News.Comment.
 */
package com.solnemex.client.maopao.item;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solnemex.client.R;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.ContentFormatter;
import com.solnemex.client.util.CopyLongClickListener;
import com.solnemex.client.util.LinkMovementHelper;
import com.solnemex.client.module.News;

/**
 * 单条评论
 *
 */
class CommentItem {

    private TextView name;
    private TextView time;
    private TextView comment;
    private View layout;

    public CommentItem(View cv, View.OnClickListener listener, int lpSpace) {
        layout = cv;
        cv.setOnClickListener(listener);
        name = (TextView) cv.findViewById(R.id.comment_name);
        time = (TextView) cv.findViewById(R.id.comment_time);
        comment = (TextView) cv.findViewById(R.id.comment_content);
        // The link movement method makes links in the text clickable, and the long-click listener
        // lets the user copy the comment.
        comment.setMovementMethod(LinkMovementHelper.getInstance());
        comment.setOnClickListener(listener);
        comment.setOnLongClickListener(CopyLongClickListener.getListener());
    }

    public void setContent(News.Comment comment, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // The comment object is tagged on both the row and the text view, under the same key, so
        // either click target can find it. The raw content goes under a second key.
        layout.setTag(R.id.comment, comment);
        this.comment.setTag(R.id.comment, comment);
        this.comment.setTag(R.id.commentArea, comment.getContent());

        name.setText(comment.getVisitor_name());
        time.setText(comment.getAdd_time());
        // The content first goes through ContentFormatter. Its text is then wrapped in a grey font
        // tag and parsed as HTML, so the image getter and tag handler can turn inline markup into
        // spans.
        CommonUtils.TextBlock tb = ContentFormatter.format(comment.getContent());
        this.comment.setText(Html.fromHtml("<font color='#ff696969'>" + tb.text + "</font>", imageGetter, tagHandler));
    }

    public void setVisibility(int vis) {
        layout.setVisibility(vis);
    }
}
