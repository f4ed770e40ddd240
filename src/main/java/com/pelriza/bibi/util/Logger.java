/*
 * i writes only when debug is on, while e always writes.
 */
package com.pelriza.bibi.util;

import android.util.Log;

/**
 * Tagged log lines, as android.util.Log writes them, when AppConfig.DEBUG is on.
 */
public class Logger {
	public static void i(String tag, String msg) {
		if (com.pelriza.bibi.AppConfig.DEBUG) {
			// Prepending "" turns a null msg into the text "null", so Log is never handed null.
			Log.i(tag, "" + msg);
		}
	}

	public static void e(String tag, String msg) {
		// Logs even when DEBUG is off.
		Log.e(tag, "" + msg);
	}
}
