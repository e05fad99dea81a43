package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.util.LanguageManager;

import lib.status.bar.StatusBarUtil;

public class LocalWebActivity extends BaseActivity {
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
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.activity_local_web)
    RelativeLayout activityLocalWeb;

    /**
     * Holds the "target" extra. Values 0 to 5 pick a page, and a missing extra gives 0.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_web);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);

        back.setVisibility(View.VISIBLE);
        selectedIndex = getIntent().getIntExtra("target", 0);

        String indexUrl = "";
        if (selectedIndex == 0) {
            info.setText(getResources().getString(R.string.help_center));
            indexUrl = "help-" + LanguageManager.getInstance().getLanguage() + ".html";
        } else if (selectedIndex == 1) {
            info.setText(getResources().getString(R.string.termsOfUse));
            indexUrl = "termsOfUse-" + LanguageManager.getInstance().getLanguage() + ".html";
        } else if (selectedIndex == 2) {
            info.setText(getResources().getString(R.string.aboutUs));
            indexUrl = "about-" + LanguageManager.getInstance().getLanguage() + ".html";
        } else if (selectedIndex == 3) {
            info.setText(getResources().getString(R.string.datingSafe));
            indexUrl = "privacy-" + LanguageManager.getInstance().getLanguage() + ".html";
        } else if (selectedIndex == 4) {
            // Targets 4 and 5 take their titles from entries 0 and 1 of the zhifu_faq array, so
            // target 5 needs that array to have at least two entries.
            String[] FAQ = getResources().getStringArray(R.array.zhifu_faq);
            info.setText(FAQ[0]);
            indexUrl = "zhifuhelp-" + LanguageManager.getInstance().getLanguage() + ".html";
        } else if (selectedIndex == 5) {
            String[] FAQ = getResources().getStringArray(R.array.zhifu_faq);
            info.setText(FAQ[1]);
            indexUrl = "zhifufaq-" + LanguageManager.getInstance().getLanguage() + ".html";
        }
        try {
            webView.loadUrl("file:///android_asset/" + indexUrl);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
