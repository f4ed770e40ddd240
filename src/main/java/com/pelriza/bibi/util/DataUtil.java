/*
 * Static helpers shared across the app; their only state is requestPending and the screen size
 * they write to AppConstants. Toasts use the application instance, so they can be shown from
 * callbacks that have no screen at hand. The network helpers read a whole stream or HTTP entity as
 * UTF-8 text.
 */
package com.pelriza.bibi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Point;
import android.widget.Toast;

import com.pelriza.bibi.common.AppConstants;
import com.pelriza.bibi.common.HiPigApp;

import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 常用工具: toasts, the exit dialog, screen size, MD5, reading network data.
 */
public class DataUtil {
	/**
	 * Set while a request is on its way; a delivered result clears it.
	 */
	public static boolean requestPending = false;

	public static void getToast(String msg) {
		// Requires HiPigApp.instance to be set. Like any Toast, it must be shown from the main
		// thread.
		Toast.makeText(HiPigApp.instance, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showExitDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Only the activity that owns the dialog finishes; other screens below it
						// stay.
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 获取屏幕宽高, kept in AppConstants and KScreen.
	 */
	public static void getWithHeigh(Context context) {
		// Also replaces KScreen.screenSize, since getPoint stores what it reads there.
		Point size = KScreen.getPoint(context);
		AppConstants.screenWidth = size.x;
		AppConstants.screenHeight = size.y;
		AppConstants.screenSizes = new int[] { size.x, size.y };
	}

	/**
	 * Returns a lowercase hex digest of 32 characters, two per byte. If anything fails, the input
	 * text is returned unchanged.
	 */
	public static String encodeMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps a negative byte into 0..255, so -1 prints as ff and not as a
				// signed value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return text;
		}
	}

	public static JSONObject getJsonObject(String json) throws JSONException {
		return new JSONObject(json);
	}

	public static String getNetData(InputStream is) throws IOException {
		// Reads the whole stream through getNetDataBytes, which closes it, then decodes the bytes
		// as UTF-8.
		return new String(getNetDataBytes(is), "UTF-8");
	}

	public static String getNetData(BufferedHttpEntity entity) throws IOException {
		return EntityUtils.toString(entity, "UTF-8");
	}

	public static byte[] getNetDataBytes(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Reads 4096 bytes at a time until read returns -1, then closes the stream.
		while ((n = is.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		is.close();
		return out.toByteArray();
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		// Draws a rounded rectangle as a mask, then SRC_IN keeps only the source pixels inside it.
		// The result is a new ARGB_8888 bitmap of the same size, and the input bitmap is left
		// untouched.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 多久之前, e.g. "5分钟前", for a time in milliseconds.
	 */
	public static String getTimeBefore(long time) {
		// Results are whole units, rounded down. If ONE_MINUTE_MS is 60000, a time 150000 ms ago
		// gives 150000/60000 = 2, so 2分钟前. A time in the future gives a negative diff and so 刚刚.
		long diff = System.currentTimeMillis() - time;
		if (diff < AppConstants.ONE_MINUTE_MS) {
			return "刚刚";
		} else if (diff < AppConstants.ONE_HOUR_MS) {
			return diff / AppConstants.ONE_MINUTE_MS + "分钟前";
		} else if (diff < AppConstants.ONE_DAY_MS) {
			return diff / AppConstants.ONE_HOUR_MS + "小时前";
		}
		return diff / AppConstants.ONE_DAY_MS + "天前";
	}

	/**
	 * 手机号: 11 digits starting with 1.
	 */
	public static boolean checkPhone(String phone) {
		// null is rejected. Exactly eleven digits starting with 1 match; ten digits, spaces or a
		// +86 prefix do not.
		return phone != null && Pattern.matches("^1\\d{10}$", phone);
	}
}
