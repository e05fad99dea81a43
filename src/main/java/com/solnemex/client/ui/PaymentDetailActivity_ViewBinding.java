/*
 * Binds PaymentDetailActivity's annotated fields to the views of its layout and releases them. The
 * constructor finds each required view by id under a root, casts it to the field's type and
 * assigns it. It also attaches a click listener to the back view that calls the activity's
 * onClick, which finishes the activity. unbind nulls those fields and the listener, and can
 * succeed only once.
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
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  /**
   * Held only so unbind can detach the click listener, which references the activity.
   */
  private View backView;

  @UiThread
  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must have
    // run first, as PaymentDetailActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Clicks repeated in quick succession are dropped, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    // pullView must be a PullToRefreshListView; the activity later takes its inner ListView from
    // it.
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.activityPaymentDetail = Utils.findRequiredViewAsType(source, R.id.activity_payment_detail, "field 'activityPaymentDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // target is nulled just below, so a repeated unbind throws at this check.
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
    target.activityPaymentDetail = null;

    // Removing the listener ends the back view's hold on the activity once the fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
