/*
 * Connects a CharacterPayActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's field, and wires six views (back, payUsdBtn, rlPayUsd, btnPay,
 * payPaypalBtn, rlPayPaypal) to the activity's onClick through debouncing listeners. Those six
 * views are also kept here, because unbind clears the activity's fields before it detaches their
 * listeners. Binding must follow setContentView, and unbind may run only once; a second call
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

public class CharacterPayActivity_ViewBinding implements Unbinder {
  private CharacterPayActivity target;

  private View backView;

  private View payUsdBtnView;

  private View rlPayUsdView;

  private View btnPayView;

  private View payPaypalBtnView;

  private View rlPayPaypalView;

  /**
   * Binds against the window's decor view, so it works only once the content view has been set.
   */
  @UiThread
  public CharacterPayActivity_ViewBinding(CharacterPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacterPayActivity_ViewBinding(final CharacterPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Forwards the clicked view to onClick, which switches on its id; debouncing drops further
    // clicks on any debounced view until the posted re-enable step runs.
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
    // Both payUsdBtn and its row rlPayUsd get listeners, so onClick can select USD from either
    // view.
    view = Utils.findRequiredView(source, R.id.pay_usd_btn, "field 'payUsdBtn' and method 'onClick'");
    target.payUsdBtn = Utils.castView(view, R.id.pay_usd_btn, "field 'payUsdBtn'", Button.class);
    payUsdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The USD icon and texts are bound without listeners.
    target.ivIconUsd = Utils.findRequiredViewAsType(source, R.id.iv_icon_usd, "field 'ivIconUsd'", ImageView.class);
    target.tvPayUsd = Utils.findRequiredViewAsType(source, R.id.tv_pay_usd, "field 'tvPayUsd'", TextView.class);
    target.tvUsdAvailable = Utils.findRequiredViewAsType(source, R.id.tv_usd_available, "field 'tvUsdAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_usd, "field 'rlPayUsd' and method 'onClick'");
    target.rlPayUsd = Utils.castView(view, R.id.rl_pay_usd, "field 'rlPayUsd'", RelativeLayout.class);
    rlPayUsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root layout is bound between clickable views; each lookup is independent, so this order
    // has no effect.
    target.activityCharacterPay = Utils.findRequiredViewAsType(source, R.id.activity_character_pay, "field 'activityCharacterPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_paypal_btn, "field 'payPaypalBtn' and method 'onClick'");
    target.payPaypalBtn = Utils.castView(view, R.id.pay_paypal_btn, "field 'payPaypalBtn'", Button.class);
    payPaypalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The PayPal image is bound without a listener; only the button and its row take clicks.
    target.payPaypalImg = Utils.findRequiredViewAsType(source, R.id.pay_paypal_img, "field 'payPaypalImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_paypal, "field 'rlPayPaypal' and method 'onClick'");
    target.rlPayPaypal = Utils.castView(view, R.id.rl_pay_paypal, "field 'rlPayPaypal'", RelativeLayout.class);
    rlPayPaypalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CharacterPayActivity target = this.target;
    // Throws if unbind already ran, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field is nulled first; the listener views below are then reached through this
    // binding's own fields.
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
    target.payUsdBtn = null;
    target.ivIconUsd = null;
    target.tvPayUsd = null;
    target.tvUsdAvailable = null;
    target.rlPayUsd = null;
    target.btnPay = null;
    target.activityCharacterPay = null;
    target.payPaypalBtn = null;
    target.payPaypalImg = null;
    target.rlPayPaypal = null;

    // Detaching each listener drops the activity reference that the anonymous listener captured.
    backView.setOnClickListener(null);
    backView = null;
    payUsdBtnView.setOnClickListener(null);
    payUsdBtnView = null;
    rlPayUsdView.setOnClickListener(null);
    rlPayUsdView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    payPaypalBtnView.setOnClickListener(null);
    payPaypalBtnView = null;
    rlPayPaypalView.setOnClickListener(null);
    rlPayPaypalView = null;
  }
}
