/*
 * Binds the views of DiamondPayActivity's layout into the activity's fields and routes clicks from
 * eleven of them to the activity's single onClick method. The two-argument constructor looks up
 * each view by id. Views that also take clicks are kept in this object's own View fields so that
 * unbind can later detach their listeners. The object must be built once on the UI thread after
 * the activity's layout is set, and unbind must be called at most once, because a second call
 * throws.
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

public class DiamondPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null value is what marks the
   * bindings as cleared.
   */
  private DiamondPayActivity activity;

  /**
   * This field and the ten View fields below keep a reference to each clickable view, so unbind
   * can remove its listener without reading the activity's fields, which it has already nulled by
   * then.
   */
  private View backView;

  private View payMyselfView;

  private View rlPayMyselfView;

  private View payOtherView;

  private View etPayOtherView;

  private View rlPayOtherView;

  private View payUsdView;

  private View rlPayUsdView;

  private View payPaypalView;

  private View rlPayPaypalView;

  private View btnPayView;

  @UiThread
  public DiamondPayActivity_ViewBinding(final DiamondPayActivity activity) {
      // Uses the window's decor view as the root of every lookup, so the activity must have called
      // setContentView before this runs or each required lookup fails.
      this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
      // Reads the activity into a local copy first, because the field is cleared before the
      // activity's view fields are nulled.
      DiamondPayActivity activity = this.activity;
      if(activity == null) {
          // A second unbind reaches this branch, since the first call left the activity field
          // null.
          throw new IllegalStateException("Bindings already cleared.");
      } else {
          this.activity = null;
          // Nulls every view field this binding filled in, so the activity holds no view
          // references once it is unbound.
          activity.back = null;
          activity.left = null;
          activity.info = null;
          activity.rightText = null;
          activity.rightImage = null;
          activity.right = null;
          activity.tvOrderInfoTag = null;
          activity.tvOrderInfo = null;
          activity.rlOrderInfo = null;
          activity.tvPayMoneyInfo = null;
          activity.tvPayMoney = null;
          activity.rlPayMoney = null;
          activity.payMyselfBtn = null;
          activity.tvPayMyself = null;
          activity.rlPayMyself = null;
          activity.payOtherBtn = null;
          activity.tvPayOther = null;
          activity.etPayOther = null;
          activity.rlPayOther = null;
          activity.choosePayWayTv = null;
          activity.payUsdBtn = null;
          activity.ivIconUsd = null;
          activity.tvPayUsd = null;
          activity.tvUsdAvailable = null;
          activity.rlPayUsd = null;
          activity.payPaypalBtn = null;
          activity.payPaypalImg = null;
          activity.rlPayPaypal = null;
          activity.btnPay = null;
          // Each listener's anonymous class captures the activity, so removing the listeners stops
          // the views from keeping the activity reachable.
          this.backView.setOnClickListener(null);
          this.backView = null;
          this.payMyselfView.setOnClickListener(null);
          this.payMyselfView = null;
          this.rlPayMyselfView.setOnClickListener(null);
          this.rlPayMyselfView = null;
          this.payOtherView.setOnClickListener(null);
          this.payOtherView = null;
          this.etPayOtherView.setOnClickListener(null);
          this.etPayOtherView = null;
          this.rlPayOtherView.setOnClickListener(null);
          this.rlPayOtherView = null;
          this.payUsdView.setOnClickListener(null);
          this.payUsdView = null;
          this.rlPayUsdView.setOnClickListener(null);
          this.rlPayUsdView = null;
          this.payPaypalView.setOnClickListener(null);
          this.payPaypalView = null;
          this.rlPayPaypalView.setOnClickListener(null);
          this.rlPayPaypalView = null;
          this.btnPayView.setOnClickListener(null);
          this.btnPayView = null;
      }
  }

  @UiThread
  public DiamondPayActivity_ViewBinding(final DiamondPayActivity activity, View source) {
      this.activity = activity;
      // findRequiredView throws if the id is absent from the hierarchy, and the description string
      // names the field and method in that error message.
      View view = Utils.findRequiredView(source, R.id.back, "field \'back\' and method \'onClick\'");
      // castView checks that the found view is an ImageView before it is stored, and otherwise
      // fails with the same field description.
      activity.back = Utils.castView(view, R.id.back, "field \'back\'", ImageView.class);
      this.backView = view;
      // Butter Knife's DebouncingOnClickListener drops rapid repeated clicks, so a quick double
      // tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              // Every clickable view forwards to this same onClick, which must tell the views
              // apart by their ids.
              activity.onClick(clicked);
          }
      });
      // Views that only need a field and no click handling are found and type-checked in one call,
      // and no View field is kept for them.
      activity.left = Utils.findRequiredViewAsType(source, R.id.left, "field \'left\'", TextView.class);
      activity.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
      activity.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
      activity.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
      activity.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
      activity.tvOrderInfoTag = Utils.findRequiredViewAsType(source, R.id.tv_order_info_tag, "field 'tvOrderInfoTag'", TextView.class);
      activity.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
      activity.rlOrderInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rlOrderInfo'", RelativeLayout.class);
      activity.tvPayMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_info, "field 'tvPayMoneyInfo'", TextView.class);
      activity.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
      activity.rlPayMoney = Utils.findRequiredViewAsType(source, R.id.rl_pay_money, "field 'rlPayMoney'", RelativeLayout.class);

      // The local variable view is reused for each clickable view, and its value is copied into a
      // dedicated field before it is reassigned.
      view = Utils.findRequiredView(source, R.id.pay_myself_btn, "field \'payMyselfBtn\' and method \'onClick\'");
      activity.payMyselfBtn = Utils.castView(view, R.id.pay_myself_btn, "field \'payMyselfBtn\'", Button.class);
      this.payMyselfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });
      activity.tvPayMyself = Utils.findRequiredViewAsType(source, R.id.tv_pay_myself, "field 'tvPayMyself'", TextView.class);

      // The row container is clickable as well as its button, so a tap on either one reaches
      // onClick with a different view id.
      view = Utils.findRequiredView(source, R.id.rl_pay_myself, "field \'rlPayMyself\' and method \'onClick\'");
      activity.rlPayMyself = Utils.castView(view, R.id.rl_pay_myself, "field \'rlPayMyself\'", RelativeLayout.class);
      this.rlPayMyselfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });

      view = Utils.findRequiredView(source, R.id.pay_other_btn, "field \'payOtherBtn\' and method \'onClick\'");
      activity.payOtherBtn = Utils.castView(view, R.id.pay_other_btn, "field \'payOtherBtn\'", Button.class);
      this.payOtherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });
      activity.tvPayOther = Utils.findRequiredViewAsType(source, R.id.tv_pay_other, "field 'tvPayOther'", TextView.class);

      // et_pay_other is cast to TextView, so any TextView subclass in the layout passes the check,
      // and this view also forwards its clicks.
      view = Utils.findRequiredView(source, R.id.et_pay_other, "field \'etPayOther\' and method \'onClick\'");
      activity.etPayOther = Utils.castView(view, R.id.et_pay_other, "field \'etPayOther\'", TextView.class);
      this.etPayOtherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });

      view = Utils.findRequiredView(source, R.id.rl_pay_other, "field \'rlPayOther\' and method \'onClick\'");
      activity.rlPayOther = Utils.castView(view, R.id.rl_pay_other, "field \'rlPayOther\'", RelativeLayout.class);
      this.rlPayOtherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });
      // This label is only bound to a field and gets no listener.
      activity.choosePayWayTv = Utils.findRequiredViewAsType(source, R.id.choose_pay_way_tv, "field 'choosePayWayTv'", TextView.class);

      view = Utils.findRequiredView(source, R.id.pay_usd_btn, "field \'payUsdBtn\' and method \'onClick\'");
      activity.payUsdBtn = Utils.castView(view, R.id.pay_usd_btn, "field \'payUsdBtn\'", Button.class);
      this.payUsdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });
      // The icon and the two labels in the USD row are bound without listeners, and only the
      // button and the row itself take clicks.
      activity.ivIconUsd = Utils.findRequiredViewAsType(source, R.id.iv_icon_usd, "field 'ivIconUsd'", ImageView.class);
      activity.tvPayUsd = Utils.findRequiredViewAsType(source, R.id.tv_pay_usd, "field 'tvPayUsd'", TextView.class);
      activity.tvUsdAvailable = Utils.findRequiredViewAsType(source, R.id.tv_usd_available, "field 'tvUsdAvailable'", TextView.class);

      view = Utils.findRequiredView(source, R.id.rl_pay_usd, "field \'rlPayUsd\' and method \'onClick\'");
      activity.rlPayUsd = Utils.castView(view, R.id.rl_pay_usd, "field \'rlPayUsd\'", RelativeLayout.class);
      this.rlPayUsdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });

      view = Utils.findRequiredView(source, R.id.pay_paypal_btn, "field \'payPaypalBtn\' and method \'onClick\'");
      activity.payPaypalBtn = Utils.castView(view, R.id.pay_paypal_btn, "field \'payPaypalBtn\'", Button.class);
      this.payPaypalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });
      activity.payPaypalImg = Utils.findRequiredViewAsType(source, R.id.pay_paypal_img, "field 'payPaypalImg'", ImageView.class);

      view = Utils.findRequiredView(source, R.id.rl_pay_paypal, "field \'rlPayPaypal\' and method \'onClick\'");
      activity.rlPayPaypal = Utils.castView(view, R.id.rl_pay_paypal, "field \'rlPayPaypal\'", RelativeLayout.class);
      this.rlPayPaypalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });

      // The pay button is the last binding, and it is also the last listener that unbind detaches.
      view = Utils.findRequiredView(source, R.id.btn_pay, "field \'btnPay\' and method \'onClick\'");
      activity.btnPay = Utils.castView(view, R.id.btn_pay, "field \'btnPay\'", Button.class);
      this.btnPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onClick(clicked);
          }
      });
  }
}
