/*
 * Uses the same leaveHandler message as the begin button, so both ways out of the intro go through
 * one path.
 */
package com.pelriza.bibi.activity;

import android.view.View;

/**
 * 跳过: leaves the intro at once.
 */
class IntroduceCloseListener implements View.OnClickListener {
	final IntroduceActivity activity;

	IntroduceCloseListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.leaveHandler.sendEmptyMessage(0);
	}
}
