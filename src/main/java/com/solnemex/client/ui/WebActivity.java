/*
 * Shows a web page in an in-app WebView, taking the page address and a header title from the
 * launching intent. onCreate binds the views and sets the header. It then installs a chrome client
 * that drives the progress bar and the header text, and a client that keeps navigation inside this
 * WebView, before loading the page. The header falls back to the URL when neither the intent nor
 * the page supplies a title.
 */
package com.solnemex.client.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;

import lib.status.bar.StatusBarUtil;

/** @noinspection ALL*/
public class WebActivity extends BaseActivity {

    /**
     * Header text as first set from the intent; at load completion it shows whether the page has
     * replaced the header since.
     */
    String initialTitle = "";
    /**
     * Default address, replaced in onCreate by the url extra before anything loads.
     */
    protected String pageUrl = "http://www.webportal.example";
    protected boolean loadingFlag = false;
    protected String pageTitle = "";

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.left) TextView left;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.rightText) TextView rightText;
    @BindView(R.id.rightImage) ImageView rightImage;
    @BindView(R.id.right) LinearLayout right;
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.activity_web) RelativeLayout activityWeb;

    /**
     * Loads each requested URL in the same WebView and returns true to mark it handled, so links
     * never leave for an external browser.
     */
    public static class CustomWebViewClient extends WebViewClient {
        Context context;

        public CustomWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before back and info
     * are used, or those fields are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE,true);

        // 获取title
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        back.setVisibility(View.VISIBLE);
        info.setText(pageTitle);
        // Read back from the TextView instead of copied from pageTitle: when the extra is missing
        // the view holds empty text, so the later equality check compares like with like.
        initialTitle = info.getText().toString();

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress 100 means the load is done. Example: there is no title extra and the
                // page reports only an empty title, so info still equals initialTitle ("") and
                // pageTitle is empty; the header then shows pageUrl.
                if (newProgress == 100) {

                    String tmpTile = info.getText().toString();
                    if (initialTitle.equals(tmpTile) && TextUtils.isEmpty(pageTitle)) {
                        info.setText(pageUrl);
                    }

                    // Hides the bar and runs a 500 ms fade from full to zero alpha on it; the end
                    // callback sets it invisible again.
                    progressBar.setVisibility(View.INVISIBLE);
                    AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                    aa.setDuration(500);
                    aa.setAnimationListener(new Animation.AnimationListener() {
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
                    progressBar.startAnimation(aa);
                } else {
                    // Any progress below 100, including the start of a later navigation, shows the
                    // bar again.
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 获取title
                if (!TextUtils.isEmpty(title)) {
                    // Empty titles are skipped, so the header keeps the intent title and the URL
                    // fallback can still apply.
                    info.setText(title);
                }
            }
        });

        // JavaScript is on, the page's wide viewport is honored and overview mode is on, so pages
        // lay out at their own viewport width and open zoomed out to fit the screen.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        // 设置新页面刚打开时以广大模式显示
        webSetting.setLoadWithOverviewMode(true);

        // Replaces the plain WebViewClient set earlier. It must be in place before loadUrl, so
        // that links on the first page already stay in this view.
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.loadUrl(pageUrl);
    }
}
