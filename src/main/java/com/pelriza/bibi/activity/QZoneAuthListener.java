/*
 * Handles the result of the social SDK's authorisation step for a login. On success it saves the
 * access token and asks the activity to fetch the account's data. On failure it shows a toast.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.pelriza.bibi.util.DataUtil;

/**
 * QQ sign-in: once authorised, the user's data on QQ is fetched.
 */
class QZoneAuthListener implements UMSocialService.AuthListener {
	final LoginTwoActivity activity;
	/**
	 * Passed on unchanged to fetchPlatformInfo.
	 */
	final int source;

	QZoneAuthListener(LoginTwoActivity activity, int source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The token is read later by the info listener, which sends it with the login request.
		activity.token = value.getString("access_token");
		activity.fetchPlatformInfo(source);
	}

	@Override
	public void onError(String error, SHARE_MEDIA platform) {
		DataUtil.getToast("授权失败");
	}
}
