/*
 * Static helpers shared across the app: date strings in the "yyyy-MM-dd HH:mm:ss" form parsed and
 * reformatted, emoji codes rewritten between bracketed codes, bare codes and image tags, crop
 * intents, server image paths turned into full addresses through ApiParams.address, network
 * checks, MD5 hex digests, version lookups and stream reading. Apart from the DATE_FORMAT used by
 * formatDate, no state is kept between calls. Most parse failures are printed and answered with
 * the input or a default value instead of being thrown.
 */
package com.solnemex.client.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solnemex.client.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonUtils {

	/**
	 * Mutable holder of a text, its lines, a position and a title; toString prints the text, then
	 * one line per entry.
	 */
	public static class TextBlock {
		public String text = "";
		public ArrayList<String> lines = new ArrayList<String>();
		public int position;
		public String title = "";

		@Override
		public String toString() {
			String str = "text " + text + "\n";
			for (int i = 0; i < lines.size(); i++) {
				str += lines.get(i) + "\n";
			}
			return str;
		}
	}

	/**
	 * Used by formatDate only; every other method here builds its own formatter on each call.
	 */
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");

	@SuppressWarnings("static-access")
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
	}

	/**
	 * Removes the brackets around emoji codes, e.g. "[em_188_5]" becomes "em_188_5". Only one
	 * family is handled per call, chosen by the first prefix found in the order em_188_, em_0_,
	 * em_, so text holding both "[em_188_3]" and "[em_0_3]" keeps the second one bracketed. The
	 * em_188_ and em_0_ families cover indices 0 to 89; plain em_ covers 1 to 50.
	 */
	public static String stripEmojiBrackets(String txt) {
		String s = txt;
		if (txt.contains("[em_188_")) {
			for (int i = 0; i <= 89; i++) {
				String str = "[em_188_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(str, "em_188_" + i);
				}
			}
		} else if (txt.contains("[em_0_")) {
			for (int i = 0; i <= 89; i++) {
				String str = "[em_0_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(str, "em_0_" + i);
				}
			}
		} else if (txt.contains("[em_")) {
			for (int i = 1; i <= 50; i++) {
				String str = "[em_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(str, "em_" + i);
				}
			}
		}
		return s;
	}

	/**
	 * Starts the crop action for uri with a 1:1 aspect and has it write a JPEG to imageUri instead
	 * of returning bitmap data; the result comes back to the activity under requestCode. A failure
	 * to start, such as no app handling the action, is printed and swallowed, and then no result
	 * arrives.
	 */
	public static void cropImage(BaseActivity activity, Uri uri, Uri imageUri,
			int requestCode) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			activity.startActivityForResult(intent, requestCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 裁剪图像到指定大小
	 */
	public static void cropImageSized(BaseActivity activity, Uri uri,
			Uri imageUri, int width, int height, int requestCode) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// Unlike cropImage, this also asks for a fixed output size in pixels.
			intent.putExtra("outputX", width);
			intent.putExtra("outputY", height);
			intent.putExtra("scale", true);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String formatDate(long time) {
		return DATE_FORMAT.format(time);
	}

	public static String currentDateTime() {

		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String dateTime = formatter.format(curDate);
		return dateTime;
	}

	/**
	 * Returns the lowercase hex MD5 of the UTF-8 bytes of str, or an empty string if the algorithm
	 * or the encoding is unavailable.
	 */
	public static String md5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes;
			bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xff turns a negative byte such as -1 into 255, which prints as
				// "ff"; values below 16 get a leading zero, so 10 prints as "0a" and every byte
				// takes exactly two digits.
				int param = bytes[i] & 0xff;
				if (Integer.toHexString(param).length() == 1) {
					buffer.append("0");
					buffer.append(Integer.toHexString(param));
				} else {
					buffer.append(Integer.toHexString(param));
				}
			}
			String mds = buffer.toString();
			return mds;
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * Returns "0" when the package lookup fails; getVersionName lets that failure reach the caller
	 * instead.
	 */
	public static String getVersionCode(Context context) {
		String versionCode = "0";
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context) throws Exception {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		String version = packInfo.versionName;
		return version;
	}

	public static String fullImageUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String fullUrl = url.replace("_small", "");
		if (!fullUrl.startsWith("http://") && !fullUrl.startsWith("https://")) {
			if (fullUrl.startsWith("file://")) {
				return fullUrl;
			}
			// A path under uploadfiles or skin goes to the main site host, with a slash added when
			// the path has none; any other path is appended unchanged to the media host. The
			// result goes through ApiParams.address, so a configured server override replaces the
			// host.
			if (fullUrl.startsWith("uploadfiles")
					|| fullUrl.startsWith("skin")) {
				fullUrl = ApiParams.address("http://www.client-site.example/" + fullUrl);
			} else if (fullUrl.startsWith("/uploadfiles")
					|| fullUrl.startsWith("/skin")) {
				fullUrl = ApiParams.address("http://www.client-site.example" + fullUrl);
			} else {
				fullUrl = ApiParams.address("http://media.client-site.example" + fullUrl);
			}
		}
		return fullUrl;
	}

	/**
	 * Gives only "HH:mm" when the time falls on today's date in the device time zone; any other
	 * day, and any string that does not parse, comes back unchanged.
	 */
	public static String formatRelativeTime(String time) {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowTime;
		try {
			long timestamp = formatter.parse(time).getTime();
			GregorianCalendar oldCal = new GregorianCalendar();
			oldCal.setTimeInMillis(timestamp);
			int oldYear = oldCal.get(Calendar.YEAR);
			int oldMonth = oldCal.get(Calendar.MONTH);
			int oldDay = oldCal.get(Calendar.DAY_OF_MONTH);
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTimeInMillis(System.currentTimeMillis());
			if (calendar.get(Calendar.YEAR) == oldYear
					&& calendar.get(Calendar.MONTH) == oldMonth
					&& calendar.get(Calendar.DAY_OF_MONTH) == oldDay) {
				formatter = new SimpleDateFormat("HH:mm");
				nowTime = formatter.format(new Long(timestamp));
			} else {
				nowTime = time;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			nowTime = time;
		}
		return nowTime;
	}

	/**
	 * Chooses the format by how far the time is from now: "HH:mm" for today, "MM-dd" for another
	 * day of the same year, and "yyyy-MM-dd" otherwise. Input that does not parse is returned
	 * unchanged.
	 */
	public static String formatChatTime(Context context, String timeStr) {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowTime;
		try {
			long timestamp = formatter.parse(timeStr).getTime();
			GregorianCalendar oldCal = new GregorianCalendar();
			oldCal.setTimeInMillis(timestamp);
			int oldYear = oldCal.get(Calendar.YEAR);
			int oldMonth = oldCal.get(Calendar.MONTH);
			int oldDay = oldCal.get(Calendar.DAY_OF_MONTH);
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTimeInMillis(System.currentTimeMillis());
			if (calendar.get(Calendar.YEAR) == oldYear
					&& calendar.get(Calendar.MONTH) == oldMonth
					&& calendar.get(Calendar.DAY_OF_MONTH) == oldDay) {
				formatter = new SimpleDateFormat("HH:mm");
				nowTime = String.format("%s", formatter.format(new Long(
						timestamp)));
			} else if (calendar.get(Calendar.YEAR) == oldYear) {
				formatter = new SimpleDateFormat("MM-dd");
				nowTime = String.format("%s", formatter.format(new Long(
						timestamp)));
			} else {
				formatter = new SimpleDateFormat("yyyy-MM-dd");
				nowTime = String.format("%s", formatter.format(new Long(
						timestamp)));
			}
		} catch (ParseException e) {
			e.printStackTrace();
			nowTime = timeStr;
		}
		return nowTime;
	}

	/**
	 * False for a null context or when no network is active.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * The check ignores case, so "A.GIF" counts, but the query string is kept, so "a.gif?x=1" does
	 * not.
	 */
	public static boolean isGifUrl(String url) {
		return url.toLowerCase().endsWith(".gif");
	}

	/**
	 * Only the active network is checked, so Wi-Fi that is connected but not the active network
	 * gives false.
	 */
	public static boolean isWifiConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
		}
		return false;
	}

	/**
	 * Returns 0 for input that does not parse, which callers cannot tell apart from the epoch
	 * itself.
	 */
	public static long parseDateTime(String s) {
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return date.parse(s).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Replaces bracketed codes with HTML img tags that point at a GIF for that index on the
	 * server, e.g. "[em_0_7]" gets a src ending in "qqFace0/7.gif". Families and index ranges
	 * match stripEmojiBrackets.
	 */
	public static String emojiToHtmlImg(String txt) {
		String s = txt;
		if (txt.contains("[em_188_")) {
			for (int i = 0; i <= 89; i++) {
				String str = "[em_188_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(
							str,
							"<img src=\"" + ApiParams.address("http://www.client-site.example/Public/Home/IM/img/qqFace188/")
									+ i + ".gif\">");
				}
			}
		} else if (txt.contains("[em_0_")) {
			for (int i = 0; i <= 89; i++) {
				String str = "[em_0_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(
							str,
							"<img src=\"" + ApiParams.address("http://www.client-site.example/Public/Home/IM/img/qqFace0/")
									+ i + ".gif\">");
				}
			}
		} else if (txt.contains("[em_")) {
			for (int i = 1; i <= 50; i++) {
				String str = "[em_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(
							str,
							"<img src=\"" + ApiParams.address("http://client-site.example/skin/default/jooyea/images/em/em_")
									+ i + ".gif\">");
				}
			}
		}
		return s;
	}

	/**
	 * Same family choice, but the img src is the bare code, so "[em_12]" becomes <img
	 * src="em_12">.
	 */
	public static String emojiToTag(String txt) {
		String s = txt;
		if (txt.contains("[em_188_")) {
			for (int i = 0; i <= 89; i++) {
				String str = "[em_188_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(str, "<img src=\"em_188_" + i + "\">");
				}
			}
		} else if (txt.contains("[em_0_")) {
			for (int i = 0; i <= 89; i++) {
				String str = "[em_0_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(str, "<img src=\"em_0_" + i + "\">");
				}
			}
		} else if (txt.contains("[em_")) {
			for (int i = 1; i <= 50; i++) {
				String str = "[em_" + i + "]";
				if (txt.contains(str)) {
					s = s.replace(str, "<img src=\"em_" + i + "\">");
				}
			}
		}
		return s;
	}

	/**
	 * Wraps bare em_188_N and em_0_N codes in brackets; both families are handled in one call, and
	 * plain em_N codes are left alone.
	 */
	public static String tagToEmoji(String txt) {
		String s = txt;
		if (s.contains("em_188_")) {
			// Two-digit indices go first and are parked under the "0x654321" marker, so "em_188_1"
			// no longer appears inside them; otherwise the single-digit pass would turn
			// "em_188_12" into "[em_188_1]2". The final replace turns the marker back into "em_",
			// which gives "[em_188_12]".
			for (int i = 10; i <= 89; i++) {
				String str = "em_188_" + i;
				if (s.contains(str)) {
					s = s.replace(str, "[0x654321188_" + i + "]");
				}
			}
			for (int i = 0; i < 10; i++) {
				String str = "em_188_" + i;
				if (s.contains(str)) {
					s = s.replace(str, "[em_188_" + i + "]");
				}
			}
			s = s.replace("0x654321", "em_");
		}
		if (s.contains("em_0_")) {
			// The same two passes for em_0_: "[0x6543210_N]" becomes "[em_0_N]" through the same
			// marker replace.
			for (int i = 10; i <= 89; i++) {
				String str = "em_0_" + i;
				if (s.contains(str)) {
					s = s.replace(str, "[0x6543210_" + i + "]");
				}
			}
			for (int i = 0; i < 10; i++) {
				String str = "em_0_" + i;
				if (s.contains(str)) {
					s = s.replace(str, "[em_0_" + i + "]");
				}
			}
			s = s.replace("0x654321", "em_");
		}
		return s;
	}

	public static String toDateOnly(String timeStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			String format = sdf2.format(sdf.parse(timeStr));
			return format;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeStr;
	}

	/**
	 * Reads the whole asset into memory in 1 KB chunks and decodes it with the platform default
	 * charset.
	 */
	public static String readAssetAsString(Context context, String name)
			throws IOException {
		InputStream is = context.getAssets().open(name);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		while ((length = is.read(buffer)) != -1) {
			os.write(buffer, 0, length);
		}
		os.close();
		is.close();
		return os.toString();
	}

	/**
	 * Closes the input in every case; after a read error, the bytes read so far are still
	 * returned.
	 */
	public static String readStreamAsString(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		try {
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return out.toString();
	}

	/**
	 * Turns paragraph markup into breaks, e.g. "<p>Hi</p><p>there</p>" becomes "Hi<br>there<br>"
	 * and then "Hi<br>there". Content made only of <br>, spaces and newlines gives an empty
	 * string.
	 */
	public static String formatHtmlContent(String s) {
		String s2 = s.replaceAll("<p>", "").replaceAll("</p>", "<br>");
		if (s2.endsWith("<br>")) {
			s2 = s2.substring(0, s2.length() - 4);
		}
		if (s2.startsWith("<br>")) {
			s2 = s2.substring(4, s2.length());
		}

		String s3 = s2.replaceAll("<br>", "").replaceAll(" ", "")
				.replaceAll("\n", "");
		if (s3.isEmpty()) {
			return "";
		}
		// A run of breaks with at most one space on either side of each collapses into one, so
		// "a<br> <br>b" becomes "a<br>b".
		s2 = s2.replaceAll("( ?<br> ?)+", "<br>");
		// 去掉尾部的换行
		s2 = s2.replaceAll("( ?<br> ?\n?)+$", "");
		// 去掉头部的换行
		s2 = s2.replaceAll("^( ?<br> ?\n?)+", "");
		return s2;
	}
}
