/*
 * Stand-in for the Baidu map SDK: its start-up call. The stand-in has nothing to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
