/*
 * Emoji picker that pages through a fixed table of emoji keys with a ViewPager and a row of dot
 * indicators. Each row of the table becomes one EmojiFragment page built by the inner adapter.
 * Taps on a page go to the EmojiTarget set through setEmojiListener. The constructor inflates the
 * layout, then initPager installs the page listener and calls resetPage. On first use, resetPage
 * builds one dot per row, attaches the adapter and zeroes the listener's selected index. The page
 * listener moves the highlighted dot on every page change, so dot count and page count must stay
 * equal.
 */
package com.solnemex.client.widget.input;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnemex.client.R;
import com.solnemex.client.ui.EmojiFragment;
import com.solnemex.client.widget.ResourceImageGetter;

public class EmojiKeyboard extends FrameLayout {


    /**
     * Five rows: four with 20 keys and one with 10, and each row ends with an ic_keyboard_delete
     * entry. The row count is both the page count and the dot count.
     */
    private static String[][] emojiNames = new String[][]{{"em_188_0", "em_188_1", "em_188_2", "em_188_3",
            "em_188_4", "em_188_5", "em_188_6", "em_188_7", "em_188_8", "em_188_9", "em_188_10",
            "em_188_11", "em_188_12", "em_188_13", "em_188_14", "em_188_15", "em_188_16",
            "em_188_17", "em_188_18", "em_188_19", "ic_keyboard_delete"},
            {"em_188_20", "em_188_21", "em_188_22", "em_188_23", "em_188_24", "em_188_25",
                    "em_188_26", "em_188_27", "em_188_28", "em_188_29", "em_188_30", "em_188_31",
                    "em_188_32", "em_188_33", "em_188_34", "em_188_35", "em_188_36", "em_188_37",
                    "em_188_38", "em_188_39", "ic_keyboard_delete"},
            {"em_188_40", "em_188_41", "em_188_42", "em_188_43", "em_188_44", "em_188_45",
                    "em_188_46", "em_188_47", "em_188_48", "em_188_49", "em_188_50", "em_188_51",
                    "em_188_52", "em_188_53", "em_188_54", "em_188_55", "em_188_56", "em_188_57",
                    "em_188_58", "em_188_59", "ic_keyboard_delete"},
            {"em_188_60", "em_188_61", "em_188_62", "em_188_63", "em_188_64", "em_188_65",
                    "em_188_66", "em_188_67", "em_188_68", "em_188_69", "em_188_70", "em_188_71",
                    "em_188_72", "em_188_73", "em_188_74", "em_188_75", "em_188_76", "em_188_77",
                    "em_188_78", "em_188_79", "ic_keyboard_delete"},
            {"em_188_80", "em_188_81", "em_188_82", "em_188_83", "em_188_84", "em_188_85",
                    "em_188_86", "em_188_87", "em_188_88", "em_188_89", "ic_keyboard_delete"}

    };
    private EmojiTarget emojiListener;
    private ViewPager viewPager;
    private FragmentActivity activity;
    private CheckBox checkBox;
    LinearLayout indicatorLayout;
    View emojiButton;
    View emojiKeyboardLayout;
    private ResourceImageGetter emojiManager;
    PageIndicatorListener pageListener = new PageIndicatorListener();

    public void onShown() {
    }

    private EmojiPagerAdapter pagerAdapter;

    public enum EmojiType {
        Default, SmallOnly
    }

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a FragmentActivity. Its support FragmentManager hosts the emoji
        // pages, and its resources size the dots.
        activity = (FragmentActivity) getContext();
        emojiManager = new ResourceImageGetter(activity);
        FragmentManager fm = activity.getSupportFragmentManager();
        pagerAdapter = new EmojiPagerAdapter(fm);

        View.inflate(context, R.layout.input_view_emoji_keyboard, this);
        indicatorLayout = (LinearLayout) findViewById(R.id.emojiKeyboardIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        emojiButton = findViewById(R.id.emojiButton);

        emojiKeyboardLayout = findViewById(R.id.emojiKeyboardLayout);
        if (emojiButton != null) {
            emojiButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Tapping the emoji button runs resetPage. After the first setup this only
                    // reapplies the button highlight.
                    resetPage();
                }
            });
        }
        initPager();
    }

    private void updateButtonHighlight(View btn) {
        // The list holds only emojiButton, so that button gets the pressed grey and no other view
        // changes.
        final int pressColor = 0xffE8E8E8;
        View[] buttonViews = new View[]{emojiButton};
        for (int i = 0, bl = buttonViews.length; i < bl; i++) {
            View buttonView = buttonViews[i];
            if (btn == buttonView) {
                buttonView.setBackgroundColor(pressColor);
            } else {
                buttonView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    private void updateIndicators(int pageCount) {

        // With zero or one page, no dots are needed. INVISIBLE hides the strip but keeps its
        // layout space.
        if (pageCount <= 1) {
            indicatorLayout.setVisibility(INVISIBLE);
        } else {
            indicatorLayout.setVisibility(VISIBLE);
            indicatorLayout.removeAllViews();
            int pointWidth = activity.getResources().getDimensionPixelSize(R.dimen.point_width);
            int margin = activity.getResources().getDimensionPixelSize(R.dimen.point_margin);
            // One LayoutParams object is shared by every dot. The left margin uses the point width
            // and the right margin uses the point_margin dimension.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pointWidth, pointWidth);
            lp.leftMargin = pointWidth;
            lp.rightMargin = margin;
            for (int i = 0; i < pageCount; i++) {
                View pointView = activity.getLayoutInflater().inflate(R.layout.common_point, indicatorLayout, false);
                indicatorLayout.addView(pointView, lp);
            }

            // The first dot starts selected, matching page 0 after setAdapter and the listener's
            // index reset.
            indicatorLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_point_select);
        }
    }

    private void highlightIfSmall(EmojiFragment.Type type) {
        if (type == EmojiFragment.Type.Small) {
            updateButtonHighlight(emojiButton);
        }
    }

    /**
     * Dots are rebuilt with the first one selected, and the adapter, pager page and
     * selectedPage are reset, only when the adapter is not already set.
     */
    void resetPage() {

        PagerAdapter currentAdapter = viewPager.getAdapter();
        if (currentAdapter != pagerAdapter) {

            updateIndicators(emojiNames.length);
            viewPager.setAdapter(pagerAdapter);
            // selectedPage must point at the dot drawn as selected, or the next page change would
            // clear the wrong dot.
            pageListener.resetIndex();
        }
        highlightIfSmall(EmojiFragment.Type.Small);
    }

    class PageIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
        int selectedPage = 0;

        public void resetIndex() {
            selectedPage = 0;
        }

        @Override
        public void onPageSelected(int i) {
            // The dot for page i is child i. Example: moving from page 0 to 2 sets dot 0 to normal
            // and dot 2 to selected, then stores 2.
            View oldView = indicatorLayout.getChildAt(selectedPage);
            View newView = indicatorLayout.getChildAt(i);
            oldView.setBackgroundResource(R.drawable.ic_point_normal);
            newView.setBackgroundResource(R.drawable.ic_point_select);
            selectedPage = i;
        }
    }

    void initPager() {
        // Installed before the first resetPage, so every later page change updates the dots.
        viewPager.setOnPageChangeListener(pageListener);
        resetPage();
    }

    public void setEmojiListener(EmojiTarget emojiListener) {
        this.emojiListener = emojiListener;
    }

    class EmojiPagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public int getCount() {
            // One page per row of emojiNames, so the count is 5.
            return emojiNames.length;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // With saveState returning null and an empty restoreState, the adapter keeps no
            // fragment state, and pages come only from getItem.
            return null;
        }

        EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            EmojiFragment f = new EmojiFragment();
            // The listener is read when the page is built, so a page built before setEmojiListener
            // keeps the earlier value.
            f.setup(emojiNames[position], emojiManager, emojiListener, EmojiFragment.Type.Small);
            return f;
        }
    }
}
