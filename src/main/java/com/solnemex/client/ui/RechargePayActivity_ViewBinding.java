/*
 * Wires RechargePayActivity's layout views into its fields and sends clicks on back and the pay
 * button to the activity's onClick. The pay-method button, image and row are bound as fields only;
 * the activity marks the PayPal button selected itself. The one-argument constructor binds against
 * the window's decor view, and every lookup throws IllegalStateException when an id is missing or
 * the type differs. unbind nulls every field and removes both listeners, and a second call throws.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  private View backClickView;

  /**
   * Despite its name, this holds btn_pay, kept so unbind can detach its listener after
   * target.btnPay is null.
   */
  private View buyClickView;

  @UiThread
  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    // Back is bound both as a field and as a click source, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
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
    target.tvOrderInfoTag = Utils.findRequiredViewAsType(source, R.id.tv_order_info_tag, "field 'tvOrderInfoTag'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.rlOrderInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rlOrderInfo'", RelativeLayout.class);
    target.tvPayMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_info, "field 'tvPayMoneyInfo'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rlPayMoney = Utils.findRequiredViewAsType(source, R.id.rl_pay_money, "field 'rlPayMoney'", RelativeLayout.class);
    target.choosePayWayTv = Utils.findRequiredViewAsType(source, R.id.choose_pay_way_tv, "field 'choosePayWayTv'", TextView.class);
    // Bound without a listener; a tap here does not reach onClick.
    target.payPaypalBtn = Utils.findRequiredViewAsType(source, R.id.pay_paypal_btn, "field 'payPaypalBtn'", Button.class);
    target.payPaypalImg = Utils.findRequiredViewAsType(source, R.id.pay_paypal_img, "field 'payPaypalImg'", ImageView.class);
    target.rlPayPaypal = Utils.findRequiredViewAsType(source, R.id.rl_pay_paypal, "field 'rlPayPaypal'", RelativeLayout.class);
    // Only btn_pay starts payment, through the activity's onClick.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    buyClickView = view;
    // Debouncing keeps a double tap from opening the payment page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityRechargePay = Utils.findRequiredViewAsType(source, R.id.activity_recharge_pay, "field 'activityRechargePay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so a second call fails fast with IllegalStateException.
    RechargePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.tvOrderInfoTag = null;
    target.tvOrderInfo = null;
    target.rlOrderInfo = null;
    target.tvPayMoneyInfo = null;
    target.tvPayMoney = null;
    target.rlPayMoney = null;
    target.choosePayWayTv = null;
    target.payPaypalBtn = null;
    target.payPaypalImg = null;
    target.rlPayPaypal = null;
    target.btnPay = null;
    target.activityRechargePay = null;

    // Both listeners capture the activity, so removing them lets the activity be released after
    // unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
