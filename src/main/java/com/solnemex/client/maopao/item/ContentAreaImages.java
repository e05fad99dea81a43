package com.solnemex.client.maopao.item;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnemex.client.R;
import com.solnemex.client.module.News;
import com.solnemex.client.ui.BaseActivity;
import com.solnemex.client.util.CommonUtils;
import com.solnemex.client.util.ContentFormatter;
import com.solnemex.client.util.ImageOptions;

import java.util.ArrayList;

import cn.jzvd.JzvdStd;

/**
 * 正文和图片网格
 *
 * Text plus up to six images in two rows (R.id.imageLayout0, R.id.imageLayout1, each a row of
 * three ImageViews). An image's tag is a MessageQueue of all URLs without "thumb_" and its own
 * index, read by the image click listener. A chat bubble may also hold R.id.videoLayout, where a
 * video player is added for video messages.
 */
public class ContentAreaImages extends ContentAreaBase {

    protected View imageLayout0;
    protected View imageLayout1;
    protected ImageOptions imageLoad;
    protected DisplayImageOptions imageOptions;
    private final ArrayList<ImageView> images = new ArrayList<ImageView>();
    private final ViewGroup videoLayout;
    private JzvdStd videoPlayer;
    private final int imageSize;

    /**
     * imageSize is the side of one grid image in pixels.
     */
    public ContentAreaImages(View cc, View.OnClickListener contentClickListener, View.OnClickListener imageClickListener,
                             Html.ImageGetter imageGetter, ImageOptions imageLoad, int imageSize) {
        super(cc, contentClickListener, imageGetter);
        this.imageLoad = imageLoad;
        this.imageOptions = ImageOptions.defaultOptions;
        this.imageSize = imageSize;
        imageLayout0 = cc.findViewById(R.id.imageLayout0);
        imageLayout1 = cc.findViewById(R.id.imageLayout1);
        for (View row : new View[]{imageLayout0, imageLayout1}) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView image = (ImageView) group.getChildAt(i);
                if (imageSize > 0) {
                    ViewGroup.LayoutParams lp = image.getLayoutParams();
                    lp.width = imageSize;
                    lp.height = imageSize;
                    image.setLayoutParams(lp);
                }
                image.setOnClickListener(imageClickListener);
                image.setFocusable(false);
                images.add(image);
            }
        }
        videoLayout = (ViewGroup) cc.findViewById(R.id.videoLayout);
    }

    /**
     * Shows the first URLs in the grid cells, in order, and hides the cells left over.
     */
    protected void setImageUrl(ArrayList<String> imgUrl) {
        ArrayList<String> fullUrls = new ArrayList<String>();
        for (String url : imgUrl) {
            fullUrls.add(url.replace("thumb_", ""));
        }
        for (int i = 0; i < images.size(); i++) {
            ImageView image = images.get(i);
            if (i < imgUrl.size()) {
                image.setVisibility(View.VISIBLE);
                imageLoad.loadImage(image, imgUrl.get(i), imageOptions);
                image.setTag(new BaseActivity.MessageQueue(fullUrls, i, false));
            } else {
                image.setVisibility(i < 3 && imgUrl.size() > 1 ? View.INVISIBLE : View.GONE);
                image.setTag(null);
            }
        }
    }

    private void setText(String html) {
        if (TextUtils.isEmpty(html)) {
            content.setVisibility(View.GONE);
            content.setText("");
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(Html.fromHtml(html, imageGetter, null));
        }
    }

    private void showVideo(String videoSrc) {
        if (videoLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(videoSrc)) {
            videoLayout.setVisibility(View.GONE);
            return;
        }
        if (videoPlayer == null) {
            videoPlayer = new JzvdStd(videoLayout.getContext());
            int width = imageSize > 0 ? imageSize * 2 : FrameLayout.LayoutParams.MATCH_PARENT;
            int height = imageSize > 0 ? imageSize * 3 / 2 : FrameLayout.LayoutParams.WRAP_CONTENT;
            videoLayout.addView(videoPlayer, new FrameLayout.LayoutParams(width, height));
        }
        videoLayout.setVisibility(View.VISIBLE);
        videoPlayer.setUp(videoSrc, "");
    }

    /**
     * A moment (News): the title and the text joined by four spaces, then its images.
     */
    @Override
    public void setData(Object item) {
        News news = (News) item;
        CommonUtils.TextBlock titleBlock = ContentFormatter.parseTitle(news.getTitle());
        CommonUtils.TextBlock contentBlock = ContentFormatter.parseContent(news.getContent());
        String text = titleBlock.text;
        if (TextUtils.isEmpty(text)) {
            text = contentBlock.text;
        } else if (!TextUtils.isEmpty(contentBlock.text)) {
            text = text + "    " + contentBlock.text;
        }
        setText(text);
        setTag(news);
        showVideo(null);
        setImageUrl(contentBlock.lines);
    }

    /**
     * A chat message: requestType 0 is text (emoji codes drawn as pictures, line breaks kept),
     * 1 an image at videoSrc, 2 a video at videoSrc.
     */
    public void setData(int requestType, String contentText, String videoSrc) {
        ArrayList<String> urls = new ArrayList<String>();
        if (requestType == 1) {
            setText(null);
            showVideo(null);
            if (!TextUtils.isEmpty(videoSrc)) {
                urls.add(videoSrc);
            }
        } else if (requestType == 2) {
            setText(null);
            showVideo(videoSrc);
        } else {
            String html = contentText == null ? "" : CommonUtils.emojiToTag(
                    TextUtils.htmlEncode(contentText).replace("  ", " &nbsp;")).replace("\n", "<br>");
            setText(html);
            showVideo(null);
        }
        setImageUrl(urls);
    }
}
