/*
 * Runs HttpClient.execute for the first HttpRequest on an AsyncTask worker thread and hands the
 * result to the callback on the main thread. The result is null when no request was passed, and
 * extra requests are ignored.
 */
package app.http;

import android.content.Context;
import android.os.AsyncTask;

final class RequestTask extends AsyncTask<HttpRequest, Void, HttpResponse> {
	
	private Callback callback;
	private Context context;
	
	public RequestTask(Context context, Callback callback) {
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	protected final void onPreExecute() {}
	
	@Override
	protected final HttpResponse doInBackground(HttpRequest... params) {
		if ((params == null) || (params.length == 0)) {
			return null;
		}
		return HttpClient.execute(context, params[0]);
	}
	
	@Override
	protected final void onPostExecute(HttpResponse result) {
		callback.onResponse(result);
	}
}
