/*
 * Wraps SharedPreferences access. Typed getters and putters use the default preferences, cached in
 * static fields on first use. Category lists, home data and user times go to separate named files
 * stored as JSON text or longs. JSON that fails to parse is printed and treated as missing.
 */
package com.solnemex.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferencesHelper {

	/**
	 * Both are built from the Context of the first call and then reused, so later Context
	 * arguments are ignored for the default file.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;

	private PreferencesHelper() {

	}

	/** 获取 editor 單實體 **/
	private static SharedPreferences.Editor getEditor(Context context) {
		// Every put goes through this one editor and calls commit, which writes synchronously on
		// the calling thread.
		if (editor == null) {
			editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		}
		return editor;
	}

	/**
	 * 从默认 prefs 读取 int 值
	 * 
	 * @param context
	 * @param key
	 *            鍵
	 * @param defValue
	 *            默認值
	 **/
	public static int getInt2(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	public static long getLong2(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}

	/**
	 * defValue is unboxed for getBoolean, so it must not be null.
	 */
	public static Boolean getBoolean2(Context context, String key, Boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	public static String getString2(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	/** 获取 SharedPreferences 單實體 */
	private static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return prefs;
	}

	public static void putInt2(Context context, String key, int data) {
		getEditor(context).putInt(key, data).commit();

	}

	public static void putLong2(Context context, String key, long data) {
		getEditor(context).putLong(key, data).commit();
	}

	public static void putBoolean2(Context context, String key, Boolean defValue) {
		getEditor(context).putBoolean(key, defValue).commit();
	}

	public static void putString2(Context context, String key, String defValue) {
		getEditor(context).putString(key, defValue).commit();
	}

	public static JSONArray getCategoryArray(Context context, String categoryKey) {
		// Each category has its own file named "category_" plus the key, and the key is used again
		// inside it. Mode 0 is private to the app.
		SharedPreferences preferences = context.getSharedPreferences("category_" + categoryKey, 0);
		String result = preferences.getString(categoryKey, null);
		// Both a missing entry and a bad JSON string give null, so callers cannot tell the two
		// apart.
		if (result != null) {
			try {
				return new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void saveCategoryArray(Context context, JSONArray jsonArray, String categoryKey) {
		SharedPreferences preferences = context.getSharedPreferences("category_" + categoryKey, 0);
		SharedPreferences.Editor editor = preferences.edit();
		// The array is stored as its JSON text, so jsonArray must not be null.
		editor.putString(categoryKey, jsonArray.toString());
		editor.commit();
	}

	public static JSONObject getHomeItem(Context context) {
		// A single JSON object lives in the "homeitem" file under the same key, and it is read
		// back the same way as the categories.
		SharedPreferences preferences = context.getSharedPreferences("homeitem", 0);
		String result = preferences.getString("homeitem", null);
		if (result != null) {
			try {
				return new JSONObject(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void saveHomeItem(Context context, JSONObject json) {
		SharedPreferences preferences = context.getSharedPreferences("homeitem", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("homeitem", json.toString());
		editor.commit();
	}

	/**
	 * Reads the "homespecial" array; a missing entry or unparsable text gives null.
	 */
	public static JSONArray getHomeSpecial(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("homespecial", 0);
		String result = preferences.getString("homespecial", null);
		if (result != null) {
			try {
				return new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void saveHomeSpecial(Context context, JSONArray json) {
		SharedPreferences preferences = context.getSharedPreferences("homespecial", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("homespecial", json.toString());
		editor.commit();
	}

	public static long getUserLong(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("user", 0);
		// Returns 0 for a key that was never saved.
		long time = preferences.getLong(key, 0);
		return time;
	}

	public static void saveUserTime(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("user", 0);
		SharedPreferences.Editor editor = preferences.edit();
		// Stores the time of the call in epoch milliseconds, which getUserLong reads back.
		editor.putLong(key, System.currentTimeMillis());
		editor.commit();
	}
}
