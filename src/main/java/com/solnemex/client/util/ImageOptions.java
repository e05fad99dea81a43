package com.solnemex.client.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solnemex.client.R;

/**
 * The app's image display options, and a small loader object that screens and list items hold.
 */
public class ImageOptions {

    /**
     * Used by every image that has no options of its own; a screen may replace it.
     */
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bg_listview_gray)
            .showImageForEmptyUri(R.drawable.bg_listview_gray)
            .showImageOnFail(R.drawable.bg_listview_gray)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public void load(ImageView view, String url) {
        ImageLoader.displayImage(url, view, defaultOptions);
    }

    public void loadImage(ImageView view, String url, DisplayImageOptions options) {
        ImageLoader.displayImage(url, view, options);
    }
}
