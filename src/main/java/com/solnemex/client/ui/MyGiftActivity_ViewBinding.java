/*
 * Connects MyGiftActivity's view fields to the views in its layout, routes taps on the back view
 * to the activity's onClick, and undoes both in unbind. Each lookup searches the source view, so
 * the activity's content view must already be set. A lookup fails with an exception naming the
 * field if the view is missing or has another type. unbind clears the stored activity first, so
 * calling it a second time throws instead of repeating the cleanup.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;
  /**
   * Holds the back view apart from target.back so that unbind can still remove its listener after
   * the activity's field is nulled.
   */
  private View backView;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    // With no explicit source, the window's decor view is searched, which covers the whole layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.vpMyGift = Utils.findRequiredViewAsType(source, R.id.vp_my_gift, "field 'vpMyGift'", ViewPager.class);
    target.activityMyGift = Utils.findRequiredViewAsType(source, R.id.activity_my_gift, "field 'activityMyGift'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled is what makes the check above reject a
    // second unbind.
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.tabs = null;
    target.vpMyGift = null;
    target.activityMyGift = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
