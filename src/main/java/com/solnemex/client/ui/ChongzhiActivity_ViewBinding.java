/*
 * Connects ChongzhiActivity's annotated fields to the views in its window and routes clicks on
 * five of them to its onClick(View). The constructor looks up each view by id, checks its type and
 * stores it in the activity. The five clickable views are also kept here so that unbind can later
 * detach their listeners. unbind reverses all of this once, nulling the activity's fields and this
 * object's own references.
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

public class ChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind takes a null value as the sign of a second
   * call.
   */
  private ChongzhiActivity target;

  /**
   * Clickable views are held apart from the activity's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewBack;

  private View viewMoreAction;

  private View viewWalletRecharge;

  private View viewPaymentDetails;

  private View viewConsumerDetails;

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(final ChongzhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string if the id is
    // absent from the layout, and castView throws if the view is not an ImageView, so a layout
    // change fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, then
    // passes the view itself so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_action, "field 'ivMoreAction' and method 'onClick'");
    target.ivMoreAction = Utils.castView(view, R.id.iv_more_action, "field 'ivMoreAction'", ImageView.class);
    viewMoreAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and type-checked in one call, with no listener attached.
    target.llWalletBar = Utils.findRequiredViewAsType(source, R.id.ll_wallet_bar, "field 'llWalletBar'", LinearLayout.class);
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", TextView.class);
    target.tvWalletValue = Utils.findRequiredViewAsType(source, R.id.tv_wallet_value, "field 'tvWalletValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_wallet_recharge, "field 'btWalletRecharge' and method 'onClick'");
    target.btWalletRecharge = Utils.castView(view, R.id.bt_wallet_recharge, "field 'btWalletRecharge'", Button.class);
    viewWalletRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWalletPaymentDetails = Utils.findRequiredViewAsType(source, R.id.tv_wallet_payment_details, "field 'tvWalletPaymentDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment_details, "field 'llPaymentDetails' and method 'onClick'");
    target.llPaymentDetails = Utils.castView(view, R.id.ll_payment_details, "field 'llPaymentDetails'", LinearLayout.class);
    viewPaymentDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWalletConsumerDetails = Utils.findRequiredViewAsType(source, R.id.tv_wallet_consumer_details, "field 'tvWalletConsumerDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_consumer_details, "field 'llConsumerDetails' and method 'onClick'");
    target.llConsumerDetails = Utils.castView(view, R.id.ll_consumer_details, "field 'llConsumerDetails'", LinearLayout.class);
    viewConsumerDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityChongzhi = Utils.findRequiredViewAsType(source, R.id.activity_chongzhi, "field 'activityChongzhi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity target = this.target;
    // A second unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding keeps no reference to the activity afterwards.
    this.target = null;

    target.back = null;
    target.ivMoreAction = null;
    target.llWalletBar = null;
    target.tvWalletTitle = null;
    target.tvWalletValue = null;
    target.btWalletRecharge = null;
    target.tvWalletPaymentDetails = null;
    target.llPaymentDetails = null;
    target.tvWalletConsumerDetails = null;
    target.llConsumerDetails = null;
    target.activityChongzhi = null;

    // Removing each listener drops the anonymous class that captures the activity, so these views
    // no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreAction.setOnClickListener(null);
    viewMoreAction = null;
    viewWalletRecharge.setOnClickListener(null);
    viewWalletRecharge = null;
    viewPaymentDetails.setOnClickListener(null);
    viewPaymentDetails = null;
    viewConsumerDetails.setOnClickListener(null);
    viewConsumerDetails = null;
  }
}
