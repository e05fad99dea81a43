/*
 * Connects GiftMallActivity's annotated view fields to the views with matching IDs under a source
 * view, and routes clicks on the back view to the activity's onClick. unbind undoes both, after
 * which every bound field is null.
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

public class GiftMallActivity_ViewBinding implements Unbinder {
  private GiftMallActivity target;

  private View backView;

  @UiThread
  public GiftMallActivity_ViewBinding(GiftMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftMallActivity_ViewBinding(final GiftMallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this ID exists; the message names the field and
    // method tied to it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can still remove the listener after target.back has been cleared.
    backView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap calls onClick once.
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
    target.activityGiftMall = Utils.findRequiredViewAsType(source, R.id.activity_gift_mall, "field 'activityGiftMall'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftMallActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.tabs = null;
    target.vpMyGift = null;
    target.activityGiftMall = null;
    target.loading = null;

    // The listener is removed through the saved view because the activity's own reference was
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
