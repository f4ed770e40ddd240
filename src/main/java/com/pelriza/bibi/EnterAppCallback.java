/*
 * Dialog callback for AppActivity that, when executed, calls enterApp on the given HiPigActivity.
 */
package com.pelriza.bibi;

import com.pelriza.bibi.activity.AppActivity;

class EnterAppCallback implements AppActivity.DialogCallback {
	final HiPigActivity activity;
	
	EnterAppCallback(HiPigActivity ha){
		activity = ha;
	}

	@Override
	public void execute() {
		activity.enterApp();
	}
	
}
