/*
 * Shows centered toasts from a custom layout, dropping a repeat of the same message within two
 * seconds of the last one shown.
 */
package com.solnemex.client.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.solnemex.client.MyApplication;
import com.solnemex.client.R;

public class ThrottledToast {

	private static final int MIN_SHOW_INTERVAL = 2000; // ms

	private static long lastShownTime = 0;
	private static String lastMessage;

	/**
	 * Built when the class loads, so MyApplication.appContext must already be set when this class
	 * is first used.
	 */
	private static Toast toast = createToast();

	private static Toast createToast() {
		Toast toast = new Toast(MyApplication.appContext);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(LayoutInflater.from(MyApplication.appContext).inflate(
				R.layout.view_toast, null));
		return toast;
	}

	public static void showRes(int res) {
		String message = ResourceUtils.getString(res);
		show(message);
	}

	/**
	 * e.g. "A" at time t is shown; "A" at t+500 is dropped; "B" at t+800 is shown on a new toast;
	 * "B" at t+2900 comes 2100 ms after the last show, so it reuses the current toast. Null or
	 * empty messages are ignored.
	 */
	public static void show(String message) {
		if (TextUtils.isEmpty(message)) {
			return;
		}
		long timeStamp = System.currentTimeMillis();
		if (timeStamp - lastShownTime > MIN_SHOW_INTERVAL) {
			lastShownTime = timeStamp;
			lastMessage = message;
			toast.setText(message);
			toast.show();
		} else if (!message.equals(lastMessage)) {
			lastShownTime = timeStamp;
			lastMessage = message;
			toast = createToast();
			toast.setText(message);
			toast.show();
		}
	}
}
