/*
 * Base for a post's text body. It finds the content text view in the given layout and sets link
 * handling, click and copy-on-long-click on it. Later methods swap the click listener, drop the
 * long-click, or tag the view. The image getter is kept for subclasses.
 */
package com.solnemex.client.maopao.item;

import android.text.Html;
import android.view.View;

import com.solnemex.client.R;
import com.solnemex.client.util.CopyLongClickListener;
import com.solnemex.client.util.LinkMovementHelper;
import com.solnemex.client.widget.GifSpanTextView;

/**
 * 正文区域
 *
 */
public class ContentAreaBase {

    protected GifSpanTextView content;
    /**
     * Kept but not used here; subclasses read it when they render HTML that contains images.
     */
    protected Html.ImageGetter imageGetter;

    public ContentAreaBase(View cc, View.OnClickListener contentClickListener, Html.ImageGetter imageGetter) {
        content = (GifSpanTextView) cc.findViewById(R.id.content);
        content.setMovementMethod(LinkMovementHelper.getInstance());
        content.setOnClickListener(contentClickListener);
        content.setOnLongClickListener(CopyLongClickListener.getListener());
        this.imageGetter = imageGetter;
    }

    /**
     * Passing null removes the copy-on-long-click set up in the constructor.
     */
    public void clearConentLongClick() {
        content.setOnLongClickListener(null);
    }

    public void setContentClick(View.OnClickListener contentClickListener) {
        content.setOnClickListener(contentClickListener);
    }

    public void setTag(Object obj) {
        content.setTag(obj);
    }

    public void setData(Object item) {
    }
}
