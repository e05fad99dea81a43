package com.solnemex.client.module;

import android.content.Context;
import android.text.TextUtils;

import com.solnemex.client.R;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.util.UiUtils;

import java.util.HashMap;

/**
 * Register form: the fields the user typed, their check, and the register request's params.
 */
public class Register {
	private String username;
	private String email;
	private String password;
	private String confirmPwd;
	private String sex;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setConfirmPwd(String confirmPwd) {
		this.confirmPwd = confirmPwd;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * The first problem found, as a message to show, or null when the form can be sent.
	 * Passwords follow the same rules as a password change: 6 to 20 characters, typed twice.
	 */
	public String checkInput(Context context) {
		if (TextUtils.isEmpty(username))
			return UiUtils.getStringRes(context, R.string.register_username_toast);
		if (TextUtils.isEmpty(email))
			return UiUtils.getStringRes(context, R.string.login_username_toast);
		if (TextUtils.isEmpty(password))
			return UiUtils.getStringRes(context, R.string.login_pwd_toast);
		if (password.length() < 6)
			return UiUtils.getStringRes(context, R.string.change_password_less_6);
		if (password.length() > 20)
			return UiUtils.getStringRes(context, R.string.change_password_more_20);
		if (!password.equals(confirmPwd))
			return UiUtils.getStringRes(context, R.string.change_password_different);
		return null;
	}

	public HashMap<String, String> toParams(String ip) {
		HashMap<String, String> pairs = new HashMap<String, String>();
		pairs.put("user_name", username);
		pairs.put("user_email", email);
		pairs.put("user_password", password);
		pairs.put("user_password_repeat", confirmPwd);
		pairs.put("user_sex", sex);
		pairs.put("act", "mobileapi_user_register");
		pairs.put("ip", ip);
		return ApiParams.withCommonParams(pairs);
	}
}
