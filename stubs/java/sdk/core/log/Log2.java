// Replaces sdk.core.log.Log2 of the outside SDK core library used by cn.jiguang.api (no registry serves it): debug logging to logcat.
package sdk.core.log;

import android.util.Log;

public final class Log2 {
	private Log2() {}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
