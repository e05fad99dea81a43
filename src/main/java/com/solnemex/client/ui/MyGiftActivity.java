/*
 * Shows two tabs, gifts received and gifts sent, each a fragment page in a ViewPager below a
 * MagicIndicator tab bar. onCreate binds the views, sets the title, attaches GiftPagerAdapter to
 * the pager and builds a CommonNavigator whose anonymous adapter supplies one TabTitleView per
 * title plus an underline. ViewPagerHelper.bind passes the pager's scroll and selection to the tab
 * bar, and a tap on a tab moves the pager through TabTitleView's click listener. Index 0 is
 * received gifts and index 1 is sent gifts, both in the titles and in getItem.
 */
package com.solnemex.client.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.util.UiUtils;

import lib.status.bar.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyGiftActivity extends BaseActivity {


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
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.vp_my_gift)
    ViewPager vpMyGift;
    @BindView(R.id.activity_my_gift)
    RelativeLayout activityMyGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE,true);
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.gift));
        // The navigator and GiftPagerAdapter each build the same two titles in the same order, so
        // the tab count and the page count match.
        final String[] titles = {getResources().getString(R.string.gift_received),
                getResources().getString(R.string.gift_sended)};
        GiftPagerAdapter giftAdapter = new GiftPagerAdapter(getSupportFragmentManager());
        vpMyGift.setAdapter(giftAdapter);
        CommonNavigator myIndicator = new CommonNavigator(mContext);
        // Adjust mode makes the tabs share the bar's width in place of scrolling.
        myIndicator.setAdjustMode(true);
        myIndicator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 40 dp width set below rather than
                // matching the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UiUtils.dpToPx(40));
                indicator.setLineHeight(UiUtils.dpToPx(2));
                indicator.setColors(ContextCompat.getColor(MyGiftActivity.this.mContext,R.color.blue));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                return new TabTitleView(context,titles,index);
            }
        });
        tabs.setNavigator(myIndicator);
        // Without this binding, swiping the pager would not move the underline or change the tab
        // selection.
        ViewPagerHelper.bind(tabs, vpMyGift);

    }


    /**
     * Returns a new fragment each time getItem is called. The fields keep the latest ones created.
     */
    class GiftPagerAdapter extends FragmentPagerAdapter {
        String[] titles = {MyGiftActivity.this.getResources().getString(R.string.gift_received),
                MyGiftActivity.this.getResources().getString(R.string.gift_sended)};
        UserFragment giftReceiveFragment;
        UserFragment giftSendFragment;

        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold a
         * fragment for that position. Position 0 gives the received fragment, and any other
         * position gives the sent fragment.
         */
        @Override
        public Fragment getItem(int i) {
            if (0 == i)
                return giftReceiveFragment = new GiftReceiveFragment();
            return giftSendFragment = new GiftSendFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Back arrow, made visible in onCreate; it closes the screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Tab label drawn black or blue. The text is bold after onSelected and plain after onDeselected.
     */
    public class TabTitleView extends SimplePagerTitleView {

        /**
         * Black when normal and blue when selected, 14 sp and at least 60 dp wide. A tap selects
         * the page at index in the pager, and does nothing if the pager field is null.
         */
        public TabTitleView(Context context, final String[] titles, final int index) {
            super(context);

            setNormalColor(ContextCompat.getColor(context,R.color.black));
            setSelectedColor(ContextCompat.getColor(context,R.color.blue));
            setText(titles[index]);
            setTextSize(14);
            setMinWidth(UiUtils.dpToPx(60));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(vpMyGift!=null){
                        vpMyGift.setCurrentItem(index);
                    }
                }
            });
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            getPaint().setFakeBoldText(false);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            getPaint().setFakeBoldText(true);
        }
    }


}
