/*
 * Links the profile edit screen's views to its fields and sends clicks on the back icon and the
 * confirm icon to the activity's onClick. The one-argument constructor searches from the window's
 * decor view. unbind nulls the fields and detaches both listeners, and throws if it is called a
 * second time.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.EditText;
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

public class SetUserInfoActivity_ViewBinding implements Unbinder {
  private SetUserInfoActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View backClickView;

  private View rightImageClickView;

  @UiThread
  public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout throws at bind time, with a message that names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // Rapid repeat taps are dropped before they reach onClick, so a double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    // The confirm icon is bound for the field and for the click, which runs saveInfo through
    // onClick.
    view = Utils.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
    target.rightImage = Utils.castView(view, R.id.rightImage, "field 'rightImage'", ImageView.class);
    rightImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", EditText.class);
    target.activitySetUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_set_user_info, "field 'activitySetUserInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserInfoActivity target = this.target;
    // The null target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.value = null;
    target.activitySetUserInfo = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightImageClickView.setOnClickListener(null);
    rightImageClickView = null;
  }
}
