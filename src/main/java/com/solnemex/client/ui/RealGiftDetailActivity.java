/*
 * Shows one gift's details and lets the user go on to buy it for the recipient passed in. onCreate
 * reads the gift, recipient and showgif flag from the intent and requests the full gift with
 * action 131. onSuccess replaces the gift, enables the buy button and fills the views in bindGift,
 * while onFail disables buying. Animated images are fetched by GifDownloadTask on a single
 * background thread into a direct buffer and handed to the main thread, with a fallback to the
 * static image loader on failure. onDestroy shuts that thread down.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.RealGift;
import com.solnemex.client.module.User;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.util.ImageLoader;
import com.solnemex.client.util.ImageOptions;
import com.solnemex.client.util.UiUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import lib.status.bar.StatusBarUtil;

public class RealGiftDetailActivity extends BaseActivity implements ResultCallback {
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
    @BindView(R.id.gif_gift_icon)
    GifImageView gifGiftIcon;
    @BindView(R.id.iv_gift_icon)
    ImageView ivGiftIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shipping)
    TextView tvShipping;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_faq)
    LinearLayout llFaq;
    @BindView(R.id.tv_faq)
    TextView tvFaq;
    @BindView(R.id.buy)
    Button buy;
    @BindView(R.id.activity_real_gift_detail)
    LinearLayout activityRealGiftDetail;
    @BindView(R.id.ll_ship)
    LinearLayout llShip;
    /**
     * Starts as the summary passed in the intent, used for its id. onSuccess replaces it with the
     * server's record before anything is bound.
     */
    private RealGift gift;
    private TimedEventLogger presenter;
    /**
     * Recipient, passed unchanged to the purchase screen.
     */
    private User toUser;
    /**
     * One worker, so downloads run one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Each download task copies this field when the task is created, so it fetches the image
     * that bindGift stored just before.
     */
    private String imageUrl = "";
    /**
     * Read from the showgif extra; lets a .jpg image take the animated path too.
     */
    private boolean showGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_gift_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.gift_detail_title));
        gift = (RealGift) getIntent().getSerializableExtra("gift");
        toUser = (User) getIntent().getSerializableExtra("toUser");
        showGif = getIntent().getBooleanExtra("showgif", false);
        presenter = new ApiResponseHandler(this);
        // The dialog stays up until one of the callbacks dismisses it.
        UiUtils.showLoadingDialog(mContext, false);
        HashMap<String, String> params = user.toGetGiftDetail(gift.getId());
        presenter.sendRequest(RealGiftDetailActivity.class.getSimpleName(), 131, params);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running download, drops queued ones and makes loadGifAsync
        // submit nothing afterwards.
        executor.shutdownNow();
        super.onDestroy();
    }

    //异步下载图片
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public class GifDownloadTask extends FutureTask<ByteBuffer> {
        /**
         * Lets done skip the display once the activity has been garbage collected.
         */
        private final WeakReference<RealGiftDetailActivity> activityRef;

        public GifDownloadTask(final RealGiftDetailActivity activity) {
            super(new Callable<ByteBuffer>() {
                private final String url = activity.imageUrl;

                @Override
                public ByteBuffer call() throws Exception {
                    final ByteBuffer buffer;
                    URLConnection conn = new URL(url).openConnection();
                    conn.connect();
                    // Content-Length fixes the buffer size: for 4096, the buffer holds exactly
                    // 4096 bytes and the loop reads until none remain. A missing length reports -1
                    // and fails here.
                    int length = conn.getContentLength();
                    if (length < 0) throw new IOException("Content-Length not present");
                    // We need a direct byte buffer,
                    // so we can't use ByteArrayOutputStream and toByteArray()
                    buffer = ByteBuffer.allocateDirect(length);
                    final ReadableByteChannel src = Channels.newChannel(conn.getInputStream());
                    try {
                        while (buffer.remaining() > 0) {
                            // read returns -1 at end of stream. Ending before the buffer is full
                            // fails the task instead of returning partial data.
                            if (src.read(buffer) < 0) throw new IOException("Stream ended before Content-Length bytes");
                        }
                    } finally {
                        // Closing the channel closes the connection's input stream whether the
                        // read finished or failed.
                        src.close();
                    }
                    return buffer;
                }
            });
            activityRef = new WeakReference<RealGiftDetailActivity>(activity);
        }

        @Override
        protected void done() {
            final RealGiftDetailActivity activity = activityRef.get();
            if (activity == null) return;
            try {
                activity.showGifFromBuffer(get());
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the executor's thread still sees the
                // interruption.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                activity.onGifLoadError(e);
            }
        }
    }

    private void loadGifAsync() {
        // After onDestroy the executor rejects new work, so this check avoids a rejected
        // submission when a reply arrives late.
        if (executor.isShutdown()) return;
        executor.submit(new GifDownloadTask(this));
    }

    private void bindGift() {
        imageUrl = gift.getImg();
        //判断文件后缀是gif和jpg格式 显示类型不同
        if (imageUrl.endsWith(".gif") || (imageUrl.endsWith(".jpg") && showGif)) {
            gifGiftIcon.setVisibility(View.VISIBLE);
            ivGiftIcon.setVisibility(View.GONE);
            loadGifAsync();
        } else {
            ivGiftIcon.setVisibility(View.VISIBLE);
            gifGiftIcon.setVisibility(View.GONE);
            ImageLoader.displayImage(imageUrl, ivGiftIcon, ImageOptions.defaultOptions);
        }

        tvName.setText(gift.getTitle());
        tvPrice.setText(String.format(getResources().getString(R.string.money), gift.getMoney()));
        tvMemberPrice.setText(String.format(getResources().getString(R.string.money), gift.getHuiyuan_money()));
        tvShipping.setText("Free");
        // Type "1" hides the detail, shipping and FAQ sections. Other types show detail and
        // shipping and leave the FAQ section as the layout has it.
        if (gift.getType().equals("1")) {
            llDetail.setVisibility(View.GONE);
            llShip.setVisibility(View.GONE);
            llFaq.setVisibility(View.GONE);
        } else {
            llDetail.setVisibility(View.VISIBLE);
            // Gift content is HTML and is rendered with its markup.
            tvDetail.setText(Html.fromHtml(gift.getContent()));
            llShip.setVisibility(View.VISIBLE);
        }
        // FAQ text is fixed and the same for every gift.
        tvFaq.setText(Html.fromHtml("<p><strong>Member price:</strong> Yellow Diamond Member enjoy 5% discount. Therefore, we recommend that you upgrade your membership so you can enjoy the benefits.<br>\n<strong>Shipping time:</strong> After the gift purchase is successful, we will be shipped within 24 hours. If you are using an electronic check payments, you need to pay a success, then we can ship. Electronic check payment success may need 3-15 days.<br>\n<strong>Arrival time:</strong> Probably need 2-7 days. Besides, as we all know that International shipping requires more complicated shipping procedures, such as both countries customs, transit stations etc., it will probably take longer time for your gifts to arrive at the final destination. Much Appreciate for your understanding on this uncontrollable matter.<br>\n<strong>Cancel Order:</strong> If you want to cancel your order, please contact us within 12 hours. Our email is \"service@shop.example\". More than 12 hours, you will not be able to cancel the order, because the gift has been packaged and sent. Thank you for your understanding and support.\n</p>"));
    }

    /**
     * Called from the download thread, so the fallback to the static loader is posted to the main
     * thread, loading the same imageUrl.
     */
    public void onGifLoadError(Exception e) {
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

    public void showGifFromBuffer(final ByteBuffer buffer) {
        // called from the download thread; views may only be touched on the main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // GifDrawable decodes straight from the buffer. Undecodable data is only
                    // logged, and the animated view gets no image from this task.
                    final GifDrawable drawable = new GifDrawable(buffer);
                    gifGiftIcon.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buy:
                // Passes the loaded gift and the recipient on to GiftPayActivity.
                Intent intent = new Intent(mContext, GiftPayActivity.class);
                intent.putExtra("gift", gift);
                intent.putExtra("toUser", toUser);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onFail(int action, int errorEvent, String message) {
        // Turns buying off so the purchase screen is not opened with the unloaded summary gift.
        if (action == 131) {
            UiUtils.dismissDialog();
            showButtomToast(message);
            buy.setEnabled(false);
        }
    }

    @Override
    public void onSuccess(int action, int code, Object result) {
        if (action == 131) {
            UiUtils.dismissDialog();
            // Replaces the intent's gift, so bindGift and the buy intent use the server's record.
            gift = (RealGift) result;
            buy.setEnabled(true);
            bindGift();
        }
    }

}
