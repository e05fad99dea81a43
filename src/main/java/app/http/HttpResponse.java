package app.http;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of one {@link HttpClient} call: the HTTP status (or one of HttpClient's error codes),
 * the body text and the headers it keeps.
 */
public class HttpResponse {
	private final String url;
	private final Map<String, String> headers = new HashMap<String, String>();
	private int code;
	private String content;
	
	public HttpResponse(String url) {
		this.url = url;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setHeader(String name, String value) {
		headers.put(name, value);
	}
}
