/*
 * Keeps the signed-in user as a static UserRow cached from the greenDAO UserRow table, and builds
 * login request parameters from an instance's email and password. curLoginUser loads the first
 * stored row on its first call, doSaveUser upserts by user id and replaces the cache, and logout
 * empties both the table and the cache. isLogin reads only the cache, so it returns false until
 * curLoginUser or doSaveUser has filled it.
 */
package com.solnemex.client.module;

import android.content.Context;
import android.text.TextUtils;

import com.solnemex.client.R;
import com.solnemex.client.dao.DatabaseManager;
import com.solnemex.client.dao.UserRowDao;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.util.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class Login {
	private String email;
	private String password;
	private static UserRow user;
	
	public static UserRow curLoginUser(){
		// If the table is empty the cache stays null and the next call queries again.
		if(user == null){
			List<UserRow> userRows  = DatabaseManager.getInstance().getSession().getUserRowDao().queryBuilder().build()
					.list();
			if(userRows != null && userRows.size() != 0){
				user = userRows.get(0);
			}
		}
		return user;
	}

	public static void doSaveUser(UserRow userRow){
		AbstractDao userRowDao = DatabaseManager.getInstance().getSession().getUserRowDao();

		// unique() expects at most one row for this user id.
		UserRow oldUserRow = (UserRow) userRowDao.queryBuilder()
				.where(UserRowDao.Properties.userId.eq((userRow.getUser_id())))
				.build().unique();

		if(oldUserRow != null) {
			// Copying the stored primary key makes update overwrite the existing row instead of
			// adding a second row for the same user.
			userRow.setId(oldUserRow.getId());
			userRowDao.update(userRow);
		} else {
			userRowDao.insert(userRow);
		}

		user = userRow;
	}

	// logged in only while the last login is less than 5 days old
	public static boolean isLogin(){
		// With no cached user this returns false without touching the database.
		if(user != null){
			SimpleDateFormat laterFormatter = new SimpleDateFormat("yyyyMMdd");
			String last = laterFormatter.format(new Date());
			String lastDateStr = last;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date lastDate = formatter.parse(user.getLastlogin_datetime());
				// If parsing fails, lastDateStr keeps today's value, so the difference below is 0
				// and the user counts as logged in.
				lastDateStr = laterFormatter.format(lastDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Subtracts the two yyyyMMdd strings as integers; within one month this equals the
			// days elapsed, so a last login three days earlier gives 3 and returns true, while 5
			// or more returns false.
			int diffDay = Integer.parseInt(last) - Integer.parseInt(lastDateStr);
			if(diffDay < 5)
				return true;
		}
		return false;
	}
	
	public static void logout(){
		// Deletes every stored UserRow, not only the cached one.
		DatabaseManager.getInstance().getSession().getUserRowDao().deleteAll();

		user = null;
	}
	
	public String getEmail() {
		return email;
	}
	
	/**
	 * Checks email before password and returns the message for the first empty one; null means
	 * both are filled.
	 */
	public String getLoginTip(Context context){
		if(TextUtils.isEmpty(email))
			return UiUtils.getStringRes(context, R.string.login_username_toast);
		else if(TextUtils.isEmpty(password))
			return UiUtils.getStringRes(context, R.string.login_pwd_toast);
		return null;
	}
	
	public String getPassword() {
		return password;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Puts the four login keys into a new map, with ip supplied by the caller, and returns
	 * whatever ApiParams.withCommonParams makes of it.
	 */
	public HashMap<String, String> toParams(String ip){
		HashMap<String, String> pairs = new HashMap<String, String>();
		pairs.put("user_email", email);
		pairs.put("user_password", password);
		pairs.put("act", "mobileapi_user_login");
		pairs.put("ip", ip);
		return ApiParams.withCommonParams(pairs);
	}
}
