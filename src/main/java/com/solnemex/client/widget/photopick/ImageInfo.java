package com.solnemex.client.widget.photopick;

import java.io.Serializable;

/**
 * One picked image; path is the image's URI string (file:// or content://).
 */
public class ImageInfo implements Serializable {

    public String path;

    public ImageInfo(String path) {
        this.path = path;
    }
}
