/*
 * Connects GiftPayActivity's fields to the views in its layout and routes clicks on thirteen of
 * those views to the activity's single onClick method. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For clickable views it also stores the view
 * in a private field and attaches a debouncing listener. unbind() reverses the work: it nulls
 * every activity field, detaches each stored listener and drops the stored views. A second
 * unbind() throws. Both the binding and the activity's fields are usable only between construction
 * and unbind().
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class GiftPayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind(). A null value means unbind() has
     * already run, and the next call fails.
     */
    private GiftPayActivity target;

    /**
     * Holds the same view objects that received click listeners. unbind() detaches listeners
     * through these fields because it has already nulled the activity's own fields by then. There
     * is one such field for each clickable id.
     */
    private View backView;
    private View payMyselfBtnView;
    private View rlPayMyselfView;
    private View payOtherBtnView;
    private View etPayOtherView;
    private View rlPayOtherView;
    private View payUnknowBtnView;
    private View rlPayUnknowView;
    private View payPaypalBtnView;
    private View rlPayPaypalView;
    private View payUsdBtnView;
    private View rlPayUsdView;
    private View btnPayView;

    /**
     * The activity's window decor view is the root to search. The activity's content view must
     * already be set, because each required lookup throws when its id is not found under that
     * root.
     */
    @UiThread
    public GiftPayActivity_ViewBinding(GiftPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work. A
        // repeated unbind() therefore fails fast instead of touching fields that are already null.
        GiftPayActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Dropping every view reference from the activity means a view hierarchy that has been
        // torn down is no longer held through the activity's fields.
        t.back = null;
        t.left = null;
        t.info = null;
        t.rightText = null;
        t.rightImage = null;
        t.right = null;
        t.tvOrderInfoTag = null;
        t.tvOrderInfo = null;
        t.rlOrderInfo = null;
        t.tvPayMoneyInfo = null;
        t.tvPayMoney = null;
        t.rlPayMoney = null;
        t.payMyselfBtn = null;
        t.tvPayMyself = null;
        t.rlPayMyself = null;
        t.payOtherBtn = null;
        t.tvPayOther = null;
        t.etPayOther = null;
        t.rlPayOther = null;
        t.payUnknowBtn = null;
        t.tvPayUnknow = null;
        t.rlPayUnknow = null;
        t.tvPayUnkonwRen = null;
        t.etPayUnkonwRen = null;
        t.tvPayUnkonwDizhi = null;
        t.etPayUnkonwDizhi = null;
        t.tvPayUnkonwBianma = null;
        t.etPayUnkonwBianma = null;
        t.tvPayUnkonwPhone = null;
        t.etPayUnkonwPhone = null;
        t.llDetailReceiver = null;
        t.choosePayWayTv = null;
        t.payPaypalBtn = null;
        t.payPaypalImg = null;
        t.rlPayPaypal = null;
        t.payUsdBtn = null;
        t.ivIconUsd = null;
        t.tvPayUsd = null;
        t.tvUsdAvailable = null;
        t.rlPayUsd = null;
        t.btnPay = null;
        t.activityGiftPay = null;
        t.etPayMessage = null;

        // Each listener is an anonymous class that captures the activity. Clearing it removes the
        // view's reference back to the activity. The null checks above guarantee these stored
        // views are still set, because the constructor filled all of them.
        backView.setOnClickListener(null);
        backView = null;
        payMyselfBtnView.setOnClickListener(null);
        payMyselfBtnView = null;
        rlPayMyselfView.setOnClickListener(null);
        rlPayMyselfView = null;
        payOtherBtnView.setOnClickListener(null);
        payOtherBtnView = null;
        etPayOtherView.setOnClickListener(null);
        etPayOtherView = null;
        rlPayOtherView.setOnClickListener(null);
        rlPayOtherView = null;
        payUnknowBtnView.setOnClickListener(null);
        payUnknowBtnView = null;
        rlPayUnknowView.setOnClickListener(null);
        rlPayUnknowView = null;
        payPaypalBtnView.setOnClickListener(null);
        payPaypalBtnView = null;
        rlPayPaypalView.setOnClickListener(null);
        rlPayPaypalView = null;
        payUsdBtnView.setOnClickListener(null);
        payUsdBtnView = null;
        rlPayUsdView.setOnClickListener(null);
        rlPayUsdView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }

    /**
     * The lookups run in order, and each one throws if its id is missing or its view has the wrong
     * type. A failure therefore leaves the binding half built, with only the earlier fields set.
     * The target is captured as final so the click listeners below can call it.
     */
    @UiThread
    public GiftPayActivity_ViewBinding(final GiftPayActivity target, View source) {
        this.target = target;

        // This is reused for each clickable view so that the listener and the stored reference
        // apply to the same view object.
        View view;
        // The description names both the field and the onClick method, so a lookup error reports
        // both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener ignores further clicks until a reset posted to the
        // main thread runs. The ignored clicks include those on any other view that uses the same
        // kind of listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this same method. The activity has to tell them apart
                // by the clicked view, for example by its id.
                target.onClick(v);
            }
        });
        // These views are display-only. The combined find-and-cast call is enough for them, and no
        // reference is kept for unbind() because no listener needs to be removed.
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
        // Each payment choice is clickable in two places: the button itself and its surrounding
        // row, which is registered separately below. The same pair appears for the myself, other,
        // unknow, PayPal and USD options.
        view = Utils.findRequiredView(source, R.id.pay_myself_btn, "field 'payMyselfBtn' and method 'onClick'");
        target.payMyselfBtn = Utils.castView(view, R.id.pay_myself_btn, "field 'payMyselfBtn'", Button.class);
        payMyselfBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPayMyself = Utils.findRequiredViewAsType(source, R.id.tv_pay_myself, "field 'tvPayMyself'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_myself, "field 'rlPayMyself' and method 'onClick'");
        target.rlPayMyself = Utils.castView(view, R.id.rl_pay_myself, "field 'rlPayMyself'", RelativeLayout.class);
        rlPayMyselfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_other_btn, "field 'payOtherBtn' and method 'onClick'");
        target.payOtherBtn = Utils.castView(view, R.id.pay_other_btn, "field 'payOtherBtn'", Button.class);
        payOtherBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPayOther = Utils.findRequiredViewAsType(source, R.id.tv_pay_other, "field 'tvPayOther'", TextView.class);
        // The field is bound with the TextView type even though it can be tapped. Taps reach
        // onClick like those on the buttons.
        view = Utils.findRequiredView(source, R.id.et_pay_other, "field 'etPayOther' and method 'onClick'");
        target.etPayOther = Utils.castView(view, R.id.et_pay_other, "field 'etPayOther'", TextView.class);
        etPayOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_other, "field 'rlPayOther' and method 'onClick'");
        target.rlPayOther = Utils.castView(view, R.id.rl_pay_other, "field 'rlPayOther'", RelativeLayout.class);
        rlPayOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_unknow_btn, "field 'payUnknowBtn' and method 'onClick'");
        target.payUnknowBtn = Utils.castView(view, R.id.pay_unknow_btn, "field 'payUnknowBtn'", Button.class);
        payUnknowBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPayUnknow = Utils.findRequiredViewAsType(source, R.id.tv_pay_unknow, "field 'tvPayUnknow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_unknow, "field 'rlPayUnknow' and method 'onClick'");
        target.rlPayUnknow = Utils.castView(view, R.id.rl_pay_unknow, "field 'rlPayUnknow'", RelativeLayout.class);
        rlPayUnknowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These label and input pairs sit in the receiver detail section. The inputs are bound as
        // EditText so the activity can read the entered text from them.
        target.tvPayUnkonwRen = Utils.findRequiredViewAsType(source, R.id.tv_pay_unkonw_ren, "field 'tvPayUnkonwRen'", TextView.class);
        target.etPayUnkonwRen = Utils.findRequiredViewAsType(source, R.id.et_pay_unkonw_ren, "field 'etPayUnkonwRen'", EditText.class);
        target.tvPayUnkonwDizhi = Utils.findRequiredViewAsType(source, R.id.tv_pay_unkonw_dizhi, "field 'tvPayUnkonwDizhi'", TextView.class);
        target.etPayUnkonwDizhi = Utils.findRequiredViewAsType(source, R.id.et_pay_unkonw_dizhi, "field 'etPayUnkonwDizhi'", EditText.class);
        target.tvPayUnkonwBianma = Utils.findRequiredViewAsType(source, R.id.tv_pay_unkonw_bianma, "field 'tvPayUnkonwBianma'", TextView.class);
        target.etPayUnkonwBianma = Utils.findRequiredViewAsType(source, R.id.et_pay_unkonw_bianma, "field 'etPayUnkonwBianma'", EditText.class);
        target.tvPayUnkonwPhone = Utils.findRequiredViewAsType(source, R.id.tv_pay_unkonw_phone, "field 'tvPayUnkonwPhone'", TextView.class);
        target.etPayUnkonwPhone = Utils.findRequiredViewAsType(source, R.id.et_pay_unkonw_phone, "field 'etPayUnkonwPhone'", EditText.class);
        target.llDetailReceiver = Utils.findRequiredViewAsType(source, R.id.ll_detail_receiver, "field 'llDetailReceiver'", LinearLayout.class);
        // This is bound only for display. It carries no click handling, unlike the payment-method
        // rows that follow.
        target.choosePayWayTv = Utils.findRequiredViewAsType(source, R.id.choose_pay_way_tv, "field 'choosePayWayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_paypal_btn, "field 'payPaypalBtn' and method 'onClick'");
        target.payPaypalBtn = Utils.castView(view, R.id.pay_paypal_btn, "field 'payPaypalBtn'", Button.class);
        payPaypalBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.pay_usd_btn, "field 'payUsdBtn' and method 'onClick'");
        target.payUsdBtn = Utils.castView(view, R.id.pay_usd_btn, "field 'payUsdBtn'", Button.class);
        payUsdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        // This is the final pay action, and it reaches the same onClick as the option rows.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This binds the screen's root layout, which is found under the same source view as its
        // children.
        target.activityGiftPay = Utils.findRequiredViewAsType(source, R.id.activity_gift_pay, "field 'activityGiftPay'", LinearLayout.class);
        // This is the last lookup, so the constructor throws here only when every earlier lookup
        // has succeeded.
        target.etPayMessage = Utils.findRequiredViewAsType(source, R.id.et_pay_message, "field 'etPayMessage'", EditText.class);
    }
}
