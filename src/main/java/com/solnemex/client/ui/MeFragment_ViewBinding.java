/*
 * Connects MeFragment's annotated fields and its click handler to an inflated view tree;
 * ButterKnife.bind in the fragment's onCreateView creates it. The constructor looks up each id in
 * source, casts the view to the field's type and assigns it, and fails with an exception naming
 * the quoted field if the view is missing or has the wrong type. Each clickable view gets a
 * debounced listener that forwards to MeFragment.onClick, and the view is also kept here. unbind
 * later uses these kept views to detach the listeners and clear the fragment's fields, and it may
 * be called only once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.BezelImageView;
import com.solnemex.client.widget.ListItem;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and null means the bindings are already
   * cleared.
   */
  private MeFragment target;

  /**
   * References to the clickable views are held only so unbind can remove their listeners.
   * itemGiftView is the only one with no matching field on the fragment.
   */
  private View userLayoutView;

  private View itemVIPView;

  private View itemCharacterView;

  private View itemMoneyView;

  private View itemHelpView;

  private View itemSettingView;

  private View itemAboutView;

  private View itemGiftView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", BezelImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // Clickable views are first found untyped, so the same View can be cast into the field and
    // also kept for unbinding. The description names both the field and the method, so a lookup
    // failure reports what needed the view.
    view = Utils.findRequiredView(source, R.id.userLayout, "field 'userLayout' and method 'onClick'");
    target.userLayout = Utils.castView(view, R.id.userLayout, "field 'userLayout'", LinearLayout.class);
    userLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemVIP, "field 'itemVIP' and method 'onClick'");
    target.itemVIP = Utils.castView(view, R.id.itemVIP, "field 'itemVIP'", ListItem.class);
    itemVIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCharacter, "field 'itemCharacter' and method 'onClick'");
    target.itemCharacter = Utils.castView(view, R.id.itemCharacter, "field 'itemCharacter'", ListItem.class);
    itemCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemMoney, "field 'itemMoney' and method 'onClick'");
    target.itemMoney = Utils.castView(view, R.id.itemMoney, "field 'itemMoney'", ListItem.class);
    itemMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemHelp, "field 'itemHelp' and method 'onClick'");
    target.itemHelp = Utils.castView(view, R.id.itemHelp, "field 'itemHelp'", ListItem.class);
    itemHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemSetting, "field 'itemSetting' and method 'onClick'");
    target.itemSetting = Utils.castView(view, R.id.itemSetting, "field 'itemSetting'", ListItem.class);
    itemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemAbout, "field 'itemAbout' and method 'onClick'");
    target.itemAbout = Utils.castView(view, R.id.itemAbout, "field 'itemAbout'", ListItem.class);
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSF = Utils.findRequiredViewAsType(source, R.id.ivSF, "field 'ivSF'", ImageView.class);
    // The fragment has no field for itemGift, only the onClick method, so the view is found and
    // given a listener but never cast or assigned.
    view = Utils.findRequiredView(source, R.id.itemGift, "method 'onClick'");
    itemGiftView = view;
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
    MeFragment target = this.target;
    // A second unbind throws. target is cleared before anything else, so the binding counts as
    // cleared even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any fragment code that reads these fields sees null.
    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.userIcon = null;
    target.userName = null;
    target.userLayout = null;
    target.itemVIP = null;
    target.itemCharacter = null;
    target.itemMoney = null;
    target.itemHelp = null;
    target.itemSetting = null;
    target.itemAbout = null;
    target.ivSF = null;

    // Each anonymous listener captures target, so removing the listeners stops views that outlive
    // the binding from keeping the fragment reachable.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    itemVIPView.setOnClickListener(null);
    itemVIPView = null;
    itemCharacterView.setOnClickListener(null);
    itemCharacterView = null;
    itemMoneyView.setOnClickListener(null);
    itemMoneyView = null;
    itemHelpView.setOnClickListener(null);
    itemHelpView = null;
    itemSettingView.setOnClickListener(null);
    itemSettingView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
    itemGiftView.setOnClickListener(null);
    itemGiftView = null;
  }
}
