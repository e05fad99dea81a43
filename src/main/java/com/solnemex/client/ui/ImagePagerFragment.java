package com.solnemex.client.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.solnemex.client.R;
import com.solnemex.client.util.HttpClientHelper;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.widget.progress.CircularProgressBar;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * One page of ImagePagerActivity. It shows the image at uri with the activity's display options,
 * the loading circle while it loads and the load-failed view (tap to retry) when it fails. A long
 * press offers to save the image, except on a private page.
 */
public class ImagePagerFragment extends UserFragment {

    CircularProgressBar circleLoading;
    View imageLoadFail;
    ViewGroup rootLayout;

    boolean isPrivate;
    String uri;
    /**
     * The running save download, or null. SaveImageResponseHandler clears it when it ends.
     */
    RequestHandle saveRequest;

    private ImageView imageView;

    /**
     * A page whose view already exists loads the new image at once; otherwise onCreateView does.
     */
    public void setUri(String uri) {
        this.uri = uri;
        if (imageView != null) {
            showImage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_pager, container, false);
        ButterKnife.bind(this, view);

        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rootLayout.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isPrivate) {
                    return false;
                }
                showSaveMenu();
                return true;
            }
        });
        imageLoadFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage();
            }
        });

        showImage();
        return view;
    }

    private void showImage() {
        imageLoadFail.setVisibility(View.GONE);
        DisplayImageOptions options = null;
        if (getActivity() instanceof ImagePagerActivity) {
            options = ((ImagePagerActivity) getActivity()).displayOptions2;
        }
        ImageLoader.getInstance().displayImage(uri, imageView, options != null ? options : ImageOptions.defaultOptions,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        circleLoading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        circleLoading.setVisibility(View.GONE);
                        imageLoadFail.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        circleLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        circleLoading.setVisibility(View.GONE);
                    }
                });
    }

    private void showSaveMenu() {
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{getResources().getString(R.string.download)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveImage();
                    }
                })
                .show();
    }

    /**
     * Downloads the image into the app's Pictures folder under its own file name. The result is
     * shown by SaveImageResponseHandler; a second save waits until the first has ended.
     */
    void saveImage() {
        if (saveRequest != null || TextUtils.isEmpty(uri)) {
            return;
        }
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getActivity().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        String name = Uri.parse(uri).getLastPathSegment();
        if (name != null) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File file = new File(dir, name);
        saveRequest = HttpClientHelper.getClient(getActivity()).get(getActivity(), uri,
                new SaveImageResponseHandler(new ImagePagerSaveCallback(this), file));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page detached by the pager gets a new view when it comes back.
        imageView = null;
    }

    @Override
    public void onDestroy() {
        if (saveRequest != null) {
            saveRequest.cancel(true);
            saveRequest = null;
        }
        super.onDestroy();
    }
}
