package com.solnemex.client.util;

import com.solnemex.client.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ApiParams {
	public static final String BASE_URL = "http://www.client-site.example/mobileapi_do.php";

	/**
	 * Joins entries as key=value pairs separated by '&', in map iteration order, with nothing
	 * URL-encoded. A null or empty map gives "".
	 */
	public static String buildQueryString(Map<String, String> params) {
		if (params == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sb.append(entry.getKey() + "=" + entry.getValue());
			sb.append("&");
		}
		String queryStr = sb.toString();
		// Only the final separator is removed.
		if (queryStr.endsWith("&")) {
			queryStr = StringUtils.substringBeforeLast(queryStr, "&");
		}
		return queryStr;
	}

	public static HashMap<String, String> withCommonParams(
			HashMap<String, String> params) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// These keys overwrite any caller entries with the same names. A caller's map is modified
		// and returned, not copied.
		params.put("lang", LanguageManager.getInstance().getLanguage());
		params.put("plat", "2");
		params.put("versionCode",
				CommonUtils.getVersionCode(MyApplication.getInstance()));
		return params;
	}
}
