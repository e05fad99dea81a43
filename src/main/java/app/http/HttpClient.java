/*
 * Wraps HttpURLConnection in blocking request helpers that return an HttpResponse instead of
 * throwing. Each request opens a connection through openConnection, which may route it through a
 * proxy on some non-Wi-Fi networks, and installs a newly built SSL context on HTTPS connections.
 * It then applies headers and timeouts, reads the body from the input or error stream, and copies
 * the status code and two headers into the response. Failures become codes from 2998 to 3007. The
 * string helpers build query strings from maps, and the static block fills the text table and the
 * date format that the other methods read.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.log.Log2;
import app.core.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

public class HttpClient {
	/**
	 * Built in the static block from the pattern at strings[22] with an English locale, so month
	 * and day names parse the same whatever the device locale is; every parseDate call shares it.
	 */
	private static final SimpleDateFormat dateFormat;
	/**
	 * Null until the first HTTPS request calls initSslContext, which replaces it each time it
	 * runs.
	 */
	private static SSLContext sslContext = null;
	public static final String URL_QUERY_START = "";
	public static final String URL_QUERY_SEPARATOR = "";
	public static final String URL_PARAM_SEPARATOR = "";
	public static final String URL_PARAM_ASSIGN = "";
	/**
	 * Used both to turn response bytes into text and to URL-encode query values in
	 * joinEncodedQuery.
	 */
	public static final String charset;
	/**
	 * Proxy host that openConnection pairs with port 80.
	 */
	public static final String proxyHost;
	
	/**
	 * A null or empty base URL starts the builder with URL_QUERY_START instead. The separator and
	 * the joined pairs are added only when joinQuery returns non-empty text, so a null or empty
	 * map yields the base unchanged. Values are not encoded here.
	 */
	public static String appendQuery(String baseUrl, Map<String, String> params) {
		String query;
		StringBuilder sb = new StringBuilder(StringUtils2.isEmpty(baseUrl) ? URL_QUERY_START : baseUrl);
		query = joinQuery(params);
		if (!StringUtils2.isEmpty(query)) {
			sb.append(URL_QUERY_SEPARATOR);
			sb.append(query);
		}
		return sb.toString();
	}
	
	public static HttpResponse postUrl(Context context, String url) {
		return post(context, new HttpRequest(url));
	}
	
	/**
	 * get always passes a request, so this returns the error text set by execute on failure rather
	 * than null.
	 */
	public static String getBodyFromUrl(Context context, String url) {
		HttpResponse resp = get(context, url);
		if (resp != null) {
			return resp.getContent();
		} else {
			return null;
		}
	}
	
	/**
	 * Null only when req is null; otherwise the body text, or the error text execute wrote on
	 * failure.
	 */
	public static String getBody(Context context, HttpRequest req) {
		HttpResponse resp = execute(context, req);
		if (resp != null) {
			return resp.getContent();
		} else {
			return null;
		}
	}
	
	/**
	 * Builds the request from url and the form map, sends it with post and returns its content,
	 * which on failure is post's error text.
	 */
	public static String postForm(Context context, String url, Map<String, String> data) {
		HttpRequest req = new HttpRequest(url, data);
		HttpResponse resp = post(context, req);
		if (resp != null) {
			return resp.getContent();
		} else {
			return null;
		}
	}
	
	public static String postForBody(Context context, String url) {
		HttpResponse resp = post(context, new HttpRequest(url));
		if (resp != null) {
			return resp.getContent();
		} else {
			return null;
		}
	}
	
	/**
	 * Runs get on an AsyncTask worker thread and delivers the HttpResponse to callback.onResponse
	 * on the main thread; AsyncTask.execute must be called from the main thread.
	 */
	public static void getAsyncUrl(Context context, String url, Callback callback) {
		new UrlTask(callback, context).execute(url);
	}
	
	/**
	 * Same as getAsyncUrl but for a full request run through execute; callback must be non-null,
	 * since onPostExecute calls it without a check.
	 */
	public static void getAsync(Context context, HttpRequest request, Callback callback) {
		new RequestTask(context, callback).execute(request);
	}
	
	public static HttpResponse get(Context context, String url) {
		return execute(context, new HttpRequest(url));
	}
	
	/**
	 * Same flow as execute, plus a method and a body. The method comes from strings[2], and
	 * doOutput is enabled so getOutputStream works. Any body bytes are written before the response
	 * code is asked for.
	 */
	public static HttpResponse post(Context context, HttpRequest req) {
		if (req == null) {
			return null;
		}
		HttpResponse response = new HttpResponse(req.getUrl());
		HttpURLConnection conn = null;
		try {
			conn = HttpClient.openConnection(context, req.getUrl());
			if (conn instanceof HttpsURLConnection) {
				HttpClient.initSslContext();
				if (sslContext != null) {
					((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
				}
			}
			applyOptions(req, conn);
			conn.setRequestMethod(strings[2]);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			byte[] data = req.getBody();
			if (data != null) {
				conn.getOutputStream().write(data);
			}
			if (req.shouldReadBody()) {
				// Status below 400 reads the normal stream, and 400 or above reads the error
				// stream. The error stream can be null, which leaves content unset while
				// readResponse still records the code.
				InputStream in = conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
				byte[] body = in != null ? readAll(in) : null;
				if (body != null) {
					response.setContent(new String(body, charset));
				}
			}
			// Runs after the body read, so getResponseCode returns the stored status. When the
			// body is skipped, this call is what completes the exchange.
			readResponse(conn, response);
		} catch (MalformedURLException e3) {
			Log2.log(strings[5], new StringBuilder(strings[9]).append(e3.getMessage()).toString());
			response.setCode(3004);
			response.setContent(strings[6]);
		} catch (IOException e) {
			// Any other IOException starts as 2998 with a generic text. Timeout (3001), unknown
			// host (3003) and TLS handshake failure (3005) overwrite both, so an unresolvable host
			// name ends as 3003.
			String errorBody;
			response.setCode(2998);
			response.setContent(strings[1]);
			if (e instanceof SocketTimeoutException) {
				response.setCode(3001);
				errorBody = strings[3];
				response.setContent(errorBody);
			} else {
				if (e instanceof UnknownHostException) {
					response.setCode(3003);
					errorBody = strings[0];
					response.setContent(errorBody);
				} else {
					if (e instanceof SSLHandshakeException) {
						response.setCode(3005);
						response.setContent(strings[8]);
					}
				}
			}
			Log2.log(strings[5], new StringBuilder(strings[10]).append(e.getMessage()).toString());
		} catch (Exception e2) {
			Log2.log(strings[5], new StringBuilder(strings[4]).append(e2.getMessage()).toString());
			response.setCode(3006);
			response.setContent(new StringBuilder(strings[7]).append(e2.getMessage()).toString());
		} catch (StackOverflowError e1) {
			Log2.log(strings[5], strings[11]);
			String errorBody = strings[11];
			response.setCode(3007);
			response.setContent(errorBody);
		} finally {
			// Released on every path once opened, whether the exchange succeeded or failed.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;
	}
	
	/**
	 * Counterpart of post with no method or body set, so the connection's default GET is used.
	 * Returns null only for a null request; every failure comes back as a response code and
	 * content instead of an exception.
	 */
	public static HttpResponse execute(Context context, HttpRequest req) {
		if (req == null) {
			return null;
		}
		HttpResponse response = new HttpResponse(req.getUrl());
		HttpURLConnection conn = null;
		try {
			conn = HttpClient.openConnection(context, req.getUrl());
			if (conn instanceof HttpsURLConnection) {
				HttpClient.initSslContext();
				if (sslContext != null) {
					((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
				}
			}
			applyOptions(req, conn);
			if (req.shouldReadBody()) {
				InputStream in = conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
				byte[] body = in != null ? readAll(in) : null;
				if (body != null) {
					response.setContent(new String(body, charset));
				}
			}
			readResponse(conn, response);
		} catch (MalformedURLException e3) {
			Log2.log(strings[5], new StringBuilder(strings[9]).append(e3.getMessage()).toString());
			response.setCode(3004);
			response.setContent(strings[6]);
		} catch (IOException e) {
			String errorBody;
			response.setCode(2998);
			response.setContent(strings[1]);
			if (e instanceof SocketTimeoutException) {
				response.setCode(3001);
				errorBody = strings[3];
				response.setContent(errorBody);
			} else {
				if (e instanceof UnknownHostException) {
					response.setCode(3003);
					errorBody = strings[0];
					response.setContent(errorBody);
				} else {
					if (e instanceof SSLHandshakeException) {
						response.setCode(3005);
						response.setContent(strings[8]);
					}
				}
			}
			Log2.log(strings[5], new StringBuilder(strings[10]).append(e.getMessage()).toString());
		} catch (Exception e2) {
			Log2.log(strings[5], new StringBuilder(strings[4]).append(e2.getMessage()).toString());
			response.setCode(3006);
			response.setContent(new StringBuilder(strings[7]).append(e2.getMessage()).toString());
		} catch (StackOverflowError e1) {
			Log2.log(strings[5], strings[11]);
			String errorBody = strings[11];
			response.setCode(3007);
			response.setContent(errorBody);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;
	}
	
	/**
	 * Negative timeouts mean not set and leave the connection defaults. Zero is passed through,
	 * which HttpURLConnection treats as no timeout.
	 */
	private static void applyOptions(HttpRequest req, HttpURLConnection conn) {
		if ((req != null) && (conn != null)) {
			applyHeaders(req.getHeaders(), conn);
			if (req.getConnectTimeout() >= 0) {
				conn.setConnectTimeout(req.getConnectTimeout());
			}
			if (req.getReadTimeout() >= 0) {
				conn.setReadTimeout(req.getReadTimeout());
			}
		}
	}
	
	/**
	 * Copies the status code and two header values into resp, storing the header read at index 14
	 * under the key at 15 and the one at 12 under 13.
	 */
	private static void readResponse(HttpURLConnection conn, HttpResponse resp)
			throws IOException {
		if (conn == null) {
			return;
		}
		resp.setCode(conn.getResponseCode());
		resp.setHeader(strings[15], conn.getHeaderField(strings[14]));
		resp.setHeader(strings[13], conn.getHeaderField(strings[12]));
	}
	
	// The platform's default trust managers check the certificates, and its default host-name
	// verifier checks the host.
	public static void initSslContext() {
		// Null key and trust managers make init fall back to the platform defaults. The context is
		// rebuilt on every call, and a failure only prints the stack trace.
		try {
			sslContext = SSLContext.getInstance(strings[16]);
			sslContext.init(null, null, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
	}
	
	// Uses an HTTP proxy on port 80 for matching non-Wi-Fi networks.
	public static HttpURLConnection openConnection(Context context, String urlStr)
			throws IOException {
		// Throws MalformedURLException here, which post and execute report as 3004.
		URL url = new URL(urlStr);
		boolean isProxyNeeded = false;
		URLConnection connection = null;
		// The proxy path needs a context, the permission at strings[20] granted to this package,
		// an active non-Wi-Fi network, and extra info equal to strings[17], [19] or [21]; every
		// other case connects directly.
		if (context != null) {
			isProxyNeeded = context.getPackageManager().checkPermission(strings[20],
					context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
			if (isProxyNeeded) {
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(strings[18]);
				NetworkInfo ni = cm.getActiveNetworkInfo();
				if (ni != null && ni.getType() != ConnectivityManager.TYPE_WIFI) {
					String apnType = ni.getExtraInfo();
					if (apnType != null
							&& (apnType.equals(strings[17]) || apnType.equals(strings[19]) || apnType
									.equals(strings[21]))) {
						SocketAddress sa = new InetSocketAddress(proxyHost, 80);
						Proxy proxy = new Proxy(Proxy.Type.HTTP, sa);
						connection = url.openConnection(proxy);
					} else {
						connection = url.openConnection();
					}
				} else {
					connection = url.openConnection();
				}
			} else {
				connection = url.openConnection();
			}
		} else {
			connection = url.openConnection();
		}
		return (HttpURLConnection) connection;
	}
	
	/**
	 * A null or empty url is returned as is. Otherwise the query start is appended when url does
	 * not yet contain it, and the separator when it does. Then endPoint, the assign mark and
	 * action follow, adding one unencoded pair.
	 */
	public static String buildUrl(String url, String endPoint,
			String action) {
		if (StringUtils2.isEmpty(url)) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		if (!url.contains(URL_QUERY_START)) {
			sb.append(URL_QUERY_START);
		} else {
			sb.append(URL_QUERY_SEPARATOR);
		}
		sb.append(endPoint);
		sb.append(URL_PARAM_ASSIGN);
		sb.append(action);
		return sb.toString();
	}
	
	/**
	 * Encoded counterpart of appendQuery; joinEncodedQuery's result begins with URL_QUERY_START,
	 * and that text is placed after the separator.
	 */
	public static String appendEncodedQuery(String baseUrl, Map<String, String> params) {
		String query;
		StringBuilder sb = new StringBuilder(StringUtils2.isEmpty(baseUrl) ? URL_QUERY_START : baseUrl);
		query = joinEncodedQuery(params);
		if (!StringUtils2.isEmpty(query)) {
			sb.append(URL_QUERY_SEPARATOR);
			sb.append(query);
		}
		return sb.toString();
	}
	
	/**
	 * Returns null, not empty text, for a null or empty map. Pairs follow the map's iteration
	 * order without encoding, with the separator between pairs only: two entries give key, assign,
	 * value, separator, key, assign, value.
	 */
	public static String joinQuery(Map<String, String> params) {
		if (params == null || params.size() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Iterator i = params.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
			sb.append(entry.getKey());
			sb.append(URL_PARAM_ASSIGN).append(entry.getValue());
			if (i.hasNext()) {
				sb.append(URL_PARAM_SEPARATOR);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Unlike joinQuery, never returns null: a null or empty map gives just URL_QUERY_START. A null
	 * value makes URLEncoder throw, which stops the loop and returns the pairs built so far.
	 */
	public static String joinEncodedQuery(Map<String, String> params) {
		StringBuilder sb = new StringBuilder(URL_QUERY_START);
		if (params != null && params.size() > 0) {
			Iterator it = params.entrySet().iterator();
			try {
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					sb.append(entry.getKey());
					sb.append(URL_PARAM_ASSIGN).append(
							URLEncoder.encode((String) entry.getValue(), charset));
					if (it.hasNext()) {
						sb.append(URL_PARAM_SEPARATOR);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns epoch milliseconds, or -1 when s is null or does not match the pattern.
	 */
	public static long parseDate(String s) {
		try {
			Date date = dateFormat.parse(s);
			return date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, so 2500 bytes take reads of up to 1024,
	 * 1024 and 452, then closes the stream.
	 */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = in.read(buffer)) != -1) {
			baos.write(buffer, 0, bytesRead);
		}
		in.close();
		return baos.toByteArray();
	}
	
	/**
	 * A null or empty map or a null connection does nothing. Entries with an empty key are
	 * skipped, and each set replaces any earlier value for that key.
	 */
	public static void applyHeaders(Map<String, String> headers, HttpURLConnection conn) {
		if (headers == null || headers.size() == 0 || conn == null) {
			return;
		}
		for (Iterator localIterator = headers.entrySet().iterator(); localIterator.hasNext(); ) {
			Map.Entry entry = (Map.Entry) localIterator.next();
			if (!StringUtils2.isEmpty((String) entry.getKey())) {
				conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
			}
		}
	}
	
	/**
	 * Table of 23 entries filled by the static block, each index with one fixed use: index 5 is
	 * the first argument of every Log2.log call, index 2 the request method for post, index 22 the
	 * date pattern.
	 */
	private static final String strings[];
	
	// Strings are stored XOR-obfuscated and decoded once when the class loads.
	static {
		// charset and proxyHost are filled before the table; the date format is built last because
		// it reads strings[22].
		charset = decode("");
		proxyHost = decode("");
		String[] decoded = new String[23];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		decoded[6] = decode("");
		decoded[7] = decode("");
		decoded[8] = decode("");
		decoded[9] = decode("");
		decoded[10] = decode("");
		decoded[11] = decode("");
		decoded[12] = decode("");
		decoded[13] = decode("");
		decoded[14] = decode("");
		decoded[15] = decode("");
		decoded[16] = decode("");
		decoded[17] = decode("");
		decoded[18] = decode("");
		decoded[19] = decode("");
		decoded[20] = decode("");
		decoded[21] = decode("");
		decoded[22] = decode("");
		strings = decoded;
		dateFormat = new SimpleDateFormat(strings[22], Locale.ENGLISH);
	}
	
	/**
	 * XORs each char with a key picked by its position mod 5 from five fixed values; position 7,
	 * for example, uses 127. Applying it twice restores the input, and interning lets equal
	 * results share one instance.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int r = pos % 5;
			chars[pos] = (char) (chars[pos] ^ (r == 0 ? 70 : r == 1 ? 113 : r == 2 ? 127 : r == 3 ? 104 : 110));
		}
		return new String(chars).intern();
	}
}
