/*
 * Sends an empty message to leaveHandler, which decides where to go; the skip button sends the
 * same message.
 */
package com.pelriza.bibi.activity;

import android.view.View;

/**
 * 开始: shown on the last page, leaves the intro.
 */
class IntroduceBeginListener implements View.OnClickListener {
	final IntroduceActivity activity;

	IntroduceBeginListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.leaveHandler.sendEmptyMessage(0);
	}
}
