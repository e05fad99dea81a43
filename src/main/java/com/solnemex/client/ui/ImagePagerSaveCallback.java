package com.solnemex.client.ui;

/**
 * Ties one save-image download to the pager page that started it, so SaveImageResponseHandler can
 * report the result on that page.
 */
class ImagePagerSaveCallback {
    final ImagePagerFragment fragment;

    ImagePagerSaveCallback(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }
}
