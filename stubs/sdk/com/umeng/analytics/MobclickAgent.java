/*
 * Stand-in for Umeng analytics (a remote statistics service): screens report that they are shown
 * and hidden. The stand-in records nothing and shows nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
