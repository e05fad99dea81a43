/*
 * View, screen and image helpers for the UI: unit conversions using the app's display metrics,
 * keyboard and clipboard access, WebView setup and teardown, thumbnail URLs, and one shared
 * loading dialog. progressDialog is the only state; showLoadingDialog and dismissDialog both go
 * through it, so one dialog reference at most is held at any time.
 */
package com.solnemex.client.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.solnemex.client.MyApplication;
import com.solnemex.client.widget.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UiUtils {
	/**
	 * Holds the dialog from the latest showLoadingDialog until dismissDialog clears it.
	 */
	private static HttpRequest progressDialog = null;

	/**
	 * True for anything that starts with "http", which includes https, unless it contains
	 * "/thumbnail/"; buildThumbnailUrl rewrites only these.
	 */
	public static boolean isRemoteUrl(String url) {
		return url.startsWith("http") && !url.contains("/thumbnail/");
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 5 dp is 7.5 and becomes 8.
	 */
	public static int dpToPx(int dp) {
		Resources r = MyApplication.getInstance().getResources();
		float px = dp * r.getDisplayMetrics().density;
		return (int) (px + 0.5);
	}

	public static String getStringRes(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Checks signature bytes: "PNG" at offsets 1 to 3, "GIF" at 0 to 2, or "JFIF" at 6 to 9, so
	 * buf must hold at least 10 bytes; anything else gives an empty string.
	 */
	private static String detectImageType(byte[] buf) {
		String imageType;
		if (buf[1] == 'P' && buf[2] == 'N' && buf[3] == 'G') {
			imageType = "png";
		} else if (buf[0] == 'G' && buf[1] == 'I' && buf[2] == 'F') {
			imageType = "gif";
		} else if (buf[6] == 'J' && buf[7] == 'F' && buf[8] == 'I'
				&& buf[9] == 'F') {
			imageType = "jpg";
		} else {
			imageType = "";
		}
		return imageType;
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= 11;
	}

	/**
	 * Cancels the dialog only if it is showing, but drops the reference in every case.
	 */
	public static void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		progressDialog = null;
	}

	public static void doNothing() {
	}

	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) activity
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	public static void setupWebView(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		// Below Jelly Bean the background is fully transparent; later versions use alpha 1 out of
		// 255.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			webView.setBackgroundColor(0);
		} else {
			webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		}
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
	}

	/**
	 * Reads at most the first 10 bytes; a shorter file leaves the rest of buf as zeros, which
	 * match no type, and any I/O error also gives false.
	 */
	public static boolean isGif(File file) {
		try {
			InputStream is = new FileInputStream(file);
			byte[] buf = new byte[10];
			is.read(buf);
			String imageType = detectImageType(buf);
			is.close();
			return imageType.equals("gif");
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Generate proper thumbnail URL based on the given view's size.
	 */
	public static String getThumbnailUrl(ImageView view, String originalUrl) {
		String url;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// MATCH_PARENT and WRAP_CONTENT are negative, so a view with neither size fixed, or with
		// both zero, keeps the original URL.
		int viewSize = Math.max(params.height, params.width);
		if (viewSize > 0) {
			url = buildThumbnailUrl(originalUrl, viewSize);
		} else {
			url = originalUrl;
		}
		return url;
	}

	/**
	 * Appends a size suffix to remote URLs and adds "?imageMogr2/" only when it is absent:
	 * ".../a.jpg" with size 200 becomes ".../a.jpg?imageMogr2//!200x200", and non-remote URLs come
	 * back unchanged.
	 */
	public static String buildThumbnailUrl(String originalUrl, int size) {
		String url;
		if (isRemoteUrl(originalUrl)) {
			String query = originalUrl.contains("?imageMogr2/") ? ""
					: "?imageMogr2/";
			url = String.format("%s%s/!%dx%d", originalUrl, query, size, size);
		} else {
			url = originalUrl;
		}
		return url;
	}

	public static void toggleKeyboard(Context context, View view, boolean show) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			// The view is focused before showing, because the soft keyboard attaches to the
			// focused view.
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@SuppressWarnings("deprecation")
	public static int pxToDp(int px) {
		Resources r = MyApplication.getInstance().getResources();
		float dp = px / r.getDisplayMetrics().density;
		return (int) (dp + 0.5);
	}

	@SuppressWarnings("deprecation")
	public static void recycleViews(ViewGroup view, boolean recycleImages) {
		// Recurses into child groups with the same recycleImages.
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			// WebView is tested before ViewGroup because a WebView is itself a ViewGroup, so it is
			// blanked instead of recursed into. recycleImages decides only whether bitmaps are
			// recycled; image and background drawables are cleared either way, and the group's own
			// background is cleared last.
			if (child instanceof WebView) {
				WebView wvw = (WebView) child;
				wvw.loadUrl("about:blank");
				wvw.stopLoading();
			} else if (child instanceof ViewGroup) {
				recycleViews((ViewGroup) child, recycleImages);
			} else if (child instanceof ImageView) {
				ImageView iv = (ImageView) child;
				Drawable drawable = iv.getDrawable();
				if (drawable instanceof BitmapDrawable) {
					Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
					if (recycleImages && bmp != null) {
						bmp.recycle();
					}
				}
				iv.setImageBitmap(null);
				iv.setBackgroundDrawable(null);
			} else {
				child.setBackgroundDrawable(null);
			}
		}
		view.setBackgroundDrawable(null);
	}

	/**
	 * Dismisses any earlier dialog first, so only the newest one is tracked.
	 */
	public static void showLoadingDialog(Context context, boolean cancelable) {
		dismissDialog();
		progressDialog = HttpRequest.create(context);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void showToast(Context context, String txt, int duration) {
		Toast toast = Toast.makeText(context, txt, duration);
		toast.show();
	}

	@SuppressWarnings("deprecation")
	public static float spToPx(int sp) {
		Resources r = MyApplication.getInstance().getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				r.getDisplayMetrics());
		return px;
	}
}
