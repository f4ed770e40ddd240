/*
 * Reuses FollowCallback with the state value 0, which this class uses for a user who is no longer
 * followed.
 */
package com.pelriza.bibi.activity;

/**
 * The user is no longer followed: the button offers "关注" again.
 */
class UnfollowCallback extends FollowCallback {

	UnfollowCallback(HomePageActivity activity) {
		super(activity, 0);
	}
}
