package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The user is no longer followed: the button offers "关注" again.
 */
class UnfollowCallback implements ResultCallback {
	final HomePageActivity activity;

	UnfollowCallback(HomePageActivity activity) {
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
		activity.memberInfo.relation = 0;
		activity.setFollowState(true);
		return false;
	}
}
