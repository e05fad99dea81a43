/*
 * Fetches the first URL with HttpClient.get on an AsyncTask worker thread and passes the
 * HttpResponse to the callback on the main thread, or null when no URL is given.
 */
package app.http;

import android.content.Context;
import android.os.AsyncTask;

final class UrlTask extends AsyncTask<String, Void, HttpResponse> {
	
	private Callback callback;
	private Context context;
	
	public UrlTask(Callback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	protected final void onPreExecute() {}
	
	@Override
	protected final HttpResponse doInBackground(String... params) {
		if (params == null || params.length == 0) {
			return null;
		}
		return HttpClient.get(context, params[0]);
	}
	
	@Override
	protected final void onPostExecute(HttpResponse result) {
		callback.onResponse(result);
	}
}
