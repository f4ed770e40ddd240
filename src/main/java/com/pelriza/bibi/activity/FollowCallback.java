/*
 * Ends a follow change in HomePageActivity by storing relation on the shown member and redrawing
 * the button. The one-argument constructor is the follow case, relation 1.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The user is followed now: the button turns to "已关注", and the next tap unfollows.
 */
class FollowCallback implements ResultCallback {
	final HomePageActivity activity;
	private final int relation;

	FollowCallback(HomePageActivity activity) {
		this(activity, 1);
	}

	FollowCallback(HomePageActivity activity, int relation) {
		this.activity = activity;
		this.relation = relation;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.dismissLoading();
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.dismissLoading();
		activity.memberInfo.relation = relation;
		// setFollowState receives true only when relation is 0, as after an unfollow.
		activity.setFollowState(relation == 0);
		return false;
	}
}
