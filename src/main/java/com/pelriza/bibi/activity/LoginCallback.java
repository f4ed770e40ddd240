/*
 * Handles the server reply to a login by turning the returned JSON into the session member and
 * starting the app's connection and timer. It then continues in one of two ways. If the login came
 * through a third-party account, it binds that account's profile first. Otherwise it goes straight
 * to loading the money state.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ref.JSON2Object;

import org.json.JSONObject;

/**
 * Logged in: the member becomes the session, its token and the auto-login are stored for the
 * next start, and the chat connects. A third-party login then binds its profile; then the money
 * state is fetched.
 */
class LoginCallback implements ResultCallback {
	final LoginTwoActivity activity;

	LoginCallback(LoginTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		try {
			JSONObject data = (JSONObject) obj;
			MemberInfo member = (MemberInfo) new JSON2Object().parseJSONObject(MemberInfo.class, data);
			// The display name is taken from the login name the reply carries.
			member.memberName = member.username;
			HiPigApp.appState.memberInfo = member;
			SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
			prefs.saveDES(data.getString("token"));
			prefs.setAutoLogin();
			HiPigApp.appState.setLoggedIn(true);
			HiPigApp.instance.saveMember(activity);
			HiPigApp.instance.startConnector();
			HiPigApp.instance.startTimer();
		} catch (Exception e) {
			// Any failure to parse the reply or read its token ends here with code -6, which hides
			// the loading and shows the message.
			onError(-6, "数据解析异常");
			return false;
		}
		// params holds the fields the third-party info listeners put, such as the nickname; when
		// nothing was put there, there is no profile to bind.
		if (activity.params.isEmpty()) {
			activity.loadFinances();
		} else {
			activity.submitBinding();
		}
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.showLoading(false, "", "");
		DataUtil.getToast(errMsg);
	}
}
