/*
 * Assigns GiftSendFragment's three annotated fields from views found by id under the given root
 * view, which GiftSendFragment passes as its inflated rootView. unbind() nulls those fields, and a
 * second call throws.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshGridView;

public class GiftSendFragment_ViewBinding implements Unbinder {
  private GiftSendFragment target;

  @UiThread
  public GiftSendFragment_ViewBinding(GiftSendFragment target, View source) {
    this.target = target;

    target.pullView = Utils.findRequiredViewAsType(source, R.id.giftGrid, "field 'pullView'", PullToRefreshGridView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.no_data_hint, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSendFragment target = this.target;
    // Makes unbinding one-shot, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullView = null;
    target.noResult = null;
    target.loading = null;
  }
}
