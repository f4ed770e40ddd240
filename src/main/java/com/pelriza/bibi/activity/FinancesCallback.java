/*
 * Ends the login screen after the finance request: whatever the outcome, the loading view is
 * hidden and LoginTwoActivity finishes.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.request.ResultCallback;

import org.json.JSONObject;

/**
 * The last step of logging in: keeps whether an Alipay account is bound, and closes the screen.
 */
class FinancesCallback implements ResultCallback {
	final LoginTwoActivity activity;

	FinancesCallback(LoginTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		HiPigApp.appState.memberInfo.alipaystatus = ((JSONObject) obj).optInt("alipaystatus");
		// Success reuses the error path to close the screen; errCode and errMsg are not read
		// there.
		onError(0, null);
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.showLoading(false, "", "");
		activity.finish();
	}
}
