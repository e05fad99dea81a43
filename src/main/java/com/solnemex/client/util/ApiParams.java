package com.solnemex.client.util;

import com.solnemex.client.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ApiParams {
	public static final String BASE_URL = "http://www.client-site.example/mobileapi_do.php";

	/**
	 * The one host setting: system property "solnemex.server" (a base such as
	 * http://127.0.0.1:8080) points every server address of the app at one server; the chat socket
	 * keeps its own port on that host. Unset, each address stays the code's own.
	 */
	public static String address(String url) {
		String server = System.getProperty("solnemex.server");
		if (StringUtils.isEmpty(server)) {
			return url;
		}
		java.net.URI own = java.net.URI.create(url);
		String rest = (own.getRawPath() == null ? "" : own.getRawPath())
				+ (own.getRawQuery() == null ? "" : "?" + own.getRawQuery());
		if ("ws".equals(own.getScheme())) {
			return "ws://" + java.net.URI.create(server).getHost() + ":" + own.getPort() + rest;
		}
		return server + rest;
	}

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
