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
import androidx.fragment.app.i;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.util.UiUtils;

import lib.statusbar.util.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Shows received and sent gifts as two ViewPager tabs linked to a MagicIndicator.
 */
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
        StatusBarUtil.setStatusBarColor(this, Color.WHITE,true);
        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.gift));
        // Order must match GiftPagerAdapter: position 0 received, 1 sent.
        final String[] titles = {getResources().getString(R.string.gift_received),
                getResources().getString(R.string.gift_sended)};
        GiftPagerAdapter giftAdapter = new GiftPagerAdapter(getSupportFragmentManager());
        vpMyGift.X(giftAdapter);
        net.lucode.hackware.magicindicator.g.d.a myIndicator = new net.lucode.hackware.magicindicator.g.d.a(mContext);
        myIndicator.F(true);
        myIndicator.E(new net.lucode.hackware.magicindicator.g.d.b.a() {
            @Override
            public int a() {
                // Tab count follows titles, matching the adapter's count of 2.
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.g.d.b.c_2 b(Context context) {
                net.lucode.hackware.magicindicator.g.d.c.b_2 indicator = new net.lucode.hackware.magicindicator.g.d.c.b_2(context);
                indicator.t(0);
                indicator.w(UiUtils.dpToPx(40));
                indicator.u(UiUtils.dpToPx(2));
                indicator.p(ContextCompat.getColor(MyGiftActivity.this.mContext,R.color.blue));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.g.d.b.d_2 c(Context context, final int index) {
                return new TabTitleView(context,titles,index);
            }
        });
        tabs.e(myIndicator);
        net.lucode.hackware.magicindicator.e_2.a(tabs, vpMyGift);

    }


    /**
     * Returns a new fragment each time v is called. The fields keep the latest ones created.
     */
    class GiftPagerAdapter extends androidx.fragment.app.n {
        /**
         * A separate copy of the tab titles. Keep it in the same order as the one in onCreate.
         */
        String[] titles = {MyGiftActivity.this.getResources().getString(R.string.gift_received),
                MyGiftActivity.this.getResources().getString(R.string.gift_sended)};
        UserFragment giftReceiveFragment;
        UserFragment giftSendFragment;

        public GiftPagerAdapter(i fm) {
            super(fm);
        }

        @Override
        public Fragment v(int i) {
            // Any position other than 0 gives the sent-gift fragment.
            if (0 == i)
                return giftReceiveFragment = new GiftReceiveFragment();
            return giftSendFragment = new GiftSendFragment();
        }

        @Override
        public int e() {
            return titles.length;
        }

        @Override
        public CharSequence g(int position) {
            return titles[position];
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Tab label drawn black or blue. The text is bold after f and plain after b.
     */
    public class TabTitleView extends net.lucode.hackware.magicindicator.g.d.e.b_2 {

        public TabTitleView(Context context, final String[] titles, final int index) {
            super(context);

            l(ContextCompat.getColor(context,R.color.black));
            m(ContextCompat.getColor(context,R.color.blue));
            setText(titles[index]);
            setTextSize(14);
            setMinWidth(UiUtils.dpToPx(60));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click moves the pager to this tab's index. Nothing happens when vpMyGift
                    // is null.
                    if(vpMyGift!=null){
                        vpMyGift.Y(index);
                    }
                }
            });
        }

        @Override
        public void b(int index, int totalCount) {
            super.b(index, totalCount);
            getPaint().setFakeBoldText(false);
        }

        @Override
        public void f(int index, int totalCount) {
            super.f(index, totalCount);
            getPaint().setFakeBoldText(true);
        }
    }


}
