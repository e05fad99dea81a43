package com.solnemex.client.util;

import android.view.View;

import com.solnemex.client.ui.BaseActivity;
import com.solnemex.client.ui.ImagePagerActivity;

/**
 * A tap on a post or chat picture opens the image pager. The picture view carries a
 * BaseActivity.MessageQueue tag: the image URLs, the tapped index and whether they are private.
 */
public class ImageClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    public ImageClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof BaseActivity.MessageQueue)) {
            return;
        }
        BaseActivity.MessageQueue images = (BaseActivity.MessageQueue) tag;
        ImagePagerActivity.intentFromContext(activity)
                .setArrayUri(images.messages)
                .setPagerPosition(images.duration)
                .setPrivate(images.flag)
                .start();
    }
}
