/*
 * Wires FriendsFragment's view fields and click handler to an inflated layout, and undoes that
 * wiring. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. back, rightImage and network_error_refresh also get debouncing click
 * listeners that forward to target.onClick. unbind nulls every field, detaches those three
 * listeners, and may run only once per binding.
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

public class FriendsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private FriendsFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fields are
   * cleared.
   */
  private View backClickView;
  private View rightImageClickView;
  private View refreshClickView;

  @UiThread
  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
    target.rightImage = Utils.castView(view, R.id.rightImage, "field 'rightImage'", ImageView.class);
    rightImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.network_error_refresh, "field 'networkErrorRefresh' and method 'onClick'");
    target.networkErrorRefresh = Utils.castView(view, R.id.network_error_refresh, "field 'networkErrorRefresh'", TextView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.networkErrorEmpty = Utils.findRequiredViewAsType(source, R.id.network_error_empty, "field 'networkErrorEmpty'", LinearLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it makes a second unbind throw instead of clearing twice.
    FriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.pullView = null;
    target.networkErrorRefresh = null;
    target.networkErrorEmpty = null;
    target.noResult = null;
    target.loading = null;

    // Detaching the listeners drops their references to the fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightImageClickView.setOnClickListener(null);
    rightImageClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
