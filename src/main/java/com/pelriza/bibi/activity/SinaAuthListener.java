/*
 * Uses the QQ authorisation handling unchanged for the Weibo login.
 */
package com.pelriza.bibi.activity;

/**
 * 新浪微博 sign-in: once authorised, the user's data on Weibo is fetched, as for QQ.
 */
class SinaAuthListener extends QZoneAuthListener {

	SinaAuthListener(LoginTwoActivity activity, int source) {
		super(activity, source);
	}
}
