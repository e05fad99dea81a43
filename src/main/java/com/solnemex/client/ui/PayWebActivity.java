/*
 * Shows a payment page bundled in the app's assets in a WebView and reports finished orders to the
 * server. onCreate reads the purchase details from the Intent and loads the asset page with
 * amount, type and name in its query string. It also exposes this activity to the page's
 * JavaScript as localjs. The page calls a tellServer method with an order id; each one checks that
 * the last started page is the asset page, builds parameters from the Intent values and sends them
 * under its own callback id. The answer reaches onSuccess or onFail, where errorId and payType
 * choose the message.
 */
package com.solnemex.client.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.util.UiUtils;

import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

public class PayWebActivity extends BaseActivity implements ResultCallback {
    /**
     * Base URL that isPaymentPage compares against; the page is loaded with a query string, so
     * matching also accepts a following ? or #.
     */
    private static final String PAYMENT_PAGE = "file:///android_asset/paypal.html";
    String pageTitle = "";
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
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.activity_web)
    RelativeLayout activityWeb;
    protected String title = "";
    private TimedEventLogger payPresenter;
    private String payFlag = "";
    private String friendInfo = "";
    private String freeCharacter;
    private String paymentType = "";
    private String pageUrl = "";
    /**
     * Defaults to 0 when the extra is absent. It is sent in the page URL and picks the dialog in
     * onSuccess.
     */
    private int payType = 0;
    private String itemName = "";
    private String message = "";
    private String recipientName = "";
    private String address = "";
    private String postalCode = "";
    private String giftId = "";
    private String phoneNumber = "";
    private String zuanAmount;
    /**
     * Volatile because onPageStarted writes it on the UI thread, while the bridge methods read it
     * on the thread WebView uses for JavaScript calls.
     */
    private volatile String currentPageUrl = "";

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        payPresenter = new ApiResponseHandler(this);
        title = getIntent().getStringExtra("title");
        payFlag = getIntent().getStringExtra("flag");
        zuanAmount = getIntent().getStringExtra("zuan");
        friendInfo = getIntent().getStringExtra("pengyou");
        paymentType = getIntent().getStringExtra("payment");
        freeCharacter = getIntent().getStringExtra("free_char");
        pageUrl = getIntent().getStringExtra("url");
        payType = getIntent().getIntExtra("type", 0);
        itemName = getIntent().getStringExtra("name");
        message = getIntent().getStringExtra("message");
        recipientName = getIntent().getStringExtra("shouhuoren");
        address = getIntent().getStringExtra("dizhi");
        postalCode = getIntent().getStringExtra("youbian");
        giftId = getIntent().getStringExtra("giftid");
        phoneNumber = getIntent().getStringExtra("dianhua");
        title = getIntent().getStringExtra("title");


        back.setVisibility(View.VISIBLE);
        info.setText(title);

        pageTitle = info.getText().toString();

        webView.setWebViewClient(new WebViewClient());
        // The progress bar follows the page load. At 100 it is made visible and faded out over 500
        // ms, then set INVISIBLE so it keeps its layout space.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    String curPageTitle = info.getText().toString();
                    progressBar.setVisibility(View.VISIBLE);
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
                    animation.setDuration(500);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    progressBar.startAnimation(animation);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    info.setText(title);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to reach the localjs bridge; the two viewport
        // settings fit the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new CustomWebViewClient(this));
        // For example, zuan 100, type 1 and name x give the asset URL with
        // ?amount=100&type=1&name=x, which isPaymentPage accepts through the ? prefix.
        webView.loadUrl("file:///android_asset/paypal.html?amount=" + zuanAmount + "&type=" + payType + "&name=" + itemName);
        webView.addJavascriptInterface(this, "localjs");

    }

    /**
     * Every failure, whatever the callback id, shows the same toast.
     */
    @Override
    public void onFail(int callbackId, int errorId, String errorMessage) {
        UiUtils.showToast(mContext, getResources().getString(R.string.paid_failed), Toast.LENGTH_SHORT);
    }

    /**
     * Only errorId 1 counts as success. For payType 0 with payFlag "0", data is a JSON string
     * whose user_row object is parsed, saved through Login.doSaveUser and then reloaded with
     * curLoginUser. Types 1 and 2 show the same fixed message, while 3 and 4 show the server's
     * text. Any other payType shows nothing.
     */
    @Override
    public void onSuccess(int callbackId, int errorId, Object data) {
        if (errorId == 1) {
            if (payType == 0) {
                if (payFlag.equals("0")) {
                    JSONObject result = JSON.parseObject((String) data);
                    JSONObject user_row = result.getJSONObject("user_row");
                    UserRow userRow = JSON.parseObject(user_row.toJSONString(), UserRow.class);
                    Login.doSaveUser(userRow);
                    Login.curLoginUser();
                }
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.notice))
                        .setMessage(getResources().getString(R.string.paid_success))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (payType == 1) {
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.notice))
                        .setMessage(getResources().getString(R.string.buy_gold_success))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (payType == 2) {
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.notice))
                        .setMessage(getResources().getString(R.string.buy_gold_success))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (payType == 3) {
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.Notice))
                        .setMessage((String) data)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (payType == 4) {
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.Notice))
                        .setMessage((String) data)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

        } else {
            UiUtils.showToast(mContext, getResources().getString(R.string.paid_failed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reads the volatile field once so all three checks see the same value. A URL like
     * PAYMENT_PAGE followed by .bak fails, because it is neither exact nor followed by ? or #.
     */
    private boolean isPaymentPage() {
        String url = currentPageUrl;
        return url != null && (url.equals(PAYMENT_PAGE)
                || url.startsWith(PAYMENT_PAGE + "?") || url.startsWith(PAYMENT_PAGE + "#"));
    }

    /**
     * Sends callback id 116. String.valueOf turns an absent Intent extra into the text null
     * instead of failing.
     */
    @JavascriptInterface
    public void tellServerDiamond(String orderId) {
        if (!isPaymentPage()) {
            return;
        }
        HashMap<String, String> params = user.toUpgradeParams(String.valueOf(payFlag), String.valueOf(zuanAmount),
                String.valueOf(friendInfo), String.valueOf(paymentType), orderId);
        payPresenter.sendRequest(PayWebActivity.class.getSimpleName(), 116, params);
    }

    @JavascriptInterface
    public void tellServerGift(String orderId) {
        if (!isPaymentPage()) {
            return;
        }
        // friendInfo and the address fields are passed as read from the Intent; only payFlag and
        // paymentType go through String.valueOf.
        HashMap<String, String> params = user.toBuyGift(friendInfo,
                message,
                String.valueOf(payFlag),
                recipientName,
                address,
                postalCode,
                phoneNumber,
                giftId,
                String.valueOf(paymentType),
                orderId);
        payPresenter.sendRequest(PayWebActivity.class.getSimpleName(), 132, params);
    }

    @JavascriptInterface
    public void tellServerRecharge(String orderId) {
        if (!isPaymentPage()) {
            return;
        }
        // The second argument is always the fixed value 2, whatever payType holds; callback id
        // 133.
        HashMap<String, String> params = user.toBuyGoldParams(String.valueOf(zuanAmount), String.valueOf(2), orderId);
        payPresenter.sendRequest(PayWebActivity.class.getSimpleName(), 133, params);
    }

    @JavascriptInterface
    public void tellServerGiftList(String orderId) {
        if (!isPaymentPage()) {
            return;
        }
        // Callback id 138; friendInfo goes last, as read from the Intent.
        HashMap<String, String> params = user.toBuyGiftcardParams(String.valueOf(zuanAmount), String.valueOf(paymentType), orderId, friendInfo);
        payPresenter.sendRequest(PayWebActivity.class.getSimpleName(), 138, params);
    }

    @JavascriptInterface
    public void tellServerCharacter(String orderId) {
        if (!isPaymentPage()) {
            return;
        }
        // Callback id 134, with freeCharacter passed through String.valueOf.
        HashMap<String, String> params = user.toBuyCharacterParams(String.valueOf(zuanAmount), String.valueOf(paymentType),
                String.valueOf(freeCharacter), orderId);
        payPresenter.sendRequest(PayWebActivity.class.getSimpleName(), 134, params);
    }

    /**
     * Holds a Context so that onPageStarted can reach the owning PayWebActivity when that is what
     * it was given.
     */
    public static class CustomWebViewClient extends WebViewClient {
        Context context;

        public CustomWebViewClient(Context context) {
            this.context = context;
        }

        /**
         * Every navigation is loaded in this same WebView and reported as handled, so links never
         * leave the activity. The resulting onPageStarted updates currentPageUrl, and bridge calls
         * from any other page are then ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("aaa", url);
            view.loadUrl(url);
            return true;
        }

        /**
         * Records the URL when loading begins, so the bridge check reflects the page that is now
         * loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (context instanceof PayWebActivity) {
                ((PayWebActivity) context).currentPageUrl = url;
            }
        }
    }
}
