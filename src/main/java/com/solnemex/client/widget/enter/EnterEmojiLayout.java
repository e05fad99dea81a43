/*
 * Adds an emoji panel to a text entry bar and switches between the soft keyboard and a paged grid
 * of emoji pictures. A global layout listener on the activity content view compares the visible
 * window height with the height from the first layout to tell whether the keyboard is up. When the
 * content grows back to a height saved by the emoji checkbox click, it shows the panel for the
 * current input type. The checkbox listener, showInputPanel and hideInputPanel share inputType,
 * savedHeight and keyboardVisible to choose between toggling the keyboard and revealing the panel,
 * sliding panels when one is already open. Emoji pages come from a static table fed to a
 * ViewPager, with indicator dots kept in step by a page listener.
 */
package com.solnemex.client.widget.enter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnemex.client.R;
import com.solnemex.client.ui.EmojiFragment;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.ResourceImageGetter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class EnterEmojiLayout extends EnterLayout {

	/**
	 * Created once in the constructor and attached to the pager on the first tab click.
	 */
	private EmojiPagerAdapter pagerAdapter;


	/**
	 * Last chosen input mode, null until a keyboard or panel action sets it; the layout listener
	 * reads it to pick which panel to show.
	 */
	protected EnterLayout.InputType inputType;


	/**
	 * Builds one EmojiFragment per row of emojiResources, so the page count equals the number of
	 * rows.
	 */
	class EmojiPagerAdapter extends FragmentStatePagerAdapter {
		EmojiPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return emojiResources.length;
		}

		@Override
		public Fragment getItem(int position) {
			EmojiFragment f = new EmojiFragment();
			// Each page gets its row of resource names, the shared image getter and this layout.
			f.setup(emojiResources[position], keyboardHelper, EnterEmojiLayout.this, EmojiFragment.Type.Small);
			return f;
		}

		// 不保存页面状态
		@Override
		public Parcelable saveState() {
			return null;
		}

		/**
		 * The empty body pairs with the null saved state, so pages are always rebuilt through
		 * getItem.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	protected ViewGroup inputBox;
	private CheckBox emojiCheckBox;
	private FrameLayout panelLayout;
	private View selectEmojiView;

	private View emojiKeyboardView;
	private ImageView snapshotView;
	private LinearLayout indicatorLayout;
	private Activity activity3;

	/**
	 * Activity content root; its height is compared with savedHeight and its layout listener
	 * drives keyboard detection.
	 */
	protected final View contentView;

	public enum EmojiType {Default, SmallOnly}

	/**
	 * Top of the visible frame, taken from the first call to getKeyboardHeight that sees a nonzero
	 * top.
	 */
	private int statusBarTop;
	/**
	 * Visible frame height from the first layout pass, used as the height with no keyboard.
	 */
	private int windowHeight;


	//表情
	static String[][] emojiResources = new String[][]{
			new String[]{
					"em_188_0", "em_188_1", "em_188_2", "em_188_3",
					"em_188_4", "em_188_5", "em_188_6", "em_188_7",
					"em_188_8", "em_188_9", "em_188_10", "em_188_11",
					"em_188_12", "em_188_13", "em_188_14", "em_188_15",
					"em_188_16", "em_188_17", "em_188_18", "em_188_19",
					"ic_keyboard_delete"
			},
			new String[]{
					"em_188_20", "em_188_21", "em_188_22", "em_188_23",
					"em_188_24", "em_188_25", "em_188_26", "em_188_27",
					"em_188_28", "em_188_29", "em_188_30", "em_188_31",
					"em_188_32", "em_188_33", "em_188_34", "em_188_35",
					"em_188_36", "em_188_37", "em_188_38", "em_188_39",
					"ic_keyboard_delete"
			},
			new String[]{
					"em_188_40", "em_188_41", "em_188_42", "em_188_43",
					"em_188_44", "em_188_45", "em_188_46", "em_188_47",
					"em_188_48", "em_188_49", "em_188_50", "em_188_51",
					"em_188_52", "em_188_53", "em_188_54", "em_188_55",
					"em_188_56", "em_188_57", "em_188_58", "em_188_59",
					"ic_keyboard_delete"
			},
			new String[]{
					"em_188_60", "em_188_61", "em_188_62", "em_188_63",
					"em_188_64", "em_188_65", "em_188_66", "em_188_67",
					"em_188_68", "em_188_69", "em_188_70", "em_188_71",
					"em_188_72", "em_188_73", "em_188_74", "em_188_75",
					"em_188_76", "em_188_77", "em_188_78", "em_188_79",
					"ic_keyboard_delete"
			},
			new String[]{
					"em_188_80", "em_188_81", "em_188_82", "em_188_83",
					"em_188_84", "em_188_85", "em_188_86", "em_188_87",
					"em_188_88", "em_188_89",
					"ic_keyboard_delete"
			}
	};

	public EnterEmojiLayout(FragmentActivity callback, View.OnClickListener sendListener) {
		this(callback, sendListener, Type.Default, EmojiType.Default);
	}

	/**
	 * Content height recorded when the emoji box is checked while the keyboard is up; zero means
	 * no panel switch is pending.
	 */
	protected int savedHeight = 0;
	protected boolean keyboardVisible = false;
	private WindowManager windowManager;
	private WindowManager.LayoutParams popupParams;
	private ResourceImageGetter keyboardHelper;
	PagerChangeListener pageListener = new PagerChangeListener();

	public EnterEmojiLayout(FragmentActivity callback, View.OnClickListener sendListener, EnterLayout.Type commentType, EmojiType emojiType) {
		super(callback, sendListener, commentType);
		this.activity3 = callback;
		this.keyboardHelper = new ResourceImageGetter(callback);
		// Window manager taken from the application context; it hosts the floating snapshot
		// window.
		this.windowManager = (WindowManager) this.activity3.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		inputBox = (ViewGroup) callback.findViewById(R.id.mInputBox);
		emojiCheckBox = (CheckBox) callback.findViewById(R.id.popEmoji);
		emojiCheckBox.setOnClickListener(emojiClickListener);
		panelLayout = (FrameLayout) callback.findViewById(R.id.mPanelLayout);
		contentView = activity3.findViewById(android.R.id.content);

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				// Only the first pass records the baseline, so later passes measure against it.
				if (firstLayout) {
					firstLayout = false;
					windowHeight = getKeyboardHeight(callback);
				}

				// 键盘弹起时计算面板打开位置
				if (animContainer != null && animContainer.paddingLeft == 0) {

					// For example, windowHeight 1800 and a visible height of 1000 give 800, which
					// exceeds 450, so paddingLeft becomes paddingTop minus 800 minus statusBarTop.
					int softkeyboardHeight = windowHeight - getKeyboardHeight(callback);
					if (softkeyboardHeight > windowHeight / 4) {
						animContainer.paddingLeft = animContainer.paddingTop - softkeyboardHeight - statusBarTop;
						Log.w("softkeyboardHeight", softkeyboardHeight + "");
					}
				}
				// 键盘展开/收起
				int keyboardHeight = getKeyboardHeight(callback);

				// A smaller visible height means the keyboard covers part of the window; a larger
				// one leaves the flag as it was.
				if (windowHeight == keyboardHeight) {
					keyboardVisible = false;
				} else if (windowHeight > keyboardHeight) {
					keyboardVisible = true;
				}

				if (savedHeight == 0) {
					return;
				} else if (contentView.getHeight() >= savedHeight) {
					if (inputType != null) switch (inputType) {
						case Text:
							setPanelVisibility(View.GONE, View.GONE);
							break;
						case Emoji:
							setPanelVisibility(View.VISIBLE, View.GONE);
							break;
						case Voice:
							setPanelVisibility(View.GONE, View.VISIBLE);
							break;
					}
					savedHeight = 0;
				}
			}
		});
		//各子容器
		emojiKeyboardView = callback.findViewById(R.id.emojiKeyboardLayout);
		final ViewPager pager = (ViewPager) callback.findViewById(R.id.viewPager);
		FragmentManager mgr = callback.getSupportFragmentManager();
		pagerAdapter = new EmojiPagerAdapter(mgr);
		indicatorLayout = (LinearLayout) this.activity3.findViewById(R.id.emojiKeyboardIndicator);
		pager.setOnPageChangeListener(pageListener);

		selectEmojiView = activity3.findViewById(R.id.selectEmoji);

		selectEmojiView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 构建表情对应的指示器
				buildIndicator(emojiResources.length);
				// The adapter is attached only once. The pager and its listener go back to 0 to
				// match buildIndicator, which selects dot 0.
				if (pager.getAdapter() != pagerAdapter) {
					pager.setAdapter(pagerAdapter);
				}
				pager.setCurrentItem(0, false);
				pageListener.reset();

				selectEmojiType(EmojiFragment.Type.Small);
			}
		});

		// Runs the tab click at construction time so the indicator dots and adapter exist before
		// the panel is first opened.
		selectEmojiView.performClick();
		commentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					commentEdit.requestFocus();
					if (rootView != null) {
						hideInputPanel(inputType);
					} else {
						emojiKeyboardView.setVisibility(View.GONE);
						emojiCheckBox.setChecked(false);
					}
				}
				// Returning false lets the edit field still handle the touch itself.
				return false;
			}
		});
	}

	/**
	 * Unchecks the emoji box and, when rootView exists and the mode is not Voice, collapses
	 * through animateToggle.
	 */
	public void resetEmojiPanel() {
		emojiCheckBox.setChecked(false);
		if (rootView == null) return;
		if (inputType != InputType.Voice) {
			animateToggle(false);
		}
	}

	private boolean firstLayout = true;
	private View.OnClickListener emojiClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			commentEdit.requestFocus();
			// An unchecked box after the click means a return to text input, so the keyboard is
			// toggled on.
			if (!emojiCheckBox.isChecked()) {
				if (rootView != null) {
					hideInputPanel(InputType.Emoji);
				} else {
					UiUtils.toggleKeyboard(activity3, commentEdit, true);
					emojiKeyboardView.setVisibility(View.GONE);
				}
				return;
			}

			// Saved so the layout listener can show the emoji panel once the keyboard has closed
			// and the content regains this height.
			savedHeight = contentView.getHeight();
			UiUtils.dpToPx(100);

			contentView.getRootView().getHeight();

			if (keyboardVisible) {

				if (rootView != null) {
					showKeyboardInput(InputType.Emoji);
				} else {
					UiUtils.toggleKeyboard(activity3, commentEdit, false);
					inputType = InputType.Emoji;
				}

				// Reapplying the same layout params after 50 ms requests another layout pass,
				// giving the listener a fresh measurement.
				contentView.postDelayed(new Runnable() {
					@Override
					public void run() {
						contentView.setLayoutParams(contentView.getLayoutParams());
					}
				}, 50);

			} else { //当没输入法键盘展开的时候
				if (rootView != null) {
					showInputPanel(InputType.Emoji);
				} else {
					emojiKeyboardView.setVisibility(View.VISIBLE);
				}
				// With no keyboard to wait for, the panel is shown at once and no pending height
				// is kept.
				savedHeight = 0;
			}
		}
	};

	/**
	 * Only Emoji maps to a view; Text, Voice and null give null.
	 */
	private View currentPanelView() {
		if (inputType != null && inputType != InputType.Text) {
			switch (inputType) {
				case Emoji:
					return emojiKeyboardView;
			}
		}
		return null;
	}

	// 将视图截图作为悬浮窗口显示，已存在时移除
	private void addSnapshotWindow(View view) {
		// Each call toggles: the first creates the floating snapshot and the next one removes it.
		if (snapshotView == null) {
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(true);//允许读取
			view.buildDrawingCache();
			// The bitmap is made from the cache before the cache is turned off.
			Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false);

			snapshotView = new ImageView(activity3);
			snapshotView.setImageBitmap(bitmap);
			// Built once and reused, so updateSnapshotY can move the window by changing only y.
			if (popupParams == null) {
				popupParams = new WindowManager.LayoutParams();
				popupParams.height = view.getMeasuredHeight();
				popupParams.width = view.getMeasuredWidth();
				popupParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				popupParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				popupParams.format = PixelFormat.RGBA_8888;
				popupParams.gravity = Gravity.TOP | Gravity.LEFT;
			}

			popupParams.x = view.getLeft();
			// Starts at the keyboard-open position the layout listener stored in
			// animContainer.paddingLeft.
			popupParams.y = animContainer.paddingLeft;
			Log.w("softkeyboardOpenY", "" + popupParams.y);
			windowManager.addView(snapshotView, popupParams);
		} else {
			removeSnapshot();
		}
	}

	public void removeSnapshot() {
		if (snapshotView != null) {
			windowManager.removeViewImmediate(snapshotView);
			snapshotView = null;
		}
	}

	/**
	 * Needs a snapshot window already added, since each frame moves it. Example: paddingLeft 400,
	 * paddingBottom 1000, animOffset 600; value 700 gives 300 * 600 / 600 - 600 = -300, and 1000
	 * gives 0.
	 */
	private void animateInputBox() {
		inputBox.setVisibility(View.INVISIBLE);
		ValueAnimator animator = ValueAnimator.ofInt(animContainer.paddingLeft, animContainer.paddingBottom);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				int offsetY = (value - animContainer.paddingLeft) * animOffset / (animContainer.paddingBottom - animContainer.paddingLeft) - animOffset;
				updateSnapshotY(value);
				onOffsetChanged(offsetY);
				// At the final value the snapshot is dropped and the real input box shown again.
				if (value == animContainer.paddingBottom) {
					removeSnapshot();
					inputBox.setVisibility(View.VISIBLE);
				}
			}
		});
		animator.start();
	}

	private void updateSnapshotY(int value) {
		popupParams.y = value;
		windowManager.updateViewLayout(snapshotView, popupParams);
	}

	/**
	 * Grey background for the target tab, transparent for the rest.
	 */
	private void highlightTab(View target) {
		View[] tabs = new View[]{selectEmojiView};
		for (View v : tabs) {
			if (target == v) {
				v.setBackgroundColor(0xffe8e8e8);
			} else {
				v.setBackgroundColor(0);
			}
		}
	}

	/**
	 * Replaces all dots with size new ones and marks the first selected, so size must be at least
	 * one.
	 */
	private void buildIndicator(int size) {
		indicatorLayout.removeAllViews();
		int pointWidth = activity3.getResources().getDimensionPixelSize(R.dimen.point_width);
		int pointMargin = activity3.getResources().getDimensionPixelSize(R.dimen.point_margin);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointWidth, pointWidth);
		params.leftMargin = pointWidth;
		params.rightMargin = pointMargin;
		// 添加指示器到指示器的布局
		for (int i = 0; i < size; i++) {
			View view = activity3.getLayoutInflater().inflate(R.layout.common_point, indicatorLayout, false);
			indicatorLayout.addView(view, params);
		}
		indicatorLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_point_select);
	}

	/**
	 * Remembers the selected dot; reset is needed when the pager jumps to page 0 without a page
	 * event.
	 */
	class PagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
		int currentPage = 0;

		public void reset() {
			currentPage = 0;
		}

		@Override
		public void onPageSelected(int position) {
			// The old dot is cleared before the new one is set, so selecting the same page leaves
			// it selected.
			View current = indicatorLayout.getChildAt(currentPage);
			View next = indicatorLayout.getChildAt(position);
			current.setBackgroundResource(R.drawable.ic_point_normal);
			next.setBackgroundResource(R.drawable.ic_point_select);
			currentPage = position;
		}
	}

	/**
	 * Applies v1 to the emoji panel when it exists.
	 */
	private void setPanelVisibility(int v1, int v2) {
		if (emojiKeyboardView != null) emojiKeyboardView.setVisibility(v1);
	}

	private void selectEmojiType(EmojiFragment.Type type) {
		if (type == EmojiFragment.Type.Small) {
			highlightTab(selectEmojiView);
		}
	}

	/**
	 * Returns the height of the window's visible frame, which shrinks while the soft keyboard
	 * covers part of the window.
	 */
	protected int getKeyboardHeight(Activity activity3) {
		Rect r = new Rect();
		activity3.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		if (statusBarTop == 0) {
			statusBarTop = r.top;
		}
		return (r.bottom - r.top);
	}

	/**
	 * True only when the panel area is expanded and the emoji view is visible.
	 */
	public boolean isEmojiPanelShown() {
		return expanded && emojiKeyboardView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Checks the box first, then runs the same path as a user tap.
	 */
	public void openEmojiPanel() {
		emojiCheckBox.setChecked(true);
		emojiClickListener.onClick(emojiCheckBox);
	}

	/**
	 * inputType is set before the keyboard toggle so the layout listener shows the right panel
	 * when the keyboard closes.
	 */
	protected void showKeyboardInput(EnterLayout.InputType type) {
		inputType = type;
		animContainer.setRestoreOnClose(false);
		UiUtils.toggleKeyboard(activity3, commentEdit, false);
	}

	protected void showInputPanel(final EnterLayout.InputType type) {
		panelLayout.setVisibility(View.VISIBLE);
		if (type != null && type != InputType.Text) {
			final View target;
			final View previousView = currentPanelView();
			inputType = type;
			switch (inputType) {
				case Emoji:
					target = emojiKeyboardView;
					emojiCheckBox.setChecked(true);
					if (!expanded) target.setVisibility(View.VISIBLE);
					break;
				case Voice:
					target = null;
					emojiCheckBox.setChecked(false);
					if (!expanded) emojiKeyboardView.setVisibility(View.GONE);
					break;
				default:
					target = null;
					break;
			}
			// expanded follows animContainer.isOffsetZero: when it is false the panel area opens
			// through animateToggle, otherwise the old panel slides out and the new one slides in.
			expanded = animContainer.isOffsetZero();

			if (!expanded) {
				target.setVisibility(View.VISIBLE);
				animateToggle(true);
			} else {
				// The old panel moves down by animOffset over 180 ms, then the new one rises from
				// animOffset to 0.
				ViewHelper.setTranslationY(target, animOffset);
				ObjectAnimator animator1 = ObjectAnimator.ofFloat(previousView, "translationY", 0, animOffset);
				animator1.setDuration(180);
				animator1.setInterpolator(new AccelerateInterpolator());

				animator1.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
						previousView.setVisibility(View.GONE);
						target.setVisibility(View.VISIBLE);
						ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "translationY", animOffset, 0);
						animator2.setDuration(180);
						animator2.setInterpolator(new DecelerateInterpolator());
						animator2.start();
					}
				});
				animator1.start();
			}
		}
	}

	protected void hideInputPanel(InputType type) {
		emojiCheckBox.setChecked(false);
		// While expanded with a non-text type, the panel is hidden but inputType kept; otherwise
		// the area collapses by -animOffset and the mode becomes Text.
		if (type != null && type != InputType.Text && expanded) {
			inputType = type;
			emojiKeyboardView.setVisibility(View.INVISIBLE);
			UiUtils.toggleKeyboard(activity3, commentEdit, true);
			ViewHelper.setTranslationY(emojiKeyboardView, 0);
		} else {
			emojiKeyboardView.setVisibility(View.INVISIBLE);
			onOffsetChanged(-animOffset);
			inputType = InputType.Text;
			UiUtils.toggleKeyboard(activity3, commentEdit, true);
		}
	}

	/**
	 * The emoji panel is reset before the base class hides the bar.
	 */
	@Override
	public void hide() {
		resetEmojiPanel();
		super.hide();
	}

	/**
	 * Passes straight to the base class.
	 */
	@Override
	protected void onAnimShow(int value) {
		super.onAnimShow(value);
	}

	/**
	 * Passes straight to the base class.
	 */
	@Override
	protected void onAnimHide(int value) {
		super.onAnimHide(value);
	}
}
