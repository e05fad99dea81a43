// Replaces the status-bar helper library (lib.status.bar.StatusBarUtil; no registry serves it): colours the status bar and sets dark icons through the Window API.
package lib.status.bar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {
	private StatusBarUtil() {}

	/** Paints the status bar in the given colour; darkIcons draws its icons dark (for a light colour such as white). */
	public static void setColor(Activity activity, int color, boolean darkIcons) {
		if (activity == null) {
			return;
		}
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = window.getDecorView();
			int flags = decor.getSystemUiVisibility();
			if (darkIcons) {
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decor.setSystemUiVisibility(flags);
		}
	}
}
