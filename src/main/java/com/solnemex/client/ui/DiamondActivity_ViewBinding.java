/*
 * Finds each view a DiamondActivity needs under one root view, stores it in the activity's fields
 * with a checked type, and sends clicks on the back icon, the eight plan tiles and the buy button
 * to the activity's single onClick method. The constructor does all of this binding at once.
 * unbind later reverses it by nulling the activity's fields and removing the listeners. The ten
 * private view fields keep the clickable views, so unbind can still reach them after the
 * activity's own fields are cleared. An instance is meant to be bound once and unbound once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class DiamondActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DiamondActivity target;

  /**
   * Kept apart from target.back so unbind can remove the listener after the activity's field has
   * been nulled.
   */
  private View viewBack;

  /**
   * Each of these eight fields holds the root view of one plan tile, named after the id it was
   * found by. They are kept for the same reason as viewBack.
   */
  private View viewBlueVip12;

  private View viewBlueVip6;

  private View viewBlueVip3;

  private View viewBlueVip1;

  private View viewYellowVip12;

  private View viewYellowVip6;

  private View viewYellowVip3;

  private View viewYellowVip1;

  /**
   * Buy button's view, kept so its listener can be removed in unbind.
   */
  private View viewBtnBuy;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups below throw.
   */
  @UiThread
  public DiamondActivity_ViewBinding(DiamondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing from source, or the view is not of the stated
   * class, ButterKnife's Utils throws, and the quoted description names the field in that error.
   * Clickable views are stored both on target and in this object's own field.
   */
  @UiThread
  public DiamondActivity_ViewBinding(final DiamondActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source. It is found as a plain View, cast, remembered in
    // viewBack and then given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing wrapper filters rapid repeat clicks before forwarding. Every listener here
    // calls the same target.onClick, so that method must tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only show data are found and cast in one call. They get no listener and need no
    // field of their own here.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    // Each blue tile group binds an icon, a tag, a total and a price text, and then the tile
    // itself, which is the clickable RelativeLayout. The blue price fields come from the
    // tv_vip_*_price ids.
    target.ivBlue12 = Utils.findRequiredViewAsType(source, R.id.iv_blue_12, "field 'ivBlue12'", ImageView.class);
    target.tvBlue12Tag = Utils.findRequiredViewAsType(source, R.id.tv_blue_12_tag, "field 'tvBlue12Tag'", TextView.class);
    target.tvBlue12Total = Utils.findRequiredViewAsType(source, R.id.tv_blue_12_total, "field 'tvBlue12Total'", TextView.class);
    target.tvVip12Price = Utils.findRequiredViewAsType(source, R.id.tv_vip_12_price, "field 'tvVip12Price'", TextView.class);
    // The tile root is bound after its child views and is the only part of the group that takes
    // clicks.
    view = Utils.findRequiredView(source, R.id.blue_vip_12, "field 'blueVip12' and method 'onClick'");
    target.blueVip12 = Utils.castView(view, R.id.blue_vip_12, "field 'blueVip12'", RelativeLayout.class);
    viewBlueVip12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBlue6 = Utils.findRequiredViewAsType(source, R.id.iv_blue_6, "field 'ivBlue6'", ImageView.class);
    target.tvBlue6Tag = Utils.findRequiredViewAsType(source, R.id.tv_blue_6_tag, "field 'tvBlue6Tag'", TextView.class);
    target.tvBlue6Total = Utils.findRequiredViewAsType(source, R.id.tv_blue_6_total, "field 'tvBlue6Total'", TextView.class);
    target.tvVip6Price = Utils.findRequiredViewAsType(source, R.id.tv_vip_6_price, "field 'tvVip6Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blue_vip_6, "field 'blueVip6' and method 'onClick'");
    target.blueVip6 = Utils.castView(view, R.id.blue_vip_6, "field 'blueVip6'", RelativeLayout.class);
    viewBlueVip6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBlue3 = Utils.findRequiredViewAsType(source, R.id.iv_blue_3, "field 'ivBlue3'", ImageView.class);
    target.tvBlue3Tag = Utils.findRequiredViewAsType(source, R.id.tv_blue_3_tag, "field 'tvBlue3Tag'", TextView.class);
    target.tvBlue3Total = Utils.findRequiredViewAsType(source, R.id.tv_blue_3_total, "field 'tvBlue3Total'", TextView.class);
    target.tvVip3Price = Utils.findRequiredViewAsType(source, R.id.tv_vip_3_price, "field 'tvVip3Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blue_vip_3, "field 'blueVip3' and method 'onClick'");
    target.blueVip3 = Utils.castView(view, R.id.blue_vip_3, "field 'blueVip3'", RelativeLayout.class);
    viewBlueVip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBlue1 = Utils.findRequiredViewAsType(source, R.id.iv_blue_1, "field 'ivBlue1'", ImageView.class);
    target.tvBlue1Tag = Utils.findRequiredViewAsType(source, R.id.tv_blue_1_tag, "field 'tvBlue1Tag'", TextView.class);
    target.tvBlue1Total = Utils.findRequiredViewAsType(source, R.id.tv_blue_1_total, "field 'tvBlue1Total'", TextView.class);
    target.tvVip1Price = Utils.findRequiredViewAsType(source, R.id.tv_vip_1_price, "field 'tvVip1Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blue_vip_1, "field 'blueVip1' and method 'onClick'");
    target.blueVip1 = Utils.castView(view, R.id.blue_vip_1, "field 'blueVip1'", RelativeLayout.class);
    viewBlueVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The yellow groups follow the same pattern as the blue ones. Their price fields come from the
    // tv_yellow_*_price ids.
    target.ivYellow12 = Utils.findRequiredViewAsType(source, R.id.iv_yellow_12, "field 'ivYellow12'", ImageView.class);
    target.tvYellow12Tag = Utils.findRequiredViewAsType(source, R.id.tv_yellow_12_tag, "field 'tvYellow12Tag'", TextView.class);
    target.tvYellow12Total = Utils.findRequiredViewAsType(source, R.id.tv_yellow_12_total, "field 'tvYellow12Total'", TextView.class);
    target.tvYellow12Price = Utils.findRequiredViewAsType(source, R.id.tv_yellow_12_price, "field 'tvYellow12Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yellow_vip_12, "field 'yellowVip12' and method 'onClick'");
    target.yellowVip12 = Utils.castView(view, R.id.yellow_vip_12, "field 'yellowVip12'", RelativeLayout.class);
    viewYellowVip12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivYellow6 = Utils.findRequiredViewAsType(source, R.id.iv_yellow_6, "field 'ivYellow6'", ImageView.class);
    target.tvYellow6Tag = Utils.findRequiredViewAsType(source, R.id.tv_yellow_6_tag, "field 'tvYellow6Tag'", TextView.class);
    target.tvYellow6Total = Utils.findRequiredViewAsType(source, R.id.tv_yellow_6_total, "field 'tvYellow6Total'", TextView.class);
    target.tvYellow6Price = Utils.findRequiredViewAsType(source, R.id.tv_yellow_6_price, "field 'tvYellow6Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yellow_vip_6, "field 'yellowVip6' and method 'onClick'");
    target.yellowVip6 = Utils.castView(view, R.id.yellow_vip_6, "field 'yellowVip6'", RelativeLayout.class);
    viewYellowVip6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivYellow3 = Utils.findRequiredViewAsType(source, R.id.iv_yellow_3, "field 'ivYellow3'", ImageView.class);
    target.tvYellow3Tag = Utils.findRequiredViewAsType(source, R.id.tv_yellow_3_tag, "field 'tvYellow3Tag'", TextView.class);
    target.tvYellow3Total = Utils.findRequiredViewAsType(source, R.id.tv_yellow_3_total, "field 'tvYellow3Total'", TextView.class);
    target.tvYellow3Price = Utils.findRequiredViewAsType(source, R.id.tv_yellow_3_price, "field 'tvYellow3Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yellow_vip_3, "field 'yellowVip3' and method 'onClick'");
    target.yellowVip3 = Utils.castView(view, R.id.yellow_vip_3, "field 'yellowVip3'", RelativeLayout.class);
    viewYellowVip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivYellow1 = Utils.findRequiredViewAsType(source, R.id.iv_yellow_1, "field 'ivYellow1'", ImageView.class);
    target.tvYellow1Tag = Utils.findRequiredViewAsType(source, R.id.tv_yellow_1_tag, "field 'tvYellow1Tag'", TextView.class);
    target.tvYellow1Total = Utils.findRequiredViewAsType(source, R.id.tv_yellow_1_total, "field 'tvYellow1Total'", TextView.class);
    target.tvYellow1Price = Utils.findRequiredViewAsType(source, R.id.tv_yellow_1_price, "field 'tvYellow1Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yellow_vip_1, "field 'yellowVip1' and method 'onClick'");
    target.yellowVip1 = Utils.castView(view, R.id.yellow_vip_1, "field 'yellowVip1'", RelativeLayout.class);
    viewYellowVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to Button rather than RelativeLayout. A view of another class under btn_buy makes the
    // cast throw.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The outer layout is bound only as a field and has no listener.
    target.activityDiamond = Utils.findRequiredViewAsType(source, R.id.activity_diamond, "field 'activityDiamond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be nulled after this.target is already cleared.
    DiamondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views of the old layout.
    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.ivBlue12 = null;
    target.tvBlue12Tag = null;
    target.tvBlue12Total = null;
    target.tvVip12Price = null;
    target.blueVip12 = null;
    target.ivBlue6 = null;
    target.tvBlue6Tag = null;
    target.tvBlue6Total = null;
    target.tvVip6Price = null;
    target.blueVip6 = null;
    target.ivBlue3 = null;
    target.tvBlue3Tag = null;
    target.tvBlue3Total = null;
    target.tvVip3Price = null;
    target.blueVip3 = null;
    target.ivBlue1 = null;
    target.tvBlue1Tag = null;
    target.tvBlue1Total = null;
    target.tvVip1Price = null;
    target.blueVip1 = null;
    target.ivYellow12 = null;
    target.tvYellow12Tag = null;
    target.tvYellow12Total = null;
    target.tvYellow12Price = null;
    target.yellowVip12 = null;
    target.ivYellow6 = null;
    target.tvYellow6Tag = null;
    target.tvYellow6Total = null;
    target.tvYellow6Price = null;
    target.yellowVip6 = null;
    target.ivYellow3 = null;
    target.tvYellow3Tag = null;
    target.tvYellow3Total = null;
    target.tvYellow3Price = null;
    target.yellowVip3 = null;
    target.ivYellow1 = null;
    target.tvYellow1Tag = null;
    target.tvYellow1Total = null;
    target.tvYellow1Price = null;
    target.yellowVip1 = null;
    target.btnBuy = null;
    target.activityDiamond = null;

    // The anonymous listeners capture target. Until they are removed, the views still reach the
    // activity even after the fields above are nulled.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBlueVip12.setOnClickListener(null);
    viewBlueVip12 = null;
    viewBlueVip6.setOnClickListener(null);
    viewBlueVip6 = null;
    viewBlueVip3.setOnClickListener(null);
    viewBlueVip3 = null;
    viewBlueVip1.setOnClickListener(null);
    viewBlueVip1 = null;
    viewYellowVip12.setOnClickListener(null);
    viewYellowVip12 = null;
    viewYellowVip6.setOnClickListener(null);
    viewYellowVip6 = null;
    viewYellowVip3.setOnClickListener(null);
    viewYellowVip3 = null;
    viewYellowVip1.setOnClickListener(null);
    viewYellowVip1 = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
