/*
 * Finds the views of a GiftListActivity screen by resource id, stores each one in the matching
 * field of the activity, and sends clicks on the tappable ones to the activity's single
 * onViewClicked handler. unbind later undoes all of this. The one-argument constructor passes the
 * window's decor view to the two-argument constructor, which does all the lookups in one fixed
 * order. Every view that gets a click listener is also kept in a private field here, so that
 * unbind can remove its listener after the activity's own fields are cleared. A binding can be
 * unbound only once: a second unbind finds the activity reference already null and throws.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class GiftListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind. It is also the only record of
     * whether unbind has already run, because unbind sets it to null and checks it first.
     */
    private GiftListActivity activity;
    /**
     * This field and the thirty after it each keep one view that received a click listener in the
     * constructor. unbind needs them because the activity's fields have already been set to null
     * by the time the listeners are removed.
     */
    private View backView;
    private View giftCard1View;
    private View giftCardFl1View;
    private View giftCard2View;
    private View giftCardFl2View;
    private View giftCard3View;
    private View giftCardFl3View;
    private View giftCard4View;
    private View giftCardFl4View;
    private View giftCard5View;
    private View giftCardFl5View;
    private View giftCard6View;
    private View giftCardFl6View;
    private View giftCard7View;
    private View giftCardFl7View;
    private View giftCard8View;
    private View giftCardFl8View;
    private View giftCard9View;
    private View giftCardFl9View;
    private View btnBuyView;
    private View payFriendBtnView;
    private View payOtherBtnView;
    private View rlPayFriendView;
    private View payMyselfBtnView;
    private View rlPayMyselfView;
    private View etPayOtherView;
    private View rlPayOtherView;
    private View payUsdBtnView;
    private View rlPayUsdView;
    private View payPaypalBtnView;
    private View rlPayPaypalView;

    /**
     * Searches from the window's decor view, which contains everything in the window. The
     * activity's layout must already be set, otherwise the required lookups below fail on the
     * first id.
     */
    @UiThread
    public GiftListActivity_ViewBinding(GiftListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Views are looked up under source in the order written. A missing id or a view of the wrong
     * class stops construction with an exception, and the fields assigned before that point stay
     * assigned. UI thread only, because it touches views and sets listeners.
     */
    @UiThread
    public GiftListActivity_ViewBinding(final GiftListActivity activity, View source) {
        this.activity = activity;
        // Scratch reference reused for each view that needs both a typed field and a click
        // listener.
        View view;
        // The untyped lookup and the separate cast keep one reference for two jobs: the typed
        // field on the activity, and the private field unbind uses to detach the listener. The
        // quoted text names the field and method, and appears in the exception if the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        activity.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The library's debouncing listener ignores further clicks until the main thread has
        // handled the current one. This applies across all such listeners, so a fast double tap on
        // two of these views still produces one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view on this screen goes to this same method. The activity
                // therefore has to tell the sources apart by the view it receives, for example by
                // its id.
                activity.onViewClicked(v);
            }
        });
        // The header views from here through right only get field assignments, with no listener.
        // findRequiredViewAsType does the lookup and the cast in one call, so these views need no
        // private field.
        activity.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
        activity.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        activity.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        activity.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
        activity.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
        // Each of the nine gift slots binds an image and its FrameLayout, and both are clickable.
        // Android gives a tap to the innermost clickable view, so the frame's listener fires only
        // for taps on frame area not covered by the image.
        view = Utils.findRequiredView(source, R.id.gift_card1, "field 'giftCard1' and method 'onViewClicked'");
        activity.giftCard1 = Utils.castView(view, R.id.gift_card1, "field 'giftCard1'", ImageView.class);
        giftCard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Container of the first gift image. It is cast to FrameLayout, so a different container
        // class in the layout makes the cast fail here.
        view = Utils.findRequiredView(source, R.id.gift_card_fl1, "field 'giftCardFl1' and method 'onViewClicked'");
        activity.giftCardFl1 = Utils.castView(view, R.id.gift_card_fl1, "field 'giftCardFl1'", FrameLayout.class);
        giftCardFl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Slots two through nine repeat the image-then-frame pattern of slot one with their own
        // ids. Adding a slot means adding a field pair here, a lookup pair, and a matching pair of
        // clear steps in unbind.
        view = Utils.findRequiredView(source, R.id.gift_card2, "field 'giftCard2' and method 'onViewClicked'");
        activity.giftCard2 = Utils.castView(view, R.id.gift_card2, "field 'giftCard2'", ImageView.class);
        giftCard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl2, "field 'giftCardFl2' and method 'onViewClicked'");
        activity.giftCardFl2 = Utils.castView(view, R.id.gift_card_fl2, "field 'giftCardFl2'", FrameLayout.class);
        giftCardFl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card3, "field 'giftCard3' and method 'onViewClicked'");
        activity.giftCard3 = Utils.castView(view, R.id.gift_card3, "field 'giftCard3'", ImageView.class);
        giftCard3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl3, "field 'giftCardFl3' and method 'onViewClicked'");
        activity.giftCardFl3 = Utils.castView(view, R.id.gift_card_fl3, "field 'giftCardFl3'", FrameLayout.class);
        giftCardFl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card4, "field 'giftCard4' and method 'onViewClicked'");
        activity.giftCard4 = Utils.castView(view, R.id.gift_card4, "field 'giftCard4'", ImageView.class);
        giftCard4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl4, "field 'giftCardFl4' and method 'onViewClicked'");
        activity.giftCardFl4 = Utils.castView(view, R.id.gift_card_fl4, "field 'giftCardFl4'", FrameLayout.class);
        giftCardFl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card5, "field 'giftCard5' and method 'onViewClicked'");
        activity.giftCard5 = Utils.castView(view, R.id.gift_card5, "field 'giftCard5'", ImageView.class);
        giftCard5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl5, "field 'giftCardFl5' and method 'onViewClicked'");
        activity.giftCardFl5 = Utils.castView(view, R.id.gift_card_fl5, "field 'giftCardFl5'", FrameLayout.class);
        giftCardFl5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card6, "field 'giftCard6' and method 'onViewClicked'");
        activity.giftCard6 = Utils.castView(view, R.id.gift_card6, "field 'giftCard6'", ImageView.class);
        giftCard6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl6, "field 'giftCardFl6' and method 'onViewClicked'");
        activity.giftCardFl6 = Utils.castView(view, R.id.gift_card_fl6, "field 'giftCardFl6'", FrameLayout.class);
        giftCardFl6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card7, "field 'giftCard7' and method 'onViewClicked'");
        activity.giftCard7 = Utils.castView(view, R.id.gift_card7, "field 'giftCard7'", ImageView.class);
        giftCard7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl7, "field 'giftCardFl7' and method 'onViewClicked'");
        activity.giftCardFl7 = Utils.castView(view, R.id.gift_card_fl7, "field 'giftCardFl7'", FrameLayout.class);
        giftCardFl7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card8, "field 'giftCard8' and method 'onViewClicked'");
        activity.giftCard8 = Utils.castView(view, R.id.gift_card8, "field 'giftCard8'", ImageView.class);
        giftCard8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl8, "field 'giftCardFl8' and method 'onViewClicked'");
        activity.giftCardFl8 = Utils.castView(view, R.id.gift_card_fl8, "field 'giftCardFl8'", FrameLayout.class);
        giftCardFl8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card9, "field 'giftCard9' and method 'onViewClicked'");
        activity.giftCard9 = Utils.castView(view, R.id.gift_card9, "field 'giftCard9'", ImageView.class);
        giftCard9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_fl9, "field 'giftCardFl9' and method 'onViewClicked'");
        activity.giftCardFl9 = Utils.castView(view, R.id.gift_card_fl9, "field 'giftCardFl9'", FrameLayout.class);
        giftCardFl9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The buy button uses the same shared handler, so nothing here distinguishes a purchase
        // tap from a gift tap except the view passed in.
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        activity.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Each recipient option has three views: a clickable button, a plain label, and a
        // clickable row layout. A tap on the button reaches the handler with the button's view,
        // not the row's, so the handler sees two different sources for the same option.
        view = Utils.findRequiredView(source, R.id.pay_friend_btn, "field 'payFriendBtn' and method 'onViewClicked'");
        activity.payFriendBtn = Utils.castView(view, R.id.pay_friend_btn, "field 'payFriendBtn'", Button.class);
        payFriendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The label is bound between its button and its row but gets no listener, so it has no
        // private field and unbind only clears the activity's reference to it.
        activity.tvPayFriend = Utils.findRequiredViewAsType(source, R.id.tv_pay_friend, "field 'tvPayFriend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_friend, "field 'rlPayFriend' and method 'onViewClicked'");
        activity.rlPayFriend = Utils.castView(view, R.id.rl_pay_friend, "field 'rlPayFriend'", RelativeLayout.class);
        rlPayFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Second recipient option, bound in the same button, label, row order as the first.
        view = Utils.findRequiredView(source, R.id.pay_myself_btn, "field 'payMyselfBtn' and method 'onViewClicked'");
        activity.payMyselfBtn = Utils.castView(view, R.id.pay_myself_btn, "field 'payMyselfBtn'", Button.class);
        payMyselfBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvPayMyself = Utils.findRequiredViewAsType(source, R.id.tv_pay_myself, "field 'tvPayMyself'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_myself, "field 'rlPayMyself' and method 'onViewClicked'");
        activity.rlPayMyself = Utils.castView(view, R.id.rl_pay_myself, "field 'rlPayMyself'", RelativeLayout.class);
        rlPayMyselfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Third recipient option. Unlike the other two, it also has an input view between its
        // label and its row.
        view = Utils.findRequiredView(source, R.id.pay_other_btn, "field 'payOtherBtn' and method 'onViewClicked'");
        activity.payOtherBtn = Utils.castView(view, R.id.pay_other_btn, "field 'payOtherBtn'", Button.class);
        payOtherBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvPayOther = Utils.findRequiredViewAsType(source, R.id.tv_pay_other, "field 'tvPayOther'", TextView.class);
        // This view is cast only to TextView, so any TextView subclass placed under this id passes
        // the check. It also receives clicks, which go to the same shared handler.
        view = Utils.findRequiredView(source, R.id.et_pay_other, "field 'etPayOther' and method 'onViewClicked'");
        activity.etPayOther = Utils.castView(view, R.id.et_pay_other, "field 'etPayOther'", TextView.class);
        etPayOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Row for the third option. As with the other rows, its listener fires only for taps that
        // no clickable child inside it consumes.
        view = Utils.findRequiredView(source, R.id.rl_pay_other, "field 'rlPayOther' and method 'onViewClicked'");
        activity.rlPayOther = Utils.castView(view, R.id.rl_pay_other, "field 'rlPayOther'", RelativeLayout.class);
        rlPayOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Heading for the payment-method section, looked up without a listener.
        activity.choosePayWayTv = Utils.findRequiredViewAsType(source, R.id.choose_pay_way_tv, "field 'choosePayWayTv'", TextView.class);
        // Each payment method binds a clickable button, some non-clickable display views, and a
        // clickable row layout, in that order.
        view = Utils.findRequiredView(source, R.id.pay_usd_btn, "field 'payUsdBtn' and method 'onViewClicked'");
        activity.payUsdBtn = Utils.castView(view, R.id.pay_usd_btn, "field 'payUsdBtn'", Button.class);
        payUsdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Icon, label and available-amount text for the first method get no listeners. The
        // activity updates them through its fields, which become null after unbind.
        activity.ivIconUsd = Utils.findRequiredViewAsType(source, R.id.iv_icon_usd, "field 'ivIconUsd'", ImageView.class);
        activity.tvPayUsd = Utils.findRequiredViewAsType(source, R.id.tv_pay_usd, "field 'tvPayUsd'", TextView.class);
        activity.tvUsdAvailable = Utils.findRequiredViewAsType(source, R.id.tv_usd_available, "field 'tvUsdAvailable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_usd, "field 'rlPayUsd' and method 'onViewClicked'");
        activity.rlPayUsd = Utils.castView(view, R.id.rl_pay_usd, "field 'rlPayUsd'", RelativeLayout.class);
        rlPayUsdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Second payment method. It binds only an image between its button and row, with no label
        // or amount text.
        view = Utils.findRequiredView(source, R.id.pay_paypal_btn, "field 'payPaypalBtn' and method 'onViewClicked'");
        activity.payPaypalBtn = Utils.castView(view, R.id.pay_paypal_btn, "field 'payPaypalBtn'", Button.class);
        payPaypalBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Display-only image for the second method, so only its activity field is cleared later.
        activity.payPaypalImg = Utils.findRequiredViewAsType(source, R.id.pay_paypal_img, "field 'payPaypalImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_paypal, "field 'rlPayPaypal' and method 'onViewClicked'");
        activity.rlPayPaypal = Utils.castView(view, R.id.rl_pay_paypal, "field 'rlPayPaypal'", RelativeLayout.class);
        rlPayPaypalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared below after the instance field has
        // already been set to null.
        GiftListActivity activity = this.activity;
        // A null here means unbind already ran on this binding, because the constructor always
        // sets the field to the non-null activity it was given.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so a repeated call throws at the guard even if a later
        // step here fails.
        this.activity = null;
        // Every view field the constructor assigned is set back to null, including the
        // display-only views. Code in the activity that runs after unbind must not assume these
        // fields are set.
        activity.back = null;
        activity.left = null;
        activity.info = null;
        activity.rightText = null;
        activity.rightImage = null;
        activity.right = null;
        activity.giftCard1 = null;
        activity.giftCardFl1 = null;
        activity.giftCard2 = null;
        activity.giftCardFl2 = null;
        activity.giftCard3 = null;
        activity.giftCardFl3 = null;
        activity.giftCard4 = null;
        activity.giftCardFl4 = null;
        activity.giftCard5 = null;
        activity.giftCardFl5 = null;
        activity.giftCard6 = null;
        activity.giftCardFl6 = null;
        activity.giftCard7 = null;
        activity.giftCardFl7 = null;
        activity.giftCard8 = null;
        activity.giftCardFl8 = null;
        activity.giftCard9 = null;
        activity.giftCardFl9 = null;
        activity.btnBuy = null;
        activity.payFriendBtn = null;
        activity.tvPayFriend = null;
        activity.rlPayFriend = null;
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

        // Each listener is an anonymous class holding the activity it calls, so a view that
        // outlives the activity would keep it reachable until its listener is removed. Every
        // stored clickable view gets the same two steps: remove the listener, then drop the
        // reference.
        backView.setOnClickListener(null);
        backView = null;
        giftCard1View.setOnClickListener(null);
        giftCard1View = null;
        giftCardFl1View.setOnClickListener(null);
        giftCardFl1View = null;
        giftCard2View.setOnClickListener(null);
        giftCard2View = null;
        giftCardFl2View.setOnClickListener(null);
        giftCardFl2View = null;
        giftCard3View.setOnClickListener(null);
        giftCard3View = null;
        giftCardFl3View.setOnClickListener(null);
        giftCardFl3View = null;
        giftCard4View.setOnClickListener(null);
        giftCard4View = null;
        giftCardFl4View.setOnClickListener(null);
        giftCardFl4View = null;
        giftCard5View.setOnClickListener(null);
        giftCard5View = null;
        giftCardFl5View.setOnClickListener(null);
        giftCardFl5View = null;
        giftCard6View.setOnClickListener(null);
        giftCard6View = null;
        giftCardFl6View.setOnClickListener(null);
        giftCardFl6View = null;
        giftCard7View.setOnClickListener(null);
        giftCard7View = null;
        giftCardFl7View.setOnClickListener(null);
        giftCardFl7View = null;
        giftCard8View.setOnClickListener(null);
        giftCard8View = null;
        giftCardFl8View.setOnClickListener(null);
        giftCardFl8View = null;
        giftCard9View.setOnClickListener(null);
        giftCard9View = null;
        giftCardFl9View.setOnClickListener(null);
        giftCardFl9View = null;
        // The order here differs from the lookup order in the constructor. Each pair is
        // independent, so the order has no effect.
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        payFriendBtnView.setOnClickListener(null);
        payFriendBtnView = null;
        payOtherBtnView.setOnClickListener(null);
        payOtherBtnView = null;
        rlPayFriendView.setOnClickListener(null);
        rlPayFriendView = null;
        payMyselfBtnView.setOnClickListener(null);
        payMyselfBtnView = null;
        rlPayMyselfView.setOnClickListener(null);
        rlPayMyselfView = null;
        etPayOtherView.setOnClickListener(null);
        etPayOtherView = null;
        rlPayOtherView.setOnClickListener(null);
        rlPayOtherView = null;
        payUsdBtnView.setOnClickListener(null);
        payUsdBtnView = null;
        rlPayUsdView.setOnClickListener(null);
        rlPayUsdView = null;
        payPaypalBtnView.setOnClickListener(null);
        payPaypalBtnView = null;
        // Last clickable view. After this line every private view field and the activity reference
        // are null, and the binding cannot be reused.
        rlPayPaypalView.setOnClickListener(null);
        rlPayPaypalView = null;
    }
}
