// Replaces app.core.log.Log2 of the outside core library used by app.http (no registry serves it): debug logging to logcat.
package app.core.log;

import android.util.Log;

public final class Log2 {
	private Log2() {}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
