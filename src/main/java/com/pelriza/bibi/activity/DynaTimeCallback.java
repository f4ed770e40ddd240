/*
 * Sets the visibility of HomePageActivity's trendsImage from the count in the answer.
 */
package com.pelriza.bibi.activity;

import android.view.View;

import com.pelriza.bibi.request.ResultCallback;

import org.json.JSONObject;

/**
 * The trends badge: shown while the users I follow have new items since I last read my trends.
 */
class DynaTimeCallback implements ResultCallback {
	final HomePageActivity activity;

	DynaTimeCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// The badge stays as it is.
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		// A missing count or an answer that is not JSON reads as 0 and hides the badge; a count of
		// 3 shows it.
		boolean hasNew = objects instanceof JSONObject && ((JSONObject) objects).optInt("count") > 0;
		activity.trendsImage.setVisibility(hasNew ? View.VISIBLE : View.GONE);
		return false;
	}
}
