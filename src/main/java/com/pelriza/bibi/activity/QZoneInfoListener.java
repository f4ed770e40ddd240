/*
 * Receives the account data from the social SDK and logs in with it. The nickname is stored in
 * activity.params, which makes LoginCallback bind the profile after the login. The uid, the
 * platform type and the saved token are sent to loginWithToken.
 */
package com.pelriza.bibi.activity;

import com.umeng.socialize.controller.UMSocialService;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.util.DataUtil;

import java.util.Map;

/**
 * QQ user data: logs in with the QQ account; its nickname is bound to the profile afterwards.
 */
class QZoneInfoListener implements UMSocialService.DataListener {
	final LoginTwoActivity activity;
	final int source;
	/**
	 * Sent to the server as the account type.
	 */
	private final String type;
	/**
	 * Only used in the failure toast.
	 */
	private final String name;

	QZoneInfoListener(LoginTwoActivity activity, int source) {
		this(activity, source, "qq", "QQ");
	}

	QZoneInfoListener(LoginTwoActivity activity, int source, String type, String name) {
		this.activity = activity;
		this.source = source;
		this.type = type;
		this.name = name;
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// Anything but status 200 with data ends the login here, hiding the loading.
		if (status != 200 || info == null) {
			activity.showLoading(false, "", "");
			DataUtil.getToast("获取" + name + "资料失败");
			return;
		}
		activity.params.put("nickname", "" + info.get("nickname"));
		// activity.token was set by the auth listener before this data was fetched.
		new MemberRequest(activity).loginWithToken("" + info.get("uid"), type, activity.token)
				.setCallback(new LoginCallback(activity)).execute();
	}
}
