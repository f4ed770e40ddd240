/*
 * Uses the QQ data handling for Weibo, with account type "sina".
 */
package com.pelriza.bibi.activity;

/**
 * 新浪微博 user data: logs in with the Weibo account, as for QQ.
 */
class SinaInfoListener extends QZoneInfoListener {

	SinaInfoListener(LoginTwoActivity activity, int source) {
		super(activity, source, "sina", "新浪微博");
	}
}
