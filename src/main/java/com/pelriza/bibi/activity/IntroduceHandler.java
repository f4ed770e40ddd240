/*
 * Any message leaves the intro, because what is not read.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Leaves the intro: shown at the first start (help 1) it goes on to the main tabs, shown as help
 * it only closes.
 */
class IntroduceHandler extends Handler {
	final IntroduceActivity activity;

	IntroduceHandler(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only helpPageIndex 1 opens MainTabActivity; any other value just finishes.
		if (activity.helpPageIndex == 1) {
			activity.startActivity(new Intent(activity, MainTabActivity.class));
		}
		activity.finish();
	}
}
