/*
 * Shows the details of one ReceiveGift received as the Serializable intent extra "gift". When the
 * image URL ends in ".gif", loadGifImage submits a GifDownloadTask to a single-thread executor;
 * the task reads the whole response into a direct ByteBuffer, and its done() passes the buffer to
 * showGif or the exception to onGifLoadError. showGif decodes a GifDrawable on that worker thread
 * and posts it to gifGiftIcon on the UI thread. onGifLoadError falls back to ImageLoader on
 * ivGiftIcon, which is also the direct path for every other URL. onDestroy shuts the executor
 * down.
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
import androidx.appcompat.app.AppCompatActivity;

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

//礼物赠送和接收的详情页
public class GiftSendDetailActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImage)
    ImageView rightImage;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.tv_send_nickname)
    TextView tvSendNickname;
    @BindView(R.id.iv_gift_icon)
    ImageView ivGiftIcon;
    @BindView(R.id.gif_gift_icon)
    GifImageView gifGiftIcon;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_gift_receive_message)
    TextView tvGiftReceiveMessage;
    @BindView(R.id.receive_message_layout)
    LinearLayout receiveMessageLayout;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.gift_bg)
    RelativeLayout giftBg;
    @BindView(R.id.activity_gift_send_detail)
    RelativeLayout activityGiftSendDetail;

    /**
     * Set in onCreate before loadGifImage runs, and read later by the download task and by the
     * error fallback.
     */
    private String giftImageUrl = "";
    private ReceiveGift gift;
    // Downloads the gif into a direct buffer of the announced Content-Length
    @RequiresApi(14)
    public class GifDownloadTask extends FutureTask<ByteBuffer> {
         /**
          * done() reads the activity through this reference and quietly drops the result if it has
          * been cleared.
          */
         private final WeakReference<GiftSendDetailActivity> activityRef;
         public GifDownloadTask(GiftSendDetailActivity activity) {
              super(new Callable<ByteBuffer>() {
                   @Override
                   public ByteBuffer call() throws Exception {
                        // The URL is read when the task runs, not when it is built.
                        URL url = new URL(activity.giftImageUrl);
                        URLConnection conn = url.openConnection();
                        conn.connect();
                        // getContentLength returns -1 when the header is missing. The buffer must
                        // be sized before reading, so that case throws, and the exception reaches
                        // onGifLoadError wrapped in an ExecutionException.
                        int contentLength = conn.getContentLength();
                        if (contentLength < 0) {
                             throw new IOException("Content-Length not present");
                        }
                        // For a Content-Length of 20480, the buffer has capacity and limit 20480
                        // with position 0, and the loop below runs until position reaches 20480.
                        ByteBuffer buf = ByteBuffer.allocateDirect(contentLength);
                        ReadableByteChannel channel = Channels.newChannel(conn.getInputStream());
                        try {
                             // A single read may fill only part of the buffer, so reading repeats.
                             // A return of -1 means the stream ended while room was left, and that
                             // counts as a failure.
                             while (buf.remaining() > 0) {
                                  if (channel.read(buf) < 0) {
                                       throw new IOException("Stream ended before Content-Length bytes were read");
                                  }
                             }
                        } finally {
                             // The channel is closed both after a full read and after the
                             // short-stream exception.
                             channel.close();
                        }
                        return buf;
                   }
              });
              this.activityRef = new WeakReference<>(activity);
         }
         @Override
         protected void done() {
              // Returning here skips both showGif and onGifLoadError.
              GiftSendDetailActivity activity = activityRef.get();
              if (activity == null) {
                   return;
              }
              try {
                   // get() does not block at this point because the task has already completed. An
                   // exception thrown by call() comes out as an ExecutionException.
                   activity.showGif(get());
              } catch (InterruptedException ex) {
                   // Restores the interrupt flag that get() cleared when it threw.
                   Thread.currentThread().interrupt();
              } catch (ExecutionException ex) {
                   activity.onGifLoadError(ex);
              }
         }
    }

    /**
     * Called on the worker thread. It logs the error, then on the UI thread swaps the gif view for
     * the plain ImageView and loads the same URL through ImageLoader.
     */
    public void onGifLoadError(Exception e) {
         e.printStackTrace();
         runOnUiThread(new Runnable() {
              @Override
              public void run() {
                   gifGiftIcon.setVisibility(View.GONE);
                   ivGiftIcon.setVisibility(View.VISIBLE);
                   ImageLoader.displayImage(giftImageUrl, ivGiftIcon, ImageOptions.defaultOptions);
              }
         });
    }
    /**
     * A single thread runs downloads one at a time. onDestroy shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private void loadGifImage() {
         executor.submit(new GifDownloadTask(this));
    }

    /**
     * Decoding runs on the caller's thread, which is the download thread. Only the view update is
     * posted. A decoding IOException is only logged.
     */
    public void showGif(ByteBuffer buf) {
         try {
              final GifDrawable gifDrawable = new GifDrawable(buf);
              // called from the download thread; views may only be touched on the UI thread
              runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                        gifGiftIcon.setImageDrawable(gifDrawable);
                   }
              });
         } catch (IOException ex) {
              ex.printStackTrace();
         }
    }

    /**
     * The binding class calls this method and then onClick(View) for the same tap on back.
     */
    @OnClick(R.id.back)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_send_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE,true);
        // GiftSendFragment.openDetail puts the gift under this key. getImg() must not return null,
        // because endsWith is called on it next.
        gift = (ReceiveGift) getIntent().getSerializableExtra("gift");
        back.setVisibility(View.VISIBLE);
        info.setText(R.string.my_gift_detail);
        giftImageUrl = gift.getImg();
        // The check is case-sensitive. ".../a.gif" takes the download path, while ".../a.GIF" or
        // ".../a.png" goes to ImageLoader.
        if(giftImageUrl.endsWith(".gif")){
            ivGiftIcon.setVisibility(View.GONE);
            gifGiftIcon.setVisibility(View.VISIBLE);
            loadGifImage();
        }
        else {
            ivGiftIcon.setVisibility(View.VISIBLE);
            gifGiftIcon.setVisibility(View.GONE);
            ImageLoader.displayImage(giftImageUrl, ivGiftIcon, ImageOptions.defaultOptions);
        }
        tvSendNickname.setText(gift.getTo_user_name());
        tvGiftName.setText(gift.getTitle());
        tvReceiveTime.setText(gift.getShijian());
        // The message view is shown only for a non-empty message. Otherwise it keeps the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(gift.getZengyan())){
            tvGiftReceiveMessage.setVisibility(View.VISIBLE);
            tvGiftReceiveMessage.setText(gift.getZengyan());
        }
        // The money and status resource strings are format patterns that receive getZuan() and
        // getGift_state().
        tvGiftPrice.setText(String.format(getResources().getString(R.string.money), gift.getZuan()));
        tvState.setText(String.format(getResources().getString(R.string.status),gift.getGift_state()));
    }

    @Override
    public void onDestroy() {
         // shutdownNow interrupts a running download and drops queued ones. The task's done() may
         // still run afterwards, which is why it checks its weak reference.
         executor.shutdownNow();
         super.onDestroy();
    }
    @OnClick({R.id.back, R.id.tv_send_nickname})
    public void onClick(View view) {
        // Only the back id has a case here. Taps on tv_send_nickname reach the default branch and
        // do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }
}
