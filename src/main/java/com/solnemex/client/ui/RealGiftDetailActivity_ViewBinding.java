/*
 * Wires the views of RealGiftDetailActivity's layout into the activity's fields and sends clicks
 * on the back and buy views to its onClick, then undoes both in unbind. The two-argument
 * constructor does every lookup against the given source view, and the one-argument form passes
 * the activity window's decor view as that source. Each lookup goes through ButterKnife's Utils,
 * which throws IllegalStateException when an id is absent from the layout or the view has another
 * type, so binding fails at once rather than leaving a field null. unbind must follow a successful
 * bind exactly once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

import pl.droidsonroids.gif.GifImageView;

public class RealGiftDetailActivity_ViewBinding implements Unbinder {
  private RealGiftDetailActivity target;

  /**
   * Kept apart from target.back so unbind can still remove the listener after the activity's
   * fields have been set to null.
   */
  private View backClickView;

  private View buyClickView;

  @UiThread
  public RealGiftDetailActivity_ViewBinding(RealGiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealGiftDetailActivity_ViewBinding(final RealGiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has finished
    // posting, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'ivGiftIcon'", ImageView.class);
    target.gifGiftIcon = Utils.findRequiredViewAsType(source, R.id.gif_gift_icon, "field 'gifGiftIcon'", GifImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
    target.llShip = Utils.findRequiredViewAsType(source, R.id.ll_ship, "field 'llShip'", LinearLayout.class);
    // Back and buy both call the same target.onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClick'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tv_faq, "field 'tvFaq'", TextView.class);
    target.llFaq = Utils.findRequiredViewAsType(source, R.id.ll_faq, "field 'llFaq'", LinearLayout.class);
    target.activityRealGiftDetail = Utils.findRequiredViewAsType(source, R.id.activity_real_gift_detail, "field 'activityRealGiftDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read and cleared before anything else, so a second unbind finds null and
    // throws instead of clearing twice.
    RealGiftDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.ivGiftIcon = null;
    target.gifGiftIcon = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMemberPrice = null;
    target.tvShipping = null;
    target.llShip = null;
    target.buy = null;
    target.tvDetail = null;
    target.llDetail = null;
    target.tvFaq = null;
    target.llFaq = null;
    target.activityRealGiftDetail = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
