/*
 * Connects ConsumerDetailActivity's annotated fields to views in its window and sends clicks on
 * the back view to its no-argument onClick. Each lookup checks both presence and type, so a
 * missing or mismatched view fails at bind time. The back view is the only one given a listener,
 * so it alone is kept here for unbind. unbind may run once; it nulls the activity's fields and
 * detaches that listener.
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

public class ConsumerDetailActivity_ViewBinding implements Unbinder {
  private ConsumerDetailActivity target;

  private View viewBack;

  @UiThread
  public ConsumerDetailActivity_ViewBinding(ConsumerDetailActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumerDetailActivity_ViewBinding(final ConsumerDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the activity's handler takes no arguments.
        target.onClick();
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    // The list field is bound from R.id.listview and must be a PullToRefreshListView.
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumerDetailActivity target = this.target;
    // A repeated unbind throws rather than nulling the fields a second time.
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

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
