/*
 * Shows the details of one ReceiveGift passed in the launching intent under "gift": sender name,
 * title, the getShijian text, and the getZengyan text when it is non-empty. An image URL ending in
 * ".gif" goes to the GifImageView, and every other URL is drawn into the plain ImageView by
 * ImageLoader. For a GIF, loadGif submits a GifLoadTask to a single-thread executor, which
 * downloads the whole body into a direct buffer. When the task finishes, done() hands the buffer
 * to showGif, or the failure to onLoadError, which falls back to ImageLoader. Both post their view
 * changes to the UI thread, and onDestroy shuts the executor down.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.module.ReceiveGift;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;

import lib.status.bar.StatusBarUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GiftReceiveDetailActivity extends BaseActivity {
    /**
     * The download Callable reads it through the activity passed to the task. It must be set
     * before loadGif submits the task.
     */
    private String imageUrl="";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.rightImage)
    ImageView rightImage;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.tv_send_nickname)
    TextView tvSendNickname;
    @BindView(R.id.gif_gift_icon)
    GifImageView gifGiftIcon;
    @BindView(R.id.iv_gift_icon)
    ImageView ivGiftIcon;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_gift_receive_message)
    TextView tvGiftReceiveMessage;
    @BindView(R.id.receive_message_layout)
    LinearLayout receiveMessageLayout;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.gift_bg)
    RelativeLayout giftBg;
    @BindView(R.id.activity_gift_receive_detail)
    RelativeLayout activityGiftReceiveDetail;
    private ReceiveGift gift;
    /**
     * With one worker thread, only one download runs at a time, and onDestroy's shutdownNow
     * reaches the running one.
     */
    private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_receive_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        // The extra must be put under the same "gift" key that GiftReceiveFragment.openDetail
        // uses.
        gift = (ReceiveGift) getIntent().getSerializableExtra("gift");
        back.setVisibility(View.VISIBLE);
        info.setText(R.string.my_gift_detail);
        imageUrl=gift.getImg();
        // The suffix test is case-sensitive, so "x.GIF" takes the ImageLoader branch.
        if (imageUrl.endsWith(".gif")) {
            ivGiftIcon.setVisibility(View.GONE);
            gifGiftIcon.setVisibility(View.VISIBLE);
            loadGif();
        }else{
            ivGiftIcon.setVisibility(View.VISIBLE);
            gifGiftIcon.setVisibility(View.GONE);
            ImageLoader.displayImage(imageUrl, ivGiftIcon, ImageOptions.defaultOptions);
        }

        tvSendNickname.setText(gift.getUser_name());
        tvGiftName.setText(gift.getTitle());
        tvReceiveTime.setText(gift.getShijian());
        // The message view is only ever made visible here; when the text is empty, it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(gift.getZengyan())) {
            tvGiftReceiveMessage.setVisibility(View.VISIBLE);
            tvGiftReceiveMessage.setText(gift.getZengyan());
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void loadGif() {
        // The task holds the activity only weakly for done(); the download itself runs on the
        // executor thread.
        loadExecutor.submit(new GifLoadTask(GiftReceiveDetailActivity.this));
    }

    @RequiresApi(14)
    public class GifLoadTask extends FutureTask<ByteBuffer> {
        /**
         * A weak reference lets done() skip delivery once the activity has been collected.
         */
        private final WeakReference<GiftReceiveDetailActivity> activityRef;

        public GifLoadTask(GiftReceiveDetailActivity activity) {
            super(new Callable<ByteBuffer>() {
                @Override
                public ByteBuffer call() throws Exception {
                    // imageUrl is read on the executor thread when call() runs, so it must already
                    // hold the gift's URL.
                    URLConnection connection = new URL(activity.imageUrl).openConnection();
                    connection.connect();
                    final int length = connection.getContentLength();
                    // getContentLength gives -1 without the header, and the buffer must be sized
                    // up front, so the failure ends in onLoadError's fallback.
                    if (length < 0) {
                        throw new IOException("Content-Length not present");
                    }
                    // The GifDrawable constructor used in showGif takes a direct buffer.
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(length);
                    final ReadableByteChannel channel = Channels.newChannel(connection.getInputStream());
                    try {
                        // A single read may fill only part of the buffer, so the loop repeats
                        // until all length bytes have arrived.
                        while (buffer.remaining() > 0) {
                            // read returns -1 at end of stream; a header of 5000 followed by only
                            // 3000 bytes fails here.
                            if (channel.read(buffer) < 0) {
                                throw new IOException("Stream ended before Content-Length");
                            }
                        }
                    } finally {
                        // The channel is closed on success and on both IOExceptions.
                        channel.close();
                    }
                    return buffer;
                }
            });
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void done() {
            // done() runs on the executor thread once call() has returned or thrown.
            final GiftReceiveDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            try {
                // get() does not block here, because the task has already completed.
                activity.showGif(get());
            } catch (InterruptedException e) {
                // good practices is restore interrupt status.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                // ExecutionException wraps whatever call() threw, including both IOExceptions
                // above.
                activity.onLoadError(e);
            }
        }
    }

    public void showGif(final ByteBuffer buffer) {
        try {
            // Decoding happens on the calling download thread; only setting the drawable is
            // posted.
            final GifDrawable gif = new GifDrawable(buffer);
            // called from the download thread; views may only be touched on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gifGiftIcon.setImageDrawable(gif);
                }
            });
        } catch (IOException e) {
            // A decode failure is only logged; the GIF view stays visible without an image.
            e.printStackTrace();
        }
    }

    /**
     * Swaps to the static ImageView and lets ImageLoader load the same imageUrl.
     */
    public void onLoadError(final Exception e) {
        e.printStackTrace();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gifGiftIcon.setVisibility(View.GONE);
                ivGiftIcon.setVisibility(View.VISIBLE);
                ImageLoader.displayImage(imageUrl, ivGiftIcon, ImageOptions.defaultOptions);
            }
        });
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running download and drops any task not yet started.
        loadExecutor.shutdownNow();
        super.onDestroy();
    }
}
