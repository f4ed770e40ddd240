/*
 * Ends a commit of JoinThemeActivity; both paths hide the loading view and clear committing.
 */
package com.pelriza.bibi.activity;

import android.app.Activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The recommendation is in: the screen closes and tells the theme's screen to reload its items.
 * On failure the message shows and a new commit may be tried.
 */
class JoinThemeCallback implements ResultCallback {
	final JoinThemeActivity activity;

	JoinThemeCallback(JoinThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		activity.dismissLoading();
		activity.committing = false;
		// RESULT_OK is set before finish so that the calling screen receives it in
		// onActivityResult.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.dismissLoading();
		activity.committing = false;
		DataUtil.getToast(errMsg);
	}
}
