// Replaces app.core.util.StringUtils2 of the outside core library used by app.http (no registry serves it): string checks.
package app.core.util;

public final class StringUtils2 {
	private StringUtils2() {}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
