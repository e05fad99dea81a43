/*
 * Shows the about screen: a header title, the installed version, and rows that open other screens.
 * The binding class fills the view fields and sends clicks on eight views to onClick, which picks
 * the destination by view id. The help, usage, about-us and dating-safety rows all open
 * LocalWebActivity and differ only in the integer "target" extra, from 0 to 3. The update row
 * starts UpdateService with its background flag set to false, and the website row opens
 * WebActivity on a fixed address with an empty title.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.service.UpdateService;
import com.solnemex.client.widget.BezelImageView;
import lib.status.bar.StatusBarUtil;

public class AboutActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.left) TextView left;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.rightText) TextView rightText;
    @BindView(R.id.rightImage) ImageView rightImage;
    @BindView(R.id.right) LinearLayout right;
    @BindView(R.id.icon) BezelImageView icon;
    @BindView(R.id.version) TextView version;
    @BindView(R.id.aboutHelpCenter) RelativeLayout aboutHelpCenter;
    @BindView(R.id.aboutUse) RelativeLayout aboutUse;
    @BindView(R.id.aboutAboutUs) RelativeLayout aboutAboutUs;
    @BindView(R.id.datingSafe) RelativeLayout datingSafe;
    @BindView(R.id.checkUpdate) RelativeLayout checkUpdate;
    @BindView(R.id.website) TextView website;
    @BindView(R.id.email) TextView email;
    @BindView(R.id.activity_about) RelativeLayout activityAbout;

    @OnClick({R.id.back, R.id.checkUpdate, R.id.website, R.id.email,
              R.id.aboutHelpCenter, R.id.aboutUse, R.id.aboutAboutUs, R.id.datingSafe
    })
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick; clicks on views not listed there never
        // reach this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.aboutHelpCenter:
                Intent helpInt = new Intent(mContext, LocalWebActivity.class);
                helpInt.putExtra("target", 0);
                mContext.startActivity(helpInt);
                break;

            case R.id.aboutUse:
                Intent useInt = new Intent(mContext, LocalWebActivity.class);
                useInt.putExtra("target", 1);
                mContext.startActivity(useInt);
                break;

            case R.id.aboutAboutUs:
                Intent aboutInt = new Intent(mContext, LocalWebActivity.class);
                aboutInt.putExtra("target", 2);
                mContext.startActivity(aboutInt);
                break;

            case R.id.datingSafe:
                Intent safeInt = new Intent(mContext, LocalWebActivity.class);
                safeInt.putExtra("target", 3);
                mContext.startActivity(safeInt);
                break;

            case R.id.checkUpdate:
                checkForUpdate();
                break;

            case R.id.website:
                Intent webInt = new Intent(mContext, WebActivity.class);
                webInt.putExtra("url", "http://www.vendor.example");
                webInt.putExtra("title", "");
                mContext.startActivity(webInt);
                break;

            case R.id.email:
                sendEmail();
                break;
        }
    }

    /**
     * Starts UpdateService with EXTRA_BACKGROUND set to false, and each tap sends the service the
     * same intent again.
     */
    void checkForUpdate() {
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("EXTRA_BACKGROUND", false);
        startService(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before back, info or version are used below.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.about));

        try {
            // The version string resource is a format pattern that takes the version name as its
            // single argument. If the package lookup or the formatting throws, the trace is
            // printed and the version text keeps what the layout gave it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String vs = String.format(getResources().getString(R.string.version), versionName);
            version.setText(vs);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
