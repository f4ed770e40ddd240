/*
 * Delayed splash step. When preferences ask for the introduction, it opens IntroduceActivity with
 * help set to 1 and closes the splash; otherwise it runs auto-login.
 */
package com.pelriza.bibi;

import android.content.Intent;

import com.pelriza.bibi.activity.IntroduceActivity;

class IntroduceRedirectTask implements Runnable {
	final HiPigActivity activity;
	
	IntroduceRedirectTask(HiPigActivity a){
		activity = a;
	}

	@Override
	public void run() {
		if (activity.prefs.isOpenIntroduce()) {
			// 过渡页
			Intent it = new Intent(activity, IntroduceActivity.class);
			it.putExtra("help", 1);
			activity.startActivity(it);
			activity.finish();
		} else {
			activity.checkAutoLogin();
		}
	}
	
}
