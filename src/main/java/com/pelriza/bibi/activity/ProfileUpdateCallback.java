/*
 * Callback for binding a third-party profile. Whatever the result, the login goes on to
 * loadFinances.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.request.ResultCallback;

/**
 * The third-party profile is bound; the money state comes next.
 */
class ProfileUpdateCallback implements ResultCallback {
	final LoginTwoActivity activity;

	ProfileUpdateCallback(LoginTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		// The nickname is copied into the session only when the server accepted it.
		HiPigApp.appState.memberInfo.nickname = activity.params.get("nickname");
		activity.loadFinances();
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// A failed binding does not stop the login; the session keeps its previous nickname.
		activity.loadFinances();
	}
}
