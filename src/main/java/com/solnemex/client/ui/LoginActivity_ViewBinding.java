/*
 * Connects LoginActivity's bound fields and its click handler to the views of its layout. The
 * constructor looks up each required view in source and casts it into the matching target field.
 * For clickable views, it installs a listener that forwards to target.onClick and keeps the view
 * in its own field. unbind later uses those fields to clear the listeners and null the target's
 * fields, and it may run only once.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are held here separately so unbind can still reach them to remove their
   * listeners.
   */
  private View viewBack;

  private View viewPasswordSeePressed;

  private View viewPasswordSeeNormal;

  private View viewBtnLogin;

  private View viewForgetpwd;

  private View viewBtnRegister;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // LoginActivity calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception thrown
    // when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters repeated rapid clicks, so a quick double tap on login does
    // not start two requests; the anonymous class captures target, which is why unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and need no stored reference.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.rlLoginUsernameLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_username_layout, "field 'rlLoginUsernameLayout'", RelativeLayout.class);
    target.etLoginPasswd = Utils.findRequiredViewAsType(source, R.id.et_login_passwd, "field 'etLoginPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_see_pressed, "field 'passwordSeePressed' and method 'onClick'");
    target.passwordSeePressed = Utils.castView(view, R.id.password_see_pressed, "field 'passwordSeePressed'", ImageView.class);
    viewPasswordSeePressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_see_normal, "field 'passwordSeeNormal' and method 'onClick'");
    target.passwordSeeNormal = Utils.castView(view, R.id.password_see_normal, "field 'passwordSeeNormal'", ImageView.class);
    viewPasswordSeeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlLoginPasswdLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_passwd_layout, "field 'rlLoginPasswdLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'onClick'");
    target.forgetpwd = Utils.castView(view, R.id.forgetpwd, "field 'forgetpwd'", TextView.class);
    viewForgetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_register has no field on the activity, so only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.left = null;
    target.info = null;
    target.etLoginName = null;
    target.rlLoginUsernameLayout = null;
    target.etLoginPasswd = null;
    target.passwordSeePressed = null;
    target.passwordSeeNormal = null;
    target.rlLoginPasswdLayout = null;
    target.btnLogin = null;
    target.forgetpwd = null;

    // Clearing each listener drops the anonymous class that captured the activity, so the views no
    // longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPasswordSeePressed.setOnClickListener(null);
    viewPasswordSeePressed = null;
    viewPasswordSeeNormal.setOnClickListener(null);
    viewPasswordSeeNormal = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewForgetpwd.setOnClickListener(null);
    viewForgetpwd = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
