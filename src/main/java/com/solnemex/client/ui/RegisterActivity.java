/*
 * Collects sign-up details from four text fields and a gender radio group, checks them, then
 * registers in two asynchronous steps: a city lookup through verificationPresenter, then the
 * register request through registerPresenter. Both steps report back to this activity's onSuccess
 * and onFail. The gender field is the state that carries across those steps. It is copied into
 * registerData when the form is submitted, and it later decides whether a successful registration
 * ends with an email dialog or with saving the user and opening MainActivity. The view fields are
 * filled by ButterKnife.bind in onCreate, so no view may be touched before that call.
 */
package com.solnemex.client.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TextCallback;
import com.solnemex.client.api.VerboseLogger;
import com.solnemex.client.api.impl.CityIpRequestHandler;
import com.solnemex.client.api.impl.UserInfoResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.FileUtils;
import com.solnemex.client.util.LanguageManager;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.Register;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.widget.CommenEditText;

import java.util.HashMap;
import lib.status.bar.StatusBarUtil;

/**
 * Activity which Display user name email password sex
 */

public class RegisterActivity extends BaseActivity implements ResultCallback {


  @BindView(R.id.back)
  ImageView back;

  @BindView(R.id.edit_username)
  CommenEditText editUsername;

  @BindView(R.id.edit_email)
  CommenEditText editEmail;

  @BindView(R.id.edit_password)
  CommenEditText editPassword;

  @BindView(R.id.password_see_pressed)
  ImageView passwordSeePressed;

  @BindView(R.id.password_see_normal)
  ImageView passwordSeeNormal;

  @BindView(R.id.edit_confirm_password)
  CommenEditText editConfirmPassword;

  @BindView(R.id.confirm_password_see_pressed)
  ImageView confirmPasswordSeePressed;

  @BindView(R.id.confirm_password_see_normal)
  ImageView confirmPasswordSeeNormal;

  @BindView(R.id.gender_male)
  RadioButton genderMale;

  @BindView(R.id.gender_female)
  RadioButton genderFemale;

  @BindView(R.id.gender_group)
  RadioGroup genderGroup;

  @BindView(R.id.regist_agree_service)
  TextView registAgreeService;

  @BindView(R.id.btn_register)
  Button btnRegister;

  @BindView(R.id.info)
  TextView info;

  @BindView(R.id.rlRegisterUsername)
  LinearLayout rlRegisterUsername;

  @BindView(R.id.rlRegisterEmail)
  LinearLayout rlRegisterEmail;

  @BindView(R.id.rlRegisterPassword)
  LinearLayout rlRegisterPassword;

  @BindView(R.id.rlRegisterConfirmPwd)
  LinearLayout rlRegisterConfirmPwd;

  @BindView(R.id.activity_register)
  RelativeLayout activityRegister;

  /**
   * Both presenters are built at the end of onCreate with this activity as their callback.
   * registerPresenter is only called from the callbacks, after the city step has answered.
   */
  private VerboseLogger registerPresenter;
  private TextCallback verificationPresenter;

  /**
   * Created once in onCreate and refilled on every submit, so a retry overwrites the previous
   * values on the same object.
   */
  private Register registerData;

  /**
   * Holds "1" until the radio group reports a change. It is read both when the form is submitted
   * and again when the register result arrives.
   */
  private String gender = "1";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    // Must come before any use of the view fields below, which stay null until bind fills them.
    ButterKnife.bind(this);
    StatusBarUtil.setColor(this, Color.WHITE, true);
    back.setVisibility(View.VISIBLE);
    info.setText(UiUtils.getStringRes(mContext, R.string.register));
    // Both password fields start masked, which matches the "normal" eye icons being the ones that
    // unmask.
    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    editConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    registerData = new Register();

    String agreeSerce = UiUtils.getStringRes(mContext, R.string.registe_agree);

    // The string resource holds HTML markup, which is rendered as styled text. Taps on the whole
    // view go to openAgreement through onClick.
    registAgreeService.setText(Html.fromHtml(agreeSerce));
    genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any checked id other than gender_male yields "2", including -1 when the group's check is
        // cleared.
        if (i == R.id.gender_male) {
          gender = "1";
        } else {
          gender = "2";
        }
      }
    });
    editUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        // Mirrors focus onto the row container's selected state, so a state-based background can
        // highlight the active row. The three listeners below do the same for their own rows.
        rlRegisterUsername.setSelected(b);
      }
    });

    editEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        rlRegisterEmail.setSelected(b);
      }
    });
    editPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        rlRegisterPassword.setSelected(b);
      }
    });
    editConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        rlRegisterConfirmPwd.setSelected(b);
      }
    });
    // Created after registerData exists, because their results reach onSuccess and onFail, which
    // read registerData.
    verificationPresenter = new CityIpRequestHandler(this);
    registerPresenter = new UserInfoResponseHandler(this);
  }

  @OnClick({R.id.back, R.id.password_see_pressed, R.id.password_see_normal, R.id.confirm_password_see_pressed, R.id.confirm_password_see_normal, R.id.regist_agree_service, R.id.btn_register})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.btn_register:
        attemptRegister();
        break;
      case R.id.regist_agree_service:
        openAgreement();
        break;

      // A "pressed" icon is visible while its text is shown, so tapping it masks the text again.
      // The "normal" icons unmask.
      case R.id.password_see_pressed:
        togglePasswordVisibility(false);
        break;
      case R.id.confirm_password_see_pressed:
        toggleConfirmPasswordVisibility(false);
        break;
      case R.id.confirm_password_see_normal:
        toggleConfirmPasswordVisibility(true);
        break;
      case R.id.password_see_normal:
        togglePasswordVisibility(true);
        break;
    }
  }

  private void attemptRegister() {

    // Every field is trimmed, so leading and trailing spaces in a password are dropped before both
    // checking and sending.
    String userName = editUsername.getText().toString().trim();
    String email = editEmail.getText().toString().trim();
    String password = editPassword.getText().toString().trim();
    String confirmedPassword = editConfirmPassword.getText().toString().trim();
    registerData.setUsername(userName);
    registerData.setEmail(email);
    registerData.setPassword(password);
    registerData.setConfirmPwd(confirmedPassword);
    registerData.setSex(gender);
    // checkInput returns a message to show, or null when the input is acceptable. On a message, no
    // request is sent.
    String errorMsgRes = registerData.checkInput(mContext);
    if (errorMsgRes != null) {
      UiUtils.showToast(mContext, errorMsgRes, Toast.LENGTH_SHORT);
      return;
    }

    // The class name is passed as the request tag. The result comes back as event 101 to onSuccess
    // or onFail.
    verificationPresenter.requestCity(RegisterActivity.class.getSimpleName());
  }

  private void openAgreement() {

    String lang = LanguageManager.getInstance().getLanguage();
    // For example, language "en" gives termsOfUse-en.html, which is read from the app's assets.
    String agreement = "termsOfUse-" + lang + ".html";
    String content = FileUtils.readAssetFile(mContext, agreement);
    Intent intent = new Intent(mContext, AgreementActivity.class);
    // The page text travels as the "content" extra, so AgreementActivity receives the text itself
    // instead of a file name.
    intent.putExtra("content", content);
    mContext.startActivity(intent);
  }

  /**
   * When show is true, the pressed icon and plain text are swapped in. When it is false, the
   * normal icon and masking are restored. Only one of the two icons is visible at a time.
   */
  private void toggleConfirmPasswordVisibility(boolean show) {
    if (show) {
      confirmPasswordSeeNormal.setVisibility(View.GONE);
      confirmPasswordSeePressed.setVisibility(View.VISIBLE);
      editConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      confirmPasswordSeeNormal.setVisibility(View.VISIBLE);
      confirmPasswordSeePressed.setVisibility(View.GONE);
      editConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    // Redraws the field with its new transformation, then places the cursor at the end of the text
    // so typing continues after the last character.
    editConfirmPassword.postInvalidate();
    Editable spanText = editConfirmPassword.getText();
    if (spanText instanceof Spannable) {
      Selection.setSelection(spanText, spanText.length());
    }

  }

  /**
   * Same steps as the confirm-password toggle, but for the main password field. The two fields are
   * toggled independently.
   */
  private void togglePasswordVisibility(boolean show) {
    if (show) {
      passwordSeeNormal.setVisibility(View.GONE);
      passwordSeePressed.setVisibility(View.VISIBLE);
      editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      passwordSeeNormal.setVisibility(View.VISIBLE);
      passwordSeePressed.setVisibility(View.GONE);
      editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    editPassword.postInvalidate();
    Editable spanText = editPassword.getText();
    if (spanText instanceof Spannable) {
      Selection.setSelection(spanText, spanText.length());
    }
  }


  @Override
  public void onSuccess(int event, int id, Object args) {

    // 101: location lookup finished, 103: registration request finished
    if (event == 101) {
      // The loading dialog stays up through the register request and is closed in every event 103
      // branch.
      UiUtils.showLoadingDialog(mContext, false);
      // On a successful lookup, args is expected to be the city string. Any other type would throw
      // ClassCastException here.
      String ipCity = (String) args;
      HashMap<String, String> params = registerData.toParams(ipCity);
      registerPresenter.sendRegister(RegisterActivity.class.getSimpleName(), params);

    } else if (event == 103) {
      UiUtils.dismissDialog();
      // Gender "2" does not log in here. After the toast, a dialog that back and outside taps
      // cannot dismiss offers Cancel, which only closes it, or Send email.
      if ("2".equals(gender)) {
        UiUtils.showToast(RegisterActivity.this, "register success!", Toast.LENGTH_LONG);
        new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.Notice)).setMessage(getResources().getString(R.string.checking_message))
          .setCancelable(false).setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        }).setPositiveButton(getResources().getString(R.string.Send_email), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            sendEmail();
          }
        }).show();
      } else {
        // For any other gender, args is expected to be a UserRow. The sex chosen on this screen
        // overwrites its value before the user is saved.
        UserRow userRow = (UserRow) args;
        userRow.setUser_sex(gender);
        Login.doSaveUser(userRow);
        Intent intent = new Intent(mContext, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP closes the activities above it, and
        // finish removes this screen either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        finish();

      }

    }
  }

  @Override
  public void onFail(int event, int id, String arg) {
    if (event == 101) {
      // register without a location when the lookup fails
      UiUtils.showLoadingDialog(mContext, false);
      // Sends the same parameters with an empty city, so a failed lookup never blocks
      // registration.
      HashMap<String, String> params = registerData.toParams("");
      registerPresenter.sendRegister(RegisterActivity.class.getSimpleName(), params);

    } else if (event == 103) {
      // The form keeps its values after a failure, so the user can correct them and submit again.
      UiUtils.dismissDialog();
      UiUtils.showToast(mContext, UiUtils.getStringRes(mContext, R.string.register_fail), Toast.LENGTH_SHORT);
    }
  }
}
