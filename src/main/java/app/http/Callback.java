package app.http;

/**
 * Receives the response of an asynchronous {@link HttpClient} call on the main thread.
 */
public interface Callback {
	void onResponse(HttpResponse response);
}
