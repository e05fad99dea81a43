/*
 * Connects a PayWebActivity to the views of its layout and detaches it again. The constructor
 * finds each required view by id under a root view, casts it, stores it in the activity's fields
 * and wires the back button to the activity's onClick. unbind later clears those same fields and
 * the listener, and can succeed only once per binding.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds the activity, from the back view.
   */
  private View backView;

  @UiThread
  public PayWebActivity_ViewBinding(PayWebActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window. The activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWebActivity_ViewBinding(final PayWebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted description
    // names the field in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced listener: repeated clicks that arrive in quick succession are dropped, so one
    // burst of taps calls onClick once.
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.activityWeb = Utils.findRequiredViewAsType(source, R.id.activity_web, "field 'activityWeb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWebActivity target = this.target;
    // Clearing target just below makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.webView = null;
    target.progressBar = null;
    target.activityWeb = null;

    // Detaching the listener removes the back view's reference to the activity through the
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
