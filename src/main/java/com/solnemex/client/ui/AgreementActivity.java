/*
 * Shows an agreement text, passed as an HTML string in the intent's "content" extra, inside a
 * WebView under a title bar with a back button. onCreate reads the extra first and only then calls
 * setupWebView, which configures the WebView and loads that HTML.
 */
package com.solnemex.client.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.util.UiUtils;
import lib.status.bar.StatusBarUtil;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.webview) WebView webview;

    private String htmlContent;

    /**
     * Returning true after loadUrl keeps every followed link inside this WebView. The page-started
     * and page-finished hooks do nothing.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        @Override
        public void onPageFinished(WebView webView, String s) {

        }
    };

    private void setupWebView() {
        back.setVisibility(View.VISIBLE);
        info.setText(UiUtils.getStringRes(mContext, R.string.solnemex_agreement));

        webview.setWebViewClient(webViewClient);
        WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(true);
        // JavaScript is enabled, so scripts in the passed HTML run.
        webSettings.setJavaScriptEnabled(true);

        // The long-click listener consumes the event and long clicks are also disabled, so
        // pressing and holding on the page has no effect in this screen.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webview.setLongClickable(false);

        // The base URL lets relative links and resources in the HTML resolve against that address,
        // and the content is read as UTF-8 HTML.
        webview.loadDataWithBaseURL("http://www.vendor.example", htmlContent, "text/html", "utf-8", null);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);

        htmlContent = getIntent().getStringExtra("content");
        setupWebView();
    }
}
