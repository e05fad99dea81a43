/*
 * Screen where the user picks one of three languages ("en", "zh_CN", "zh_TW") and confirms it.
 * onCreate reads the stored code from LanguageManager and passes it to selectLanguage, which maps
 * it to selectedIndex and ticks the matching checkbox. Tapping a row only changes that in-memory
 * choice. Tapping the confirm image runs saveLanguage, which stores the language for selectedIndex
 * and posts "event_refresh_language" on the default EventBus. Back finishes without saving.
 */
package com.solnemex.client.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.util.LanguageManager;

import lib.status.bar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseActivity {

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
    @BindView(R.id.check_en)
    CheckBox checkEn;
    @BindView(R.id.ll_language_en)
    LinearLayout llLanguageEn;
    @BindView(R.id.check_cn)
    CheckBox checkCn;
    @BindView(R.id.ll_language_cn)
    LinearLayout llLanguageCn;
    @BindView(R.id.check_tw)
    CheckBox checkTw;
    @BindView(R.id.ll_language_tw)
    LinearLayout llLanguageTw;
    @BindView(R.id.activity_language)
    LinearLayout activityLanguage;

    /**
     * Index of the chosen language: 0 is "en", 1 is "zh_CN", 2 is "zh_TW". selectLanguage writes
     * it and saveLanguage reads it. It starts at 0, so a stored code matching none of the three
     * saves as "en" unless a row is tapped.
     */
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.WHITE, true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.set_language));
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.icon_title_ok);

        // Must come after ButterKnife.bind, because selectLanguage sets the bound checkboxes.
        selectLanguage(LanguageManager.getInstance().getLanguage());
    }

    @OnClick({R.id.back, R.id.rightImage, R.id.ll_language_cn, R.id.ll_language_en, R.id.ll_language_tw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rightImage:
                // Saving does not close the screen; only the back button calls finish.
                saveLanguage();
                break;

            case R.id.ll_language_cn:
                selectLanguage("zh_CN");
                break;

            case R.id.ll_language_en:
                selectLanguage("en");
                break;

            case R.id.ll_language_tw:
                selectLanguage("zh_TW");
                break;
        }
    }

    private void saveLanguage() {
        if (selectedIndex == 0) {
            // Each branch writes the same "1" flag through setLanguageSelected, then the language
            // code, then posts the refresh event. Only the code differs between the branches.
            LanguageManager.getInstance().setLanguageSelected(this, "1");
            LanguageManager.getInstance().setLanguage(this, "en");
            EventBus.getDefault().post("event_refresh_language");

        } else if (selectedIndex == 1) {
            LanguageManager.getInstance().setLanguageSelected(this, "1");
            LanguageManager.getInstance().setLanguage(this, "zh_CN");
            EventBus.getDefault().post("event_refresh_language");

        } else if (selectedIndex == 2) {
            LanguageManager.getInstance().setLanguageSelected(this, "1");
            LanguageManager.getInstance().setLanguage(this, "zh_TW");
            EventBus.getDefault().post("event_refresh_language");

        }
    }

    /**
     * Keeps exactly one checkbox ticked and selectedIndex in step with it. For example, "zh_TW"
     * sets index 2 and ticks only checkTw. A code other than the three leaves both the index and
     * the boxes unchanged.
     */
    private void selectLanguage(String currentLanguage) {
        if (currentLanguage.equals("en")) {
            selectedIndex = 0;
            checkEn.setChecked(true);
            checkCn.setChecked(false);
            checkTw.setChecked(false);

        } else if (currentLanguage.equals("zh_CN")) {
            selectedIndex = 1;
            checkEn.setChecked(false);
            checkCn.setChecked(true);
            checkTw.setChecked(false);

        } else if (currentLanguage.equals("zh_TW")) {
            selectedIndex = 2;
            checkEn.setChecked(false);
            checkCn.setChecked(false);
            checkTw.setChecked(true);

        }
    }

}
