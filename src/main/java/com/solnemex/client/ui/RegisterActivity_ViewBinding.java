/*
 * Finds each view of the register layout by id, stores it in the matching RegisterActivity field,
 * and routes clicks on seven of those views to the activity's onClick. The one-argument
 * constructor searches the whole window, so it only works after the layout has been set. The
 * clickable views are also kept in fields here so that unbind can detach their listeners after
 * clearing the activity's fields. unbind may run only once per binding.
 */
package com.solnemex.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnemex.client.R;
import com.solnemex.client.widget.CommenEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and a null value is how a second unbind
   * call is detected.
   */
  private RegisterActivity target;

  /**
   * The seven clickable views are kept here as well as in the activity, because unbind nulls the
   * activity's fields first and still needs these views to remove their listeners.
   */
  private View viewBack;

  private View viewPasswordSeePressed;

  private View viewPasswordSeeNormal;

  private View viewConfirmPasswordSeePressed;

  private View viewConfirmPasswordSeeNormal;

  private View viewRegistAgreeService;

  private View viewBtnRegister;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so the views set by setContentView are found. Called before
    // that, the required lookups would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on register runs
    // attemptRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", CommenEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", CommenEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", CommenEditText.class);
    view = Utils.findRequiredView(source, R.id.password_see_pressed, "field 'passwordSeePressed' and method 'onClick'");
    target.passwordSeePressed = Utils.castView(view, R.id.password_see_pressed, "field 'passwordSeePressed'", ImageView.class);
    viewPasswordSeePressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_see_normal, "field 'passwordSeeNormal' and method 'onClick'");
    target.passwordSeeNormal = Utils.castView(view, R.id.password_see_normal, "field 'passwordSeeNormal'", ImageView.class);
    viewPasswordSeeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", CommenEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_password_see_pressed, "field 'confirmPasswordSeePressed' and method 'onClick'");
    target.confirmPasswordSeePressed = Utils.castView(view, R.id.confirm_password_see_pressed, "field 'confirmPasswordSeePressed'", ImageView.class);
    viewConfirmPasswordSeePressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password_see_normal, "field 'confirmPasswordSeeNormal' and method 'onClick'");
    target.confirmPasswordSeeNormal = Utils.castView(view, R.id.confirm_password_see_normal, "field 'confirmPasswordSeeNormal'", ImageView.class);
    viewConfirmPasswordSeeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The gender views get no click listener here. Their change listener is attached in onCreate
    // instead.
    target.genderMale = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'genderMale'", RadioButton.class);
    target.genderFemale = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'genderFemale'", RadioButton.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'genderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.regist_agree_service, "field 'registAgreeService' and method 'onClick'");
    target.registAgreeService = Utils.castView(view, R.id.regist_agree_service, "field 'registAgreeService'", TextView.class);
    viewRegistAgreeService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlRegisterUsername = Utils.findRequiredViewAsType(source, R.id.rlRegisterUsername, "field 'rlRegisterUsername'", LinearLayout.class);
    target.rlRegisterEmail = Utils.findRequiredViewAsType(source, R.id.rlRegisterEmail, "field 'rlRegisterEmail'", LinearLayout.class);
    target.rlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.rlRegisterPassword, "field 'rlRegisterPassword'", LinearLayout.class);
    target.rlRegisterConfirmPwd = Utils.findRequiredViewAsType(source, R.id.rlRegisterConfirmPwd, "field 'rlRegisterConfirmPwd'", LinearLayout.class);
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the activity's fields can still be cleared after this.target is
    // nulled. A second call throws instead.
    RegisterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releases the activity's references to the views. Any later use of these fields in the
    // activity will throw NullPointerException.
    target.back = null;
    target.info = null;
    target.editUsername = null;
    target.editEmail = null;
    target.editPassword = null;
    target.passwordSeePressed = null;
    target.passwordSeeNormal = null;
    target.editConfirmPassword = null;
    target.confirmPasswordSeePressed = null;
    target.confirmPasswordSeeNormal = null;
    target.genderMale = null;
    target.genderFemale = null;
    target.genderGroup = null;
    target.registAgreeService = null;
    target.btnRegister = null;
    target.rlRegisterUsername = null;
    target.rlRegisterEmail = null;
    target.rlRegisterPassword = null;
    target.rlRegisterConfirmPwd = null;
    target.activityRegister = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPasswordSeePressed.setOnClickListener(null);
    viewPasswordSeePressed = null;
    viewPasswordSeeNormal.setOnClickListener(null);
    viewPasswordSeeNormal = null;
    viewConfirmPasswordSeePressed.setOnClickListener(null);
    viewConfirmPasswordSeePressed = null;
    viewConfirmPasswordSeeNormal.setOnClickListener(null);
    viewConfirmPasswordSeeNormal = null;
    viewRegistAgreeService.setOnClickListener(null);
    viewRegistAgreeService = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
