/*
 * Hands the finances reply to HomePageActivity.showFinances. A failed request is ignored, so the
 * screen keeps the balance and binding state it already showed.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;

/**
 * My money (user/my_finances): the balance and whether Alipay is bound.
 */
class UserInfoCallback implements ResultCallback {
	final HomePageActivity activity;

	UserInfoCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// The balance keeps its last value.
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		// The reply object is passed through as it is; showFinances does the reading.
		activity.showFinances(objects);
		return false;
	}
}
