/*
 * Assigns TrandsActivity's two layout views, searching from the activity's decor view and throwing
 * if either id is missing or has another type, and clears both fields in unbind.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class TrandsActivity_ViewBinding implements Unbinder {
  private TrandsActivity target;

  @UiThread
  public TrandsActivity_ViewBinding(TrandsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrandsActivity_ViewBinding(TrandsActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.activityTrands = Utils.findRequiredViewAsType(source, R.id.activity_trands, "field 'activityTrands'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrandsActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.activityTrands = null;
  }
}
