package com.solnemex.client.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnemex.client.MyApplication;

/**
 * Static entry to Universal Image Loader for the whole app.
 */
public class ImageLoader {

    public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // MyApplication configures the loader at start; this covers a view shown before that.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(MyApplication.getContext()));
        }
        loader.displayImage(url, view, options != null ? options : ImageOptions.defaultOptions);
    }
}
