package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The user is followed now: the button turns to "已关注", and the next tap unfollows.
 */
class FollowCallback implements ResultCallback {
	final HomePageActivity activity;

	FollowCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.dismissLoading();
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.dismissLoading();
		activity.memberInfo.relation = 1;
		activity.setFollowState(false);
		return false;
	}
}
