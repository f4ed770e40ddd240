package com.pelriza.bibi.activity;

import com.umeng.socialize.controller.UMSocialService;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.util.DataUtil;

import java.util.Map;

/**
 * 新浪微博 user data: logs in with the 新浪微博 account; its nickname is bound to the profile
 * afterwards.
 */
class SinaInfoListener implements UMSocialService.DataListener {
	final LoginTwoActivity activity;
	final int source;

	SinaInfoListener(LoginTwoActivity activity, int source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		if (status != 200 || info == null) {
			activity.showLoading(false, "", "");
			DataUtil.getToast("获取新浪微博资料失败");
			return;
		}
		activity.params.put("nickname", "" + info.get("nickname"));
		new MemberRequest(activity).loginWithToken("" + info.get("uid"), "sina", activity.token)
				.setCallback(new LoginCallback(activity)).execute();
	}
}
