/*
 * Binds GiftCardActivity's @BindView fields and @OnClick handler to views found in its layout, and
 * undoes this in unbind. The one-argument constructor searches from the window's decor view; the
 * two-argument constructor looks up each id, casts it to the field's type, and routes back and
 * rightText clicks to target.onClick through debouncing listeners. It keeps the back and rightText
 * views so unbind can detach their listeners after clearing the target's fields.
 */
package com.solnemex.client.ui;

import android.view.View;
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
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  private View backView;

  private View rightTextView;

  @UiThread
  public GiftCardActivity_ViewBinding(GiftCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.giftGrid, "field 'pullView'", PullToRefreshGridView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.no_data_hint, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.activityGiftCard = Utils.findRequiredViewAsType(source, R.id.activity_gift_card, "field 'activityGiftCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.pullView = null;
    target.noResult = null;
    target.loading = null;
    target.activityGiftCard = null;

    // Listeners are removed so the views no longer call into the finished activity.
    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
