package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.User;
import com.solnemex.client.service.UpdateService;
import com.solnemex.client.settings.Settings;
import com.solnemex.client.util.ProcessFragmentHolder;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.NoScrollViewPager;

import lib.status.bar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with five tabs in a pager. Tab indices 0 to 4 are online, tweet, moments, friend and
 * me. setupViewPager, updateTabSelection, onClick and onBackPressed all rely on this order.
 */
public class MainActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @BindView(R.id.layout_online)
    RelativeLayout layoutOnline;
    @BindView(R.id.layout_tweet)
    RelativeLayout layoutTweet;
    @BindView(R.id.layout_moments)
    RelativeLayout layoutMoments;
    @BindView(R.id.layout_friend)
    RelativeLayout layoutFriend;
    @BindView(R.id.layout_me)
    RelativeLayout layoutMe;

    @BindView(R.id.menu_item_iv_friend)
    ImageView menuItemIvFriend;
    @BindView(R.id.menu_item_tv_friend)
    TextView menuItemTvFriend;
    @BindView(R.id.menu_item_iv_moments)
    ImageView menuItemIvMoments;
    @BindView(R.id.menu_item_iv_tweet)
    ImageView menuItemIvTweet;
    @BindView(R.id.menu_item_tv_moments)
    TextView menuItemTvMoments;
    @BindView(R.id.menu_item_iv_online)
    ImageView menuItemIvOnline;
    @BindView(R.id.menu_item_tv_online)
    TextView menuItemTvOnline;
    @BindView(R.id.menu_item_tv_tweet)
    TextView menuItemTvTweet;
    @BindView(R.id.menu_item_iv_me)
    ImageView menuItemIvMe;
    @BindView(R.id.menu_item_tv_me)
    TextView menuItemTvMe;

    @BindView(R.id.tv_chat_new_msg)
    TextView tvChatNewMsg;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    private int currentTab;

    private TimedEventLogger unreadPresenter;

    /**
     * This is static, so the double-press window is shared by all instances and survives the
     * activity being recreated within it.
     */
    private static boolean exitPending;

    /**
     * Clears the flag when the delayed message from onBackPressed arrives, 2000 ms after the first
     * press.
     */
    private static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };

    private ArrayList<Fragment> fragments;
    private MomentsFragment momentsFragment;

    private void loadUserInfo() {
        HashMap<String, String> map = user.getUserInfoParams();
        // onSuccess matches on request code 115 to read the user.
        unreadPresenter.sendRequest(MainActivity.class.getSimpleName(), 115, map);
    }

    private void setupViewPager() {
        // The order in which fragments are added fixes the tab indices, so reordering breaks the
        // index mapping used elsewhere.
        fragments = new ArrayList<>();
        OnlineFragment onlineFragment = new OnlineFragment();
        TweetFragment tweetFragment = new TweetFragment();
        // Kept in a field so onBackPressed can let it handle back first.
        momentsFragment = new MomentsFragment();
        FriendsFragment friendsFragment = new FriendsFragment();
        MeFragment meFragment = new MeFragment();
        fragments.add(onlineFragment);
        fragments.add(tweetFragment);
        fragments.add(momentsFragment);
        fragments.add(friendsFragment);
        fragments.add(meFragment);
        androidx.fragment.app.FragmentPagerAdapter adapter = new androidx.fragment.app.FragmentPagerAdapter(
                getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int arg0) {
                // Returns the same instances every time; no fragment is created per page.
                return fragments.get(arg0);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                int tmpPage = viewpager.getCurrentItem();
                updateTabSelection(tmpPage);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Shows the tab taken from the intent without animation and marks it selected.
        viewpager.setCurrentItem(currentTab, false);
        updateTabSelection(currentTab);
    }

    private void clearTabSelection() {
        menuItemIvOnline.setSelected(false);
        menuItemTvOnline.setSelected(false);
        menuItemIvTweet.setSelected(false);
        menuItemTvTweet.setSelected(false);
        menuItemIvMoments.setSelected(false);
        menuItemTvMoments.setSelected(false);
        menuItemIvFriend.setSelected(false);
        menuItemTvFriend.setSelected(false);
        menuItemIvMe.setSelected(false);
        menuItemTvMe.setSelected(false);
    }

    /**
     * Runs on every tab tap, so the permission request repeats each time. permissionHelper exists
     * by then, because it is created at the end of onCreate and this method is only reached from
     * clicks.
     */
    private void switchTab(int page) {
        viewpager.setCurrentItem(page, false);
        updateTabSelection(page);
        String[] mPermissionList = new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
        };
        permissionHelper.requestPermissions(mPermissionList, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Clears all ten views, then selects one icon and one label. The selected state picks the
     * tinted drawable built in onCreate. An index outside 0 to 4 leaves no tab selected but is
     * still stored in currentTab.
     */
    private void updateTabSelection(int pageIndex) {
        clearTabSelection();
        currentTab = pageIndex;
        switch (pageIndex) {
            case 0:
                menuItemIvOnline.setSelected(true);
                menuItemTvOnline.setSelected(true);
                break;
            case 1:
                menuItemIvTweet.setSelected(true);
                menuItemTvTweet.setSelected(true);
                break;
            case 2:
                menuItemIvMoments.setSelected(true);
                menuItemTvMoments.setSelected(true);
                break;
            case 3:
                menuItemIvFriend.setSelected(true);
                menuItemTvFriend.setSelected(true);
                break;
            case 4:
                menuItemIvMe.setSelected(true);
                menuItemTvMe.setSelected(true);
                break;
        }
    }

    /**
     * mutate gives the wrapped drawable its own state, so the tint does not change other users of
     * the same resource.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable drawable2 = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable2, color);
        return drawable2;
    }


    public void setUnreadCount(int unreadCount) {
        // Zero hides the badge. Any other value, negative ones included, is shown as text.
        if (unreadCount == 0) {
            tvChatNewMsg.setVisibility(View.GONE);
        } else {
            tvChatNewMsg.setVisibility(View.VISIBLE);
            tvChatNewMsg.setText(String.valueOf(unreadCount));
        }
    }

    private ProcessFragmentHolder permissionHelper;

    @Override
    public void onBackPressed() {
        // On the first tab, a second back press within two seconds closes the activity
        if (currentTab == 0) {
            // A second press within the window finishes the activity. The code below still runs
            // and sets page 0, which is already current.
            if (!exitPending) {
                exitPending = true;
                UiUtils.showToast(this, getResources().getString(R.string.pressexit), Toast.LENGTH_SHORT);
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                finish();
            }
        }
        // On the moments tab the fragment handles back first, and only a return of 1 sends the
        // pager to tab 0. Any other tab goes straight to tab 0. Back never reaches super, so only
        // the double press on tab 0 closes the activity.
        if (currentTab == 2) {
            if (momentsFragment.handleBackPressed() == 1) {
                viewpager.setCurrentItem(0, false);
            }
        } else {
            viewpager.setCurrentItem(0, false);
        }
    }

    @OnClick({R.id.layout_friend, R.id.layout_tweet, R.id.layout_online, R.id.layout_moments, R.id.layout_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_online:
                switchTab(0);
                break;
            case R.id.layout_tweet:
                switchTab(1);
                break;
            case R.id.layout_moments:
                switchTab(2);
                break;
            case R.id.layout_friend:
                switchTab(3);
                break;
            case R.id.layout_me:
                switchTab(4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, true);
        unreadPresenter = new ApiResponseHandler(this);
        // Defaults to tab 0 when the caller passes no currentTab.
        currentTab = getIntent().getIntExtra("currentTab", 0);

        StateListDrawable selectState = new StateListDrawable();
        // A StateListDrawable uses the first matching entry. The grey tint applies when the view
        // is not focused, selected or pressed, and the blue tint applies when it is selected.
        selectState.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected,
                        -android.R.attr.state_pressed},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_discover_normal), 0xFF666666));
        selectState.addState(new int[]{android.R.attr.state_selected},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_discover_selected), 0xFF3B5999));

        StateListDrawable selectState2 = new StateListDrawable();
        selectState2.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected,
                        -android.R.attr.state_pressed},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_mainframe_normal), 0xFF666666));
        selectState2.addState(new int[]{android.R.attr.state_selected},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_mainframe_selected), 0xFF3B5999));

        StateListDrawable selectState3 = new StateListDrawable();
        selectState3.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected,
                        -android.R.attr.state_pressed},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_news_normal), 0xFF666666));
        selectState3.addState(new int[]{android.R.attr.state_selected},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_news_selected), 0xFF3B5999));

        StateListDrawable selectState4 = new StateListDrawable();
        selectState4.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected,
                        -android.R.attr.state_pressed},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_friend_normal), 0xFF666666));
        selectState4.addState(new int[]{android.R.attr.state_selected},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_friend_selected), 0xFF3B5999));

        StateListDrawable selectState5 = new StateListDrawable();
        selectState5.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected,
                        -android.R.attr.state_pressed},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_me_normal), 0xFF666666));
        selectState5.addState(new int[]{android.R.attr.state_selected},
                tintDrawable(getResources().getDrawable(R.drawable.tabbar_me_selected), 0xFF3B5999));

        menuItemIvOnline.setImageDrawable(selectState);
        menuItemIvTweet.setImageDrawable(selectState2);
        menuItemIvMoments.setImageDrawable(selectState3);
        menuItemIvFriend.setImageDrawable(selectState4);
        menuItemIvMe.setImageDrawable(selectState5);

        // Icons are set before the pager, so the first updateTabSelection already shows the tinted
        // selected icon.
        setupViewPager();

        Intent intentUpdate = new Intent(this, UpdateService.class);
        intentUpdate.putExtra("EXTRA_BACKGROUND", true);
        intentUpdate.putExtra("EXTRA_DEL_OLD_APK", true);
        startService(intentUpdate);

        permissionHelper = new ProcessFragmentHolder(this);

    }

    /**
     * Runs on the main thread, so views can be changed here. Every posted object arrives, but only
     * Settings and one String are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventBus(Object object) {
        if (object instanceof Settings) {
            if (((Settings) object).enabled) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else if (object instanceof String) {
            if (object.toString().equals("KRefreshUnreadcountNotification")) {
                // Shows 1, not a real count, whenever this notification arrives.
                setUnreadCount(1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user on every resume, including returns from other screens.
        loadUserInfo();
    }

    /**
     * Failures are ignored; the next resume sends the request again.
     */
    @Override
    public void onFail(int requestCode, int subCode, String msg) {

    }

    @Override
    public void onSuccess(int requestCode, int subCode, Object body) {
        int key = requestCode;
        switch (key) {
            case 115: {
                User user = (User) body;
                // The row is saved before the is_pass check, so a row with is_pass "0" is stored
                // before logout.
                Login.doSaveUser(user.getUser_row());
                if (("0").equals(user.getUser_row().getIs_pass())) {
                    Login.logout();
                    MyApplication.onLogout();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK. With both,
                    // LoginActivity is the only screen left in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    finish();
                }
            }
            break;
        }
    }
}
