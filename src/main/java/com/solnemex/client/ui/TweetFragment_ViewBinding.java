/*
 * Binds TweetFragment's view fields. The constructor looks up each view in source by its id and
 * assigns it to the matching field with the field's declared type, and unbind sets the same eleven
 * fields back to null.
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
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.pulltorefresh.PullToRefreshListView;

public class TweetFragment_ViewBinding implements Unbinder {
  private TweetFragment target;

  @UiThread
  public TweetFragment_ViewBinding(TweetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout that lacks any of these ids fails at binding time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    // The listview id goes to pullView, the pull-to-refresh wrapper; TweetFragment takes the inner
    // ListView from it.
    target.pullView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullView'", PullToRefreshListView.class);
    target.networkErrorRefresh = Utils.findRequiredViewAsType(source, R.id.network_error_refresh, "field 'networkErrorRefresh'", TextView.class);
    target.networkErrorEmpty = Utils.findRequiredViewAsType(source, R.id.network_error_empty, "field 'networkErrorEmpty'", LinearLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweetFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating. Afterwards the
    // fragment's view fields are null, so fragment code that runs later cannot rely on them.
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
  }
}
