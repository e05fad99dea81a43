/*
 * Binds the views of ChangePasswordActivity's layout into that activity's fields and routes clicks
 * on eight of those views to the activity's single onClick(View). The constructor does the lookups
 * and attaches the listeners, and unbind reverses both. Besides the target, the binding keeps its
 * own reference to each clickable view, because unbind nulls the activity's fields before it
 * detaches the listeners. Binding must run after the layout is in place so every id can be found,
 * and unbind may run only once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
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
import com.solnemex.client.widget.CommenEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to detect a second
   * call.
   */
  private ChangePasswordActivity target;

  /**
   * Held apart from target.back so unbind can still remove this view's listener after clearing the
   * activity's field; the other seven View fields serve the same purpose.
   */
  private View backView;

  private View oldPasswordSeePressedView;

  private View oldPasswordSeeNormalView;

  private View newPasswordSeePressedView;

  private View newPasswordSeeNormalView;

  private View confirmPasswordSeePressedView;

  private View confirmPasswordSeeNormalView;

  private View btnRegisterView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched; the
    // activity's content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored in the activity.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so a fast double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method; the activity must tell the sources apart by
        // v.getId().
        target.onClick(v);
      }
    });
    // Display-only fields are bound without a listener, so no separate View reference is kept for
    // them.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    // Must be a CommenEditText in the layout, or the typed lookup fails.
    target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'editOldPassword'", CommenEditText.class);
    view = Utils.findRequiredView(source, R.id.old_password_see_pressed, "field 'oldPasswordSeePressed' and method 'onClick'");
    target.oldPasswordSeePressed = Utils.castView(view, R.id.old_password_see_pressed, "field 'oldPasswordSeePressed'", ImageView.class);
    oldPasswordSeePressedView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_password_see_normal, "field 'oldPasswordSeeNormal' and method 'onClick'");
    target.oldPasswordSeeNormal = Utils.castView(view, R.id.old_password_see_normal, "field 'oldPasswordSeeNormal'", ImageView.class);
    oldPasswordSeeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Row container for the old-password input and its two toggle icons; bound without a click
    // listener.
    target.rlOldPassword = Utils.findRequiredViewAsType(source, R.id.rlOldPassword, "field 'rlOldPassword'", LinearLayout.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", CommenEditText.class);
    view = Utils.findRequiredView(source, R.id.new_password_see_pressed, "field 'newPasswordSeePressed' and method 'onClick'");
    target.newPasswordSeePressed = Utils.castView(view, R.id.new_password_see_pressed, "field 'newPasswordSeePressed'", ImageView.class);
    newPasswordSeePressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_password_see_normal, "field 'newPasswordSeeNormal' and method 'onClick'");
    target.newPasswordSeeNormal = Utils.castView(view, R.id.new_password_see_normal, "field 'newPasswordSeeNormal'", ImageView.class);
    newPasswordSeeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name rlNewsPassword must match the field in the activity exactly.
    target.rlNewsPassword = Utils.findRequiredViewAsType(source, R.id.rlNewsPassword, "field 'rlNewsPassword'", LinearLayout.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", CommenEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_password_see_pressed, "field 'confirmPasswordSeePressed' and method 'onClick'");
    target.confirmPasswordSeePressed = Utils.castView(view, R.id.confirm_password_see_pressed, "field 'confirmPasswordSeePressed'", ImageView.class);
    confirmPasswordSeePressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password_see_normal, "field 'confirmPasswordSeeNormal' and method 'onClick'");
    target.confirmPasswordSeeNormal = Utils.castView(view, R.id.confirm_password_see_normal, "field 'confirmPasswordSeeNormal'", ImageView.class);
    confirmPasswordSeeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRegisterConfirmPwd = Utils.findRequiredViewAsType(source, R.id.rlRegisterConfirmPwd, "field 'rlRegisterConfirmPwd'", LinearLayout.class);
    // Eighth and last clickable view; its clicks go to the same onClick as the seven before it.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Root layout of the screen; bound last, with no listener.
    target.activityChangePassword = Utils.findRequiredViewAsType(source, R.id.activity_change_password, "field 'activityChangePassword'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the activity's fields can still be cleared after this.target
    // is set to null.
    ChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it no longer holds these views after unbinding.
    target.back = null;
    target.left = null;
    target.info = null;
    target.rightText = null;
    target.rightImage = null;
    target.right = null;
    target.editOldPassword = null;
    target.oldPasswordSeePressed = null;
    target.oldPasswordSeeNormal = null;
    target.rlOldPassword = null;
    target.editNewPassword = null;
    target.newPasswordSeePressed = null;
    target.newPasswordSeeNormal = null;
    target.rlNewsPassword = null;
    target.editConfirmPassword = null;
    target.confirmPasswordSeePressed = null;
    target.confirmPasswordSeeNormal = null;
    target.rlRegisterConfirmPwd = null;
    target.btnRegister = null;
    target.activityChangePassword = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity alive; each saved View reference is then cleared.
    backView.setOnClickListener(null);
    backView = null;
    oldPasswordSeePressedView.setOnClickListener(null);
    oldPasswordSeePressedView = null;
    oldPasswordSeeNormalView.setOnClickListener(null);
    oldPasswordSeeNormalView = null;
    newPasswordSeePressedView.setOnClickListener(null);
    newPasswordSeePressedView = null;
    newPasswordSeeNormalView.setOnClickListener(null);
    newPasswordSeeNormalView = null;
    confirmPasswordSeePressedView.setOnClickListener(null);
    confirmPasswordSeePressedView = null;
    confirmPasswordSeeNormalView.setOnClickListener(null);
    confirmPasswordSeeNormalView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
