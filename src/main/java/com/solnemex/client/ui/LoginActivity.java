/*
 * Runs the login screen: a tap on the login button copies the trimmed name and password into a
 * Login model, shows its validation tip as a toast if there is one, and otherwise starts a request
 * through CityIpRequestHandler. Results come back through the ResultCallback methods, keyed by
 * request code. The 101 result is folded into the login parameters and sent via
 * EventRequestHandler. The 102 result either shows a message or saves the user and opens
 * MainActivity. onCreate must run before any click, since it creates the model and both handlers.
 */
package com.solnemex.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.impl.CityIpRequestHandler;
import com.solnemex.client.api.impl.EventRequestHandler;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.util.UiUtils;
import com.solnemex.client.module.Login;
import com.solnemex.client.module.UserRow;

import lib.status.bar.StatusBarUtil;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.rl_login_username_layout)
    RelativeLayout rlLoginUsernameLayout;
    @BindView(R.id.et_login_passwd)
    EditText etLoginPasswd;
    @BindView(R.id.password_see_pressed)
    ImageView passwordSeePressed;
    @BindView(R.id.password_see_normal)
    ImageView passwordSeeNormal;
    @BindView(R.id.rl_login_passwd_layout)
    RelativeLayout rlLoginPasswdLayout;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.forgetpwd)
    TextView forgetpwd;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.info)   TextView info;

    /**
     * Filled only in doLogin, so the callbacks build their request from the values of the last
     * login tap, not from later edits to the fields.
     */
    private Login loginModel;
    private EventRequestHandler loginApi;
    private CityIpRequestHandler loginPresenter;

    private void doLogin() {
        String username = etLoginName.getText().toString().trim();
        String pwd = etLoginPasswd.getText().toString().trim();
        loginModel.setEmail(username);

        loginModel.setPassword(pwd);
        String check = loginModel.getLoginTip(mContext);
        if (check != null) {
            UiUtils.showToast(mContext, check, Toast.LENGTH_SHORT);
            return;
        }
        loginPresenter.requestCity(LoginActivity.class.getSimpleName());
    }

    /**
     * Exactly one eye icon is visible after each call, and tapping it calls this with the opposite
     * value, so the icons flip the state back and forth.
     */
    private void setPasswordVisible(boolean visible) {
        if (visible) {
            passwordSeeNormal.setVisibility(View.GONE);
            passwordSeePressed.setVisibility(View.VISIBLE);
            etLoginPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordSeeNormal.setVisibility(View.VISIBLE);
            passwordSeePressed.setVisibility(View.GONE);
            etLoginPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        etLoginPasswd.postInvalidate();
        // Moving the selection to text.length() puts the cursor after the last character, for
        // example at index 6 for a six-character password.
        Editable text = etLoginPasswd.getText();
        if (text instanceof Spannable) {
            Spannable spanText = text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * btn_register has no bound field but is still routed here; an id not matched by any case is
     * ignored.
     */
    @OnClick({R.id.back,R.id.password_see_pressed, R.id.password_see_normal, R.id.btn_login, R.id.forgetpwd, R.id.btn_register})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.password_see_pressed:
                setPasswordVisible(false);
                break;
            case R.id.password_see_normal:
                setPasswordVisible(true);
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.forgetpwd:
                intent = new Intent(mContext, FindPasswordActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.btn_register:
                intent = new Intent(mContext, RegisterActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,Color.WHITE,true);

        // The extra defaults to false, so the back arrow keeps the layout's own visibility unless
        // the caller passes true.
        Boolean ib = getIntent().getBooleanExtra("showBack",false);
        if(ib) {
            back.setVisibility(View.VISIBLE);
        }

        info.setText(UiUtils.getStringRes(mContext,R.string.login));

        // The password starts masked, matching the setPasswordVisible(false) state.
        etLoginPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginModel = new Login();
        // Both handlers receive this activity as their callback, which is how their results reach
        // onSuccess and onFail.
        loginPresenter = new CityIpRequestHandler(this);
        loginApi = new EventRequestHandler(this);

    }

    @Override
    public void onFail(int requestCode, int subCode, String msg) {
        // A failed 101 request does not stop the login: the request is still sent, with an empty
        // string passed to toParams where the success path passes the returned body.
        if (requestCode == 101) {
            // The loading dialog opened here stays up until one of the 102 branches dismisses it.
            UiUtils.showLoadingDialog(mContext, false);
            HashMap<String, String> map = loginModel.toParams("");
            loginApi.sendLogin(LoginActivity.class.getSimpleName(), map);
        } else if (requestCode == 102) {
            UiUtils.dismissDialog();
            UiUtils.showToast(mContext, msg, Toast.LENGTH_SHORT);
        }
    }
    @Override
    public void onSuccess(int requestCode, int subCode, Object body) {
        if (requestCode == 101) {
            UiUtils.showLoadingDialog(mContext, false);
            // The body is cast to String, so any other type would throw ClassCastException here.
            String ip = (String) body;
            HashMap<String, String> map = loginModel.toParams(ip);
            loginApi.sendLogin(LoginActivity.class.getSimpleName(), map);
        } else if (requestCode == 102) {
            UiUtils.dismissDialog();
            UserRow userRow = (UserRow) body;
            // The constant is compared first, so a null getIs_pass gives false instead of
            // throwing; on "0" the user is not saved and the screen stays open.
            if (("0").equals(userRow.getIs_pass())) {
                UiUtils.showToast(mContext, UiUtils.getStringRes(mContext, R.string.login_lock), Toast.LENGTH_SHORT);
                return;
            }
            // The user is saved and MyApplication notified before MainActivity starts; finish
            // removes this screen, so Back from MainActivity does not return to it.
            Login.doSaveUser(userRow);
            MyApplication.onLogin();
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
