/*
 * Binds MainActivity's view fields to the main screen layout and connects its five bottom tab
 * containers to the activity's onClick handler, using Butter Knife helpers. The two-argument
 * constructor looks up every view from one root view and casts each one to the type of its field.
 * It also keeps its own references to the five clickable containers. unbind later nulls the
 * activity's fields and removes those listeners. Construct it on the UI thread after the layout is
 * inflated, and call unbind at most once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind sets it to null, and a null value marks the binding as
     * already cleared.
     */
    private MainActivity activity;
    /**
     * Kept apart from the activity's fields so unbind can still remove the listener after those
     * fields are nulled.
     */
    private View onlineView;
    private View tweetView;
    private View momentsView;
    private View friendView;
    private View meView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // Uses the window decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws IllegalStateException naming the quoted field when the id is not
        // in the hierarchy, so every id used here must exist in the layout.
        activity.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
        activity.menuItemIvOnline = Utils.findRequiredViewAsType(view, R.id.menu_item_iv_online, "field 'menuItemIvOnline'", ImageView.class);
        activity.menuItemTvOnline = Utils.findRequiredViewAsType(view, R.id.menu_item_tv_online, "field 'menuItemTvOnline'", TextView.class);
        // Looked up once as a plain View so the same instance serves both the field cast and the
        // listener; the description names both uses, so an error about a missing id points at
        // each.
        View layoutOnlineView = Utils.findRequiredView(view, R.id.layout_online, "field 'layoutOnline' and method 'onClick'");
        activity.layoutOnline = Utils.castView(layoutOnlineView, R.id.layout_online, "field 'layoutOnline'", RelativeLayout.class);
        onlineView = layoutOnlineView;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so quick repeated taps reach onClick once.
        layoutOnlineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five tabs call the same activity.onClick, which has to tell them apart by
                // the clicked view's id.
                activity.onClick(clickedView);
            }
        });
        activity.menuItemIvTweet = Utils.findRequiredViewAsType(view, R.id.menu_item_iv_tweet, "field 'menuItemIvTweet'", ImageView.class);
        activity.menuItemTvTweet = Utils.findRequiredViewAsType(view, R.id.menu_item_tv_tweet, "field 'menuItemTvTweet'", TextView.class);
        // Bound only as a field and gets no listener, unlike the tab containers around it.
        activity.tvChatNewMsg = Utils.findRequiredViewAsType(view, R.id.tv_chat_new_msg, "field 'tvChatNewMsg'", TextView.class);
        View layoutTweetView = Utils.findRequiredView(view, R.id.layout_tweet, "field 'layoutTweet' and method 'onClick'");
        activity.layoutTweet = Utils.castView(layoutTweetView, R.id.layout_tweet, "field 'layoutTweet'", RelativeLayout.class);
        tweetView = layoutTweetView;
        layoutTweetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.menuItemIvMoments = Utils.findRequiredViewAsType(view, R.id.menu_item_iv_moments, "field 'menuItemIvMoments'", ImageView.class);
        activity.menuItemTvMoments = Utils.findRequiredViewAsType(view, R.id.menu_item_tv_moments, "field 'menuItemTvMoments'", TextView.class);
        View layoutMomentsView = Utils.findRequiredView(view, R.id.layout_moments, "field 'layoutMoments' and method 'onClick'");
        activity.layoutMoments = Utils.castView(layoutMomentsView, R.id.layout_moments, "field 'layoutMoments'", RelativeLayout.class);
        momentsView = layoutMomentsView;
        layoutMomentsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.menuItemIvFriend = Utils.findRequiredViewAsType(view, R.id.menu_item_iv_friend, "field 'menuItemIvFriend'", ImageView.class);
        activity.menuItemTvFriend = Utils.findRequiredViewAsType(view, R.id.menu_item_tv_friend, "field 'menuItemTvFriend'", TextView.class);
        View layoutFriendView = Utils.findRequiredView(view, R.id.layout_friend, "field 'layoutFriend' and method 'onClick'");
        activity.layoutFriend = Utils.castView(layoutFriendView, R.id.layout_friend, "field 'layoutFriend'", RelativeLayout.class);
        friendView = layoutFriendView;
        layoutFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.menuItemIvMe = Utils.findRequiredViewAsType(view, R.id.menu_item_iv_me, "field 'menuItemIvMe'", ImageView.class);
        activity.menuItemTvMe = Utils.findRequiredViewAsType(view, R.id.menu_item_tv_me, "field 'menuItemTvMe'", TextView.class);
        View layoutMeView = Utils.findRequiredView(view, R.id.layout_me, "field 'layoutMe' and method 'onClick'");
        activity.layoutMe = Utils.castView(layoutMeView, R.id.layout_me, "field 'layoutMe'", RelativeLayout.class);
        meView = layoutMeView;
        layoutMeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        // The view with this id must be a NoScrollViewPager, or the cast throws while binding.
        activity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        activity.activityMain = Utils.findRequiredViewAsType(view, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity activity = this.activity;
        // A second call to unbind throws instead of doing nothing.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind sees null and throws.
        this.activity = null;
        // Nulling the fields drops the activity's references to the destroyed views; activity code
        // must not use these fields after unbind.
        activity.line = null;
        activity.menuItemIvOnline = null;
        activity.menuItemTvOnline = null;
        activity.layoutOnline = null;
        activity.menuItemIvTweet = null;
        activity.menuItemTvTweet = null;
        activity.tvChatNewMsg = null;
        activity.layoutTweet = null;
        activity.menuItemIvMoments = null;
        activity.menuItemTvMoments = null;
        activity.layoutMoments = null;
        activity.menuItemIvFriend = null;
        activity.menuItemTvFriend = null;
        activity.layoutFriend = null;
        activity.menuItemIvMe = null;
        activity.menuItemTvMe = null;
        activity.layoutMe = null;
        activity.bottomLayout = null;
        activity.viewpager = null;
        activity.activityMain = null;
        // The listeners are removed through the binding's own references because the activity's
        // layout fields are already null; this releases the anonymous listeners, which capture the
        // activity.
        onlineView.setOnClickListener(null);
        onlineView = null;
        tweetView.setOnClickListener(null);
        tweetView = null;
        momentsView.setOnClickListener(null);
        momentsView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        meView.setOnClickListener(null);
        meView = null;
    }
}
