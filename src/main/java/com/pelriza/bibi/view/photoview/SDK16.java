package com.pelriza.bibi.view.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

	/**
	 * 封装API 16才有的方法postOnAnimation
	 * @param v  要投递到的View
	 * @param r  在下一帧动画时执行的Runnable
	 */
	public static void postOnAnimation(View v, Runnable r) {
		// Callers must first check that the device runs API 16 or later.
		v.postOnAnimation(r);
	}
}
