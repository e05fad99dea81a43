/*
 * Shows a tabbed gift mall. On creation it shows a loading overlay and sends a gift-type request
 * under tag 139. When the reply arrives, each key of the returned JSON object becomes a tab title
 * and each value becomes the argument of one GiftRealFragment page. GiftFragmentAdapter supplies
 * the pages to the ViewPager, and a CommonNavigator with GiftTabTitleView labels drives the
 * MagicIndicator tab strip. Both read the same titles list, so tab i and page i match, and the
 * recipient passed in as the "toUser" extra goes to every page.
 */
package com.solnemex.client.ui;

import android.content.Context;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.User;
import com.solnemex.client.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lib.status.bar.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements ResultCallback so the ApiResponseHandler built in onCreate reports back through
 * onSuccess and onFail; tag 139 is the only request this screen sends and the only tag either
 * callback acts on.
 */
public class GiftMallActivity extends BaseActivity implements ResultCallback {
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
    @BindView(R.id.activity_gift_mall)
    RelativeLayout activityGiftMall;
    @BindView(R.id.loading)
    RelativeLayout loading;

    /**
     * Recipient read from the launching intent and handed unchanged to each page fragment, so
     * every page gets null if the extra was absent.
     */
    private User toUser;
    private TimedEventLogger apiRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_mall);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, -1, true);

        back.setVisibility(View.VISIBLE);
        info.setText(getResources().getString(R.string.real_gift));
        toUser = (User) getIntent().getSerializableExtra("toUser");

        // The handler must exist before loadGiftTypes runs, because that method sends through it
        // at once.
        apiRequester = new ApiResponseHandler(this);
        loadGiftTypes();
    }

    private void loadGiftTypes() {
        // The overlay stays visible until onSuccess or onFail sees tag 139 and hides it.
        loading.setVisibility(View.VISIBLE);
        HashMap<String, String> map = user.toGetPresentType();
        // Tag 139 is what onSuccess and onFail compare against to recognise this reply.
        apiRequester.sendRequest(GiftMallActivity.class.getSimpleName(), 139,
                map);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(int tag, int totalPages, Object originalObj) {
        if (tag == 139) {
            loading.setVisibility(View.GONE);

            // Round-trips the reply through a JSON string into a plain Map so its entries can be
            // walked; each value is then cast to String, so the reply is expected to map every tab
            // title to a string.
            JSONObject jsonObject = (JSONObject) originalObj;
            String jsonString = jsonObject.toJSONString();

            Map map = (Map) JSON.parse(jsonString);
            // titles and values are filled in the same loop, so index i in both refers to one
            // entry, e.g. {"A":"1","B":"2"} gives tabs A and B whose pages receive "1" and "2".
            // Tab order is the key set's iteration order, and an empty object yields no tabs.
            final ArrayList<String> titles = new ArrayList<>();
            final ArrayList<String> values = new ArrayList<>();
            Set<String> set = map.keySet();
            for (String key : set) {
                System.out.println(key + ":" + (String) map.get(key));
                titles.add(key);
                values.add((String) map.get(key));
            }

            // Adapter and navigator share the same titles list, which keeps the page count and the
            // tab count equal.
            GiftFragmentAdapter fragmentAdapter = new GiftFragmentAdapter(getSupportFragmentManager(), titles, values);
            vpMyGift.setAdapter(fragmentAdapter);

            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the underline at the fixed 20dp width set below instead
                    // of spanning the title text.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    linePagerIndicator.setLineWidth(UiUtils.dpToPx(20));
                    linePagerIndicator.setLineHeight(UiUtils.dpToPx(2));
                    linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.blue));
                    return linePagerIndicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    return new GiftTabTitleView(context, titles, index);
                }
            });
            tabs.setNavigator(commonNavigator);

            // Links the strip to the pager so swiping moves the indicator; taps on a tab go the
            // other way through GiftTabTitleView's click listener.
            ViewPagerHelper.bind(tabs, vpMyGift);
        }
    }

    @Override
    public void onFail(int tag, int errNo, String desc) {
        // Only the overlay is cleared: no tabs are built and no retry is made, so the pager stays
        // empty.
        if (tag == 139) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Pages backed by the titles and values lists from onSuccess; position i shows title i and a
     * fragment built from value i plus toUser.
     */
    class GiftFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Fragment most recently returned by getItem; FragmentPagerAdapter calls getItem only when
         * no fragment exists yet for a position, so this is the last one created, not necessarily
         * the one on screen.
         */
        GiftRealFragment currentFragment;
        ArrayList<String> titles;
        ArrayList<String> values;

        public GiftFragmentAdapter(FragmentManager supportFragmentManager, ArrayList<String> titles, ArrayList<String> values) {
            super(supportFragmentManager);
            this.titles = titles;
            this.values = values;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            currentFragment = GiftRealFragment.newInstance(values.get(position), toUser);
            return currentFragment;
        }
    }

    /**
     * Tab label with two colours and a minimum width of 40dp. The text is bold after onSelected() and plain
     * after onDeselected().
     */
    public class GiftTabTitleView extends SimplePagerTitleView {

        /**
         * Builds one tab label from datas at index; tapping it selects page index, with a null
         * check because unbind clears vpMyGift.
         */
        public GiftTabTitleView(Context context, final ArrayList<String> datas, final int index) {
            super(context);
            setNormalColor(ContextCompat.getColor(context, R.color.black));
            setSelectedColor(ContextCompat.getColor(context, R.color.blue));
            setText(datas.get(index));
            setTextSize(14);
            setMinWidth(UiUtils.dpToPx(40));
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vpMyGift != null) {
                        vpMyGift.setCurrentItem(index);
                    }
                }
            });
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            // The parent call restores the normal colour set in the constructor; the bold flag is
            // then cleared on the paint.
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
