/*
 * Ends a home page load for HomePageActivity; both paths clear loading so another load may start.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONObject;

/**
 * A page of the home page (user, items, count) has come: the load is over and the page is shown.
 */
class CowryListCallback implements ResultCallback {
	final HomePageActivity activity;

	CowryListCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.loading = false;
		activity.scrollView.stopRefresh();
		activity.scrollView.stopLoadmore();
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.loading = false;
		// On success only the footer is stopped; unlike in onError, the pull-to-refresh is not
		// stopped here.
		activity.scrollView.stopLoadmore();
		// An answer that is not a JSONObject is dropped without a message.
		if (objects instanceof JSONObject) {
			activity.handleMessages((JSONObject) objects);
		}
		return false;
	}
}
