/*
 * Lets the logged-in user change their password. Three masked fields are checked locally, then
 * sent as one request whose result comes back through the ResultCallback methods. Each field has a
 * pair of eye icons, of which one is visible at a time, and tapping one switches the field between
 * masked and plain text. attemptChangePassword shows a loading dialog and sends request 126
 * through ApiResponseHandler. onFail and onSuccess act only on that same token, closing the dialog
 * and then either showing the server's message or finishing the screen.
 */
package com.solnemex.client.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.api.impl.ApiResponseHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.widget.CommenEditText;

import java.util.HashMap;

import lib.status.bar.StatusBarUtil;

public class ChangePasswordActivity extends BaseActivity implements ResultCallback {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so no
     * handler may use them earlier.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImage)
    ImageView rightImage;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.edit_old_password)
    CommenEditText editOldPassword;
    @BindView(R.id.old_password_see_normal)
    ImageView oldPasswordSeeNormal;
    @BindView(R.id.old_password_see_pressed)
    ImageView oldPasswordSeePressed;
    @BindView(R.id.rlOldPassword)
    LinearLayout rlOldPassword;
    @BindView(R.id.edit_new_password)
    CommenEditText editNewPassword;
    @BindView(R.id.new_password_see_normal)
    ImageView newPasswordSeeNormal;
    @BindView(R.id.new_password_see_pressed)
    ImageView newPasswordSeePressed;
    @BindView(R.id.rlNewsPassword)
    LinearLayout rlNewsPassword;
    @BindView(R.id.edit_confirm_password)
    CommenEditText editConfirmPassword;
    @BindView(R.id.confirm_password_see_normal)
    ImageView confirmPasswordSeeNormal;
    @BindView(R.id.confirm_password_see_pressed)
    ImageView confirmPasswordSeePressed;
    @BindView(R.id.rlRegisterConfirmPwd)
    LinearLayout rlRegisterConfirmPwd;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.activity_change_password)
    RelativeLayout activityChangePassword;
    /**
     * Created in onCreate with this activity as its callback, so replies arrive in onFail and
     * onSuccess.
     */
    private TimedEventLogger request;

    /**
     * Handles back, submit and the six eye icons. The "pressed" icon is the one visible while text
     * is shown, so tapping it masks the field again, and tapping the "normal" icon reveals the
     * text.
     */
    @OnClick({R.id.back, R.id.old_password_see_pressed, R.id.old_password_see_normal,
            R.id.btn_register, R.id.new_password_see_pressed, R.id.new_password_see_normal,
            R.id.confirm_password_see_pressed, R.id.confirm_password_see_normal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.old_password_see_pressed:
                toggleOldPasswordVisibility(false);
                break;
            case R.id.old_password_see_normal:
                toggleOldPasswordVisibility(true);
                break;
            case R.id.btn_register:
                attemptChangePassword();
                break;
            case R.id.new_password_see_pressed:
                toggleNewPasswordVisibility(false);
                break;
            case R.id.new_password_see_normal:
                toggleNewPasswordVisibility(true);
                break;
            case R.id.confirm_password_see_pressed:
                toggleConfirmPasswordVisibility(false);
                break;
            case R.id.confirm_password_see_normal:
                toggleConfirmPasswordVisibility(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up by id in
        // it.
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, -1, true);
        back.setVisibility(View.VISIBLE);
        info.setText(UiUtils.getStringRes(mContext, R.string.set_password));
        editOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//关闭密码显示
        editNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//关闭密码显示
        editConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//关闭密码显示

        // Marks each field's row as selected while the field has focus, so a background keyed on
        // the selected state can highlight the active row.
        editOldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                rlOldPassword.setSelected(b);
            }
        });
        editNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                rlNewsPassword.setSelected(b);
            }
        });
        editConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                rlRegisterConfirmPwd.setSelected(b);
            }
        });
        // Needs the current user from BaseActivity.onCreate, which super.onCreate above has
        // already built, before a request can be made.
        request = new ApiResponseHandler(this);
    }

    /**
     * 重置密码
     */
    private void attemptChangePassword() {
        // Values are trimmed, so leading or trailing spaces are neither counted in the length
        // checks nor sent.
        String oldPassword = editOldPassword.getText().toString().trim();
        String newPassword = editNewPassword.getText().toString().trim();
        String confirmPassword = editConfirmPassword.getText().toString().trim();

        String errTip = "";
        // Check for a valid password.

        if (TextUtils.isEmpty(oldPassword)) {
            errTip = getResources().getString(R.string.change_password_old);
        } else if (TextUtils.isEmpty(newPassword)) {
            errTip = getResources().getString(R.string.change_password_new);
        }else if (TextUtils.isEmpty(confirmPassword)) {
            errTip = getResources().getString(R.string.change_password_confirm);
        } else if(!newPassword.equals(confirmPassword)) {
            errTip = getResources().getString(R.string.change_password_different);
        } else if(newPassword.length()<6){
            errTip = getResources().getString(R.string.change_password_less_6);
        }else if(newPassword.length()>20){
            errTip = getResources().getString(R.string.change_password_more_20);
        }
        // errTip stays empty only when every check passed, so any message means stopping here
        // without contacting the server.
        if (!TextUtils.isEmpty(errTip)) {
            showButtomToast(errTip);
            return;
        }

        // The loading dialog stays up until onFail or onSuccess for token 126 dismisses it.
        UiUtils.showLoadingDialog(mContext, false);
        // All three values, including the confirmation, are handed to the user object to build the
        // request parameters.
        HashMap<String,String> params = user.toResetPasswordParams(oldPassword, newPassword,  confirmPassword);
        // 126 is the token that onFail and onSuccess compare against, so changing it here means
        // changing both callbacks too.
        request.sendRequest(ChangePasswordActivity.class.getSimpleName(), 126, params);
    }
    /**
     * 切换旧密码隐藏状态
     * 
     * @param b
     *            false:隐藏true:显示
     */
    private void toggleOldPasswordVisibility(boolean b) {
        if (b) {
            this.oldPasswordSeeNormal.setVisibility(View.GONE);
            this.oldPasswordSeePressed.setVisibility(View.VISIBLE);
            this.editOldPassword
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            this.oldPasswordSeeNormal.setVisibility(View.VISIBLE);
            this.oldPasswordSeePressed.setVisibility(View.GONE);
            this.editOldPassword
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
        // Redraws the field and then moves the cursor to the end of the text, so typing continues
        // at the end after the transformation changes.
        this.editOldPassword.postInvalidate();
        Editable etext = this.editOldPassword.getText();
        // The cast is made only when the text is a Spannable, since Selection works on spans.
        if (etext instanceof Spannable) {
            Spannable spanText = (Spannable) etext;
            Selection.setSelection(spanText, etext.length());
        }
    }
    /**
     * 切换新密码隐藏状态
     * 
     * @param b
     *            false:隐藏true:显示
     */
    private void toggleNewPasswordVisibility(boolean b) {
        if (b) {
            this.newPasswordSeeNormal.setVisibility(View.GONE);
            this.newPasswordSeePressed.setVisibility(View.VISIBLE);
            this.editNewPassword
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            this.newPasswordSeeNormal.setVisibility(View.VISIBLE);
            this.newPasswordSeePressed.setVisibility(View.GONE);
            this.editNewPassword
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
        // Same redraw and cursor placement as for the old password field, applied to the new
        // password field.
        this.editNewPassword.postInvalidate();
        Editable etext = this.editNewPassword.getText();
        if (etext instanceof Spannable) {
            Spannable spanText = (Spannable) etext;
            Selection.setSelection(spanText, etext.length());
        }
    }
    /**
     * 切换确认密码隐藏状态
     * 
     * @param b
     *            false:隐藏true:显示
     */
    private void toggleConfirmPasswordVisibility(boolean b) {
        if (b) {
            this.confirmPasswordSeeNormal.setVisibility(View.GONE);
            this.confirmPasswordSeePressed.setVisibility(View.VISIBLE);
            this.editConfirmPassword
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            this.confirmPasswordSeeNormal.setVisibility(View.VISIBLE);
            this.confirmPasswordSeePressed.setVisibility(View.GONE);
            this.editConfirmPassword
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
        // Same redraw and cursor placement as for the old password field, applied to the
        // confirmation field.
        this.editConfirmPassword.postInvalidate();
        Editable etext = this.editConfirmPassword.getText();
        if (etext instanceof Spannable) {
            Spannable spanText = (Spannable) etext;
            Selection.setSelection(spanText, etext.length());
        }
    }

    @Override
    public void onFail(int token, int ret_code, String ret_msg) {
        // Only the change-password request is handled; the server's ret_msg is shown as it is and
        // ret_code is not examined.
        if (token == 126){
            UiUtils.dismissDialog();
            showButtomToast(ret_msg);
        }
    }

    @Override
    public void onSuccess(int token, int ret_code, Object obj) {
        // The returned object is ignored: a confirmation toast is shown and the screen closes.
        if (token == 126){
            UiUtils.dismissDialog();
            showButtomToast(mContext.getResources().getString(R.string.change_password_success));
            this.finish();
        }
    }
}
