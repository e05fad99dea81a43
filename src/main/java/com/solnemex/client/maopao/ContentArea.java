/*
 * Shows the body images of a post, adding a single-image view to the layout rows handled by
 * ContentAreaImages. setImageUrl picks which of the three image containers is visible from the URL
 * count. It handles the one-image case itself and hands every other count to the superclass.
 */
package com.solnemex.client.maopao;

import android.text.Html;
import android.view.View;

import com.solnemex.client.R;
import com.solnemex.client.maopao.item.ContentAreaImages;
import com.solnemex.client.ui.BaseActivity;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.widget.GifMarkImageView;

import java.util.ArrayList;

/**
 * 正文和图片
 *
 */
public class ContentArea extends ContentAreaImages {

    /**
     * Used only when a post has exactly one image; it takes the same click listener as the grid
     * images.
     */
    private GifMarkImageView imageSingle;

    public ContentArea(View cc, View.OnClickListener contentClickListener, View.OnClickListener imageClickListener,
                       Html.ImageGetter imageGetter, ImageOptions imageOptions, int alphaCardViewResId) {
        super(cc, contentClickListener, imageClickListener, imageGetter, imageOptions, alphaCardViewResId);
        imageSingle = (GifMarkImageView) cc.findViewById(R.id.imageSingle);
        imageSingle.setOnClickListener(imageClickListener);
        imageSingle.setFocusable(false);
        imageSingle.setLongClickable(true);
    }

    @Override
    protected void setImageUrl(ArrayList<String> imgUrl) {
        // Visibility by count: 0 hides everything, 1 shows only imageSingle, 2 shows only the
        // first row, and 3 or more show both rows. The list must not be null.
        if (imgUrl.size() == 0) {
            imageSingle.setVisibility(View.GONE);
            imageLayout0.setVisibility(View.GONE);
            imageLayout1.setVisibility(View.GONE);
        } else if (imgUrl.size() == 1) {
            imageSingle.setVisibility(View.VISIBLE);
            imageLayout0.setVisibility(View.GONE);
            imageLayout1.setVisibility(View.GONE);
        } else if (imgUrl.size() < 3) {
            imageLayout0.setVisibility(View.VISIBLE);
            imageSingle.setVisibility(View.GONE);
            imageLayout1.setVisibility(View.GONE);
        } else {
            imageSingle.setVisibility(View.GONE);
            imageLayout0.setVisibility(View.VISIBLE);
            imageLayout1.setVisibility(View.VISIBLE);
        }

        // For one URL, the thumbnail loads into imageSingle and the tag holds the URL with
        // "thumb_" removed, so "a/thumb_x.jpg" becomes "a/x.jpg". For any other count, including
        // zero, the superclass does the loading.
        if (imgUrl.size() == 1) {
            imageLoad.loadImage(imageSingle, imgUrl.get(0), imageOptions);
            imageSingle.setSource(imgUrl.get(0));
            ArrayList<String> bmm = new ArrayList<String>();
            for (int i = 0; i < imgUrl.size(); i++) {
                bmm.add(imgUrl.get(i).replace("thumb_", ""));
            }
            // The tag pairs the full-size list with index 0, so whatever reads the tag from this
            // view gets the one large image.
            imageSingle.setTag(new BaseActivity.MessageQueue(bmm, 0, false));
        } else {
            // For counts 0, 2 and 3 or more the superclass fills imageLayout0 and imageLayout1,
            // whose visibility was set just above.
            super.setImageUrl(imgUrl);
        }
    }
}
