/*
 * Level-gated wrapper over android.util.Log that writes every message under one shared tag.
 */
package com.pelriza.bibi.util;

import android.util.Log;

/**
 * 按照等级来输出记录log
 */
public class ULogger {
	/**
	 * A call logs only when level is at or below the method's own threshold. With the default
	 * LEVEL_ERROR only e() writes; LEVEL_ALL or LEVEL_DEBUG enables d(), i() and e().
	 */
	public static final int LEVEL_ALL = 0;
	public static final int LEVEL_DEBUG = 2;
	public static final int LEVEL_INFO = 3;
	public static final int LEVEL_ERROR = 5;
	/**
	 * Public and mutable, so any code can change verbosity or the tag for the whole app at run
	 * time.
	 */
	public static int level = LEVEL_ERROR;
	public static String TAG = "bibi";
	
	public static void d(String msg) {
		if (level <= LEVEL_DEBUG) {
			Log.d(TAG, msg);
		}
	}
	
	public static void d(Throwable tr) {
		if (level <= LEVEL_DEBUG) {
			Log.d(TAG, "", tr);
		}
	}
	
	public static void d(String msg, Throwable tr) {
		if (level <= LEVEL_DEBUG) {
			Log.d(TAG, msg, tr);
		}
	}
	
	public static void i(String msg) {
		if (level <= LEVEL_INFO) {
			Log.i(TAG, msg);
		}
	}
	
	public static void i(Throwable tr) {
		if (level <= LEVEL_INFO) {
			Log.i(TAG, "", tr);
		}
	}
	
	public static void i(String msg, Throwable tr) {
		if (level <= LEVEL_INFO) {
			Log.i(TAG, msg, tr);
		}
	}
	
	public static void e(String msg) {
		if (level <= LEVEL_ERROR) {
			Log.e(TAG, msg);
		}
	}
	
	public static void e(Throwable tr) {
		if (level <= LEVEL_ERROR) {
			Log.e(TAG, "", tr);
		}
	}
	
	public static void e(String msg, Throwable tr) {
		if (level <= LEVEL_ERROR) {
			Log.e(TAG, msg, tr);
		}
	}
	
}
