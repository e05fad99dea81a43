/*
 * Settings screen that restores three on/off switches from stored integer preferences, writes each
 * change back, and sends taps on its rows to other screens, a cache wipe or logout. onCreate binds
 * the views first, then sets each switch's position, then attaches that switch's listener.
 * SettingActivity_ViewBinding fills the annotated fields and forwards clicks from the six views
 * listed in the OnClick annotation into onClick, which dispatches on the view id.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.module.Login;
import com.solnemex.client.util.PreferencesHelper;
import com.solnemex.client.widget.SwitchView;

import java.io.File;

import lib.status.bar.StatusBarUtil;

public class SettingActivity extends BaseActivity {

    /**
     * Fields marked with BindView are assigned by SettingActivity_ViewBinding when
     * ButterKnife.bind runs and are set back to null on unbind, so they are usable only between
     * those two calls.
     */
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
    @BindView(R.id.set_push)
    TextView setPush;
    @BindView(R.id.btn_set_push)
    SwitchView btnSetPush;
    @BindView(R.id.set_sound)
    TextView setSound;
    @BindView(R.id.btn_set_sound)
    SwitchView btnSetSound;
    @BindView(R.id.set_vibrate)
    TextView setVibrate;
    @BindView(R.id.btn_set_vibrate)
    SwitchView btnSetVibrate;
    @BindView(R.id.set_language)
    TextView setLanguage;
    @BindView(R.id.set_img6)
    ImageView setImg6;
    @BindView(R.id.set_language_ll)
    LinearLayout setLanguageLl;
    @BindView(R.id.set_password)
    TextView setPassword;
    @BindView(R.id.set_img1)
    ImageView setImg1;
    @BindView(R.id.set_password_ll)
    LinearLayout setPasswordLl;
    @BindView(R.id.set_clean)
    TextView setClean;
    @BindView(R.id.set_img3)
    ImageView setImg3;
    @BindView(R.id.clean_cache_ll)
    RelativeLayout cleanCacheLl;
    @BindView(R.id.set_aboutme)
    TextView setAboutme;
    @BindView(R.id.set_img5)
    ImageView setImg5;
    @BindView(R.id.set_about)
    LinearLayout setAbout;
    @BindView(R.id.set_exit)
    Button setExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView, because binding looks up views in the inflated layout;
        // every field access below depends on it.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.setting));
        // -1 is passed as the fallback, and both -1 and 0 leave the switch off, so only a stored
        // value other than those two turns it on; sound and vibrate follow the same rule.
        int notifiacation = PreferencesHelper.getInt2(mContext, "notification", -1);
        if (notifiacation == -1 || notifiacation == 0) {
            btnSetPush.switchOff();
        } else {
            btnSetPush.switchOn();
        }
        int sound = PreferencesHelper.getInt2(mContext, "sound", -1);
        if (sound == -1 || sound == 0) {
            btnSetSound.switchOff();
        } else {
            btnSetSound.switchOn();
        }
        int vibrate = PreferencesHelper.getInt2(mContext, "vibrate", -1);
        if (vibrate == -1 || vibrate == 0) {
            btnSetVibrate.switchOff();
        } else {
            btnSetVibrate.switchOn();
        }
        // Listeners are attached only after the initial positions are set, so restoring the
        // switches cannot reach these callbacks and write a preference or start or stop push. Each
        // callback stores 1 for on and 0 for off.
        btnSetPush.setOnSwitchListener(new SwitchView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                if (isChecked) {
                    PreferencesHelper.putInt2(mContext, "notification", 1);
                    MyApplication.startPush();
                } else {
                    PreferencesHelper.putInt2(mContext, "notification", 0);
                    MyApplication.stopPush();
                }
            }
        });
        btnSetSound.setOnSwitchListener(new SwitchView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                if (isChecked) {
                    PreferencesHelper.putInt2(mContext, "sound", 1);
                } else {
                    PreferencesHelper.putInt2(mContext, "sound", 0);
                }
            }
        });
        btnSetVibrate.setOnSwitchListener(new SwitchView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                if (isChecked) {
                    PreferencesHelper.putInt2(mContext, "vibrate", 1);
                } else {
                    PreferencesHelper.putInt2(mContext, "vibrate", 0);
                }
            }
        });
    }

    /**
     * Each id listed here has a click listener wired by the binding class, and that listener calls
     * this method with the tapped view.
     */
    @OnClick({R.id.back, R.id.set_language_ll, R.id.set_password_ll, R.id.clean_cache_ll, R.id.set_about, R.id.set_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.set_language_ll:
                Intent intent = new Intent(mContext, LanguageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.set_password_ll:
                Intent intent2 = new Intent(mContext, ChangePasswordActivity.class);
                mContext.startActivity(intent2);
                break;
            case R.id.clean_cache_ll:
                // Both the internal and the external cache are emptied, and the directories
                // themselves are removed; the success toast is shown once the loop ends.
                File[] dirs = getCacheDirs();
                for (File dir : dirs) {
                    deleteRecursively(dir);
                }
                showMiddleToast(getResources().getString(R.string.clear_cache_success));
                break;
            case R.id.set_about:
                Intent intent3 = new Intent(mContext, AboutActivity.class);
                mContext.startActivity(intent3);
                break;
            case R.id.set_exit:
                Login.logout();
                MyApplication.stopPush();
                Intent intent4 = new Intent(mContext, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the current task before
                // LoginActivity starts, so back cannot return to screens from the logged-out
                // session.
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent4);
                finish();
                break;
        }
    }

    /**
     * Returns two entries, the internal cache directory and then the external one; the external
     * one is null when shared storage is unavailable, and deleteRecursively accepts that.
     */
    File[] getCacheDirs() {
        File[] dirs = {mContext.getCacheDir(), mContext.getExternalCacheDir()};
        return dirs;
    }

    /**
     * Removal is depth-first: children go before their directory because File.delete fails on a
     * non-empty directory. For cache/a/b.txt the order is b.txt, then a, then cache. A null
     * argument returns at once. A path that is neither a file nor a directory, such as one that no
     * longer exists, is skipped.
     */
    void deleteRecursively(File dir) {
        if (dir == null) return;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                deleteRecursively(file);
            }
            dir.delete();
        } else if (dir.isFile()) {
            dir.delete();
        }
    }
}
