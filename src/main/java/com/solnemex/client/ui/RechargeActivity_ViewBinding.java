/*
 * Wires RechargeActivity's layout views into the activity's @BindView fields and sends clicks on
 * the back and next-step views to its onClick. The radio groups and the amount field get no
 * listeners here; RechargeActivity attaches those in onCreate after ButterKnife.bind. The
 * one-argument constructor binds against the window's decor view, and every lookup throws
 * IllegalStateException when an id is missing. unbind clears the fields and both click listeners
 * and may run only once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View backClickView;

  /**
   * Despite its name, this holds the next-step button, which is the only other view given a click
   * listener.
   */
  private View buyClickView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a failed lookup shows which binding
    // needed this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // Debounced, so a quick double tap on back calls finish only once.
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
    target.rb25 = Utils.findRequiredViewAsType(source, R.id.rb_25, "field 'rb25'", RadioButton.class);
    target.rb50 = Utils.findRequiredViewAsType(source, R.id.rb_50, "field 'rb50'", RadioButton.class);
    target.rb100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb100'", RadioButton.class);
    target.rgRecharge1 = Utils.findRequiredViewAsType(source, R.id.rg_recharge_1, "field 'rgRecharge1'", RadioGroup.class);
    target.rb200 = Utils.findRequiredViewAsType(source, R.id.rb_200, "field 'rb200'", RadioButton.class);
    target.rb500 = Utils.findRequiredViewAsType(source, R.id.rb_500, "field 'rb500'", RadioButton.class);
    target.rb1000 = Utils.findRequiredViewAsType(source, R.id.rb_1000, "field 'rb1000'", RadioButton.class);
    target.rgRecharge2 = Utils.findRequiredViewAsType(source, R.id.rg_recharge_2, "field 'rgRecharge2'", RadioGroup.class);
    target.tvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    // btn_nextstep is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_nextstep, "field 'btnNextstep' and method 'onClick'");
    target.btnNextstep = Utils.castView(view, R.id.btn_nextstep, "field 'btnNextstep'", Button.class);
    buyClickView = view;
    // Routes to the same onClick as back; the activity chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityRecharge = Utils.findRequiredViewAsType(source, R.id.activity_recharge, "field 'activityRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a repeated unbind throw instead of running on a
    // released activity.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.rb25 = null;
    target.rb50 = null;
    target.rb100 = null;
    target.rgRecharge1 = null;
    target.rb200 = null;
    target.rb500 = null;
    target.rb1000 = null;
    target.rgRecharge2 = null;
    target.tvMoneySymbol = null;
    target.etAmount = null;
    target.btnNextstep = null;
    target.activityRecharge = null;

    // Both listeners hold the activity, so they are removed before the view references are
    // dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
