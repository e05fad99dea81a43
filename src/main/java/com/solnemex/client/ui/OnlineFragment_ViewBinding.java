/*
 * Connects OnlineFragment's annotated fields to views under the given root and routes clicks on
 * back, rightImage and network_error_refresh to its onClick. The constructor looks up each id and
 * casts the view, failing if a view is absent or of another type. unbind reverses this: it nulls
 * the fragment's fields and detaches the three click listeners.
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

public class OnlineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds it null and throws.
   */
  private OnlineFragment target;

  /**
   * The three clickable views are held here so unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  private View backView;

  private View rightImageView;

  private View networkErrorRefreshView;

  @UiThread
  public OnlineFragment_ViewBinding(final OnlineFragment target, View source) {
    this.target = target;

    View view;
    // Throws, with this text naming the field and method, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that follows another before the main thread has
    // processed the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Finds and casts in one call, failing on a missing id or a wrong view type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
    target.rightImage = Utils.castView(view, R.id.rightImage, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.network_error_refresh, "field 'networkErrorRefresh' and method 'onClick'");
    target.networkErrorRefresh = Utils.castView(view, R.id.network_error_refresh, "field 'networkErrorRefresh'", TextView.class);
    networkErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.networkErrorEmpty = Utils.findRequiredViewAsType(source, R.id.network_error_empty, "field 'networkErrorEmpty'", LinearLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled fields.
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

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    networkErrorRefreshView.setOnClickListener(null);
    networkErrorRefreshView = null;
  }
}
