/*
 * Holds one request's URL, an optional form map and its headers for HttpClient. The body is built
 * on demand from the map as a UTF-8 url-encoded form, and the form Content-Type header is added
 * only when a map is given. Timeouts are fixed, and reading the body is always requested.
 * getHeaders returns the live map, so headers a caller adds go into this request.
 */
package app.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One request for {@link HttpClient}: the URL, an optional form body and the connection options.
 */
public class HttpRequest {
	private static final String FORM_CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	
	private final String url;
	private final Map<String, String> data;
	private final Map<String, String> headers = new HashMap<String, String>();
	
	public HttpRequest(String url) {
		this(url, null);
	}
	
	public HttpRequest(String url, Map<String, String> data) {
		this.url = url;
		this.data = data;
		if (data != null) {
			headers.put("Content-Type", "application/x-www-form-urlencoded; charset=" + FORM_CHARSET);
		}
	}
	
	public String getUrl() {
		return url;
	}
	
	/** The form data as an url-encoded body, or null without data. */
	public byte[] getBody() {
		if (data == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		try {
			// Pairs follow the map's iteration order, and '&' goes only between them. For example,
			// {a="x y", b=null} gives "a=x+y&b=", because a null value keeps its key with an empty
			// value.
			for (Iterator<Map.Entry<String, String>> i = data.entrySet().iterator(); i.hasNext(); ) {
				Map.Entry<String, String> entry = i.next();
				sb.append(URLEncoder.encode(entry.getKey(), FORM_CHARSET)).append('=');
				if (entry.getValue() != null) {
					sb.append(URLEncoder.encode(entry.getValue(), FORM_CHARSET));
				}
				if (i.hasNext()) {
					sb.append('&');
				}
			}
			return sb.toString().getBytes(FORM_CHARSET);
		} catch (UnsupportedEncodingException e) {
			// Java requires UTF-8 support, so this only turns a checked exception into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
	}
	
	public boolean shouldReadBody() {
		return true;
	}
	
	public Map<String, String> getHeaders() {
		return headers;
	}
	
	public int getConnectTimeout() {
		return CONNECT_TIMEOUT;
	}
	
	public int getReadTimeout() {
		return READ_TIMEOUT;
	}
}
