/*
 * Receives the update-check reply for HiPigActivity. Both paths hide the loading indicator. A
 * reply is passed to handleUpdateResult, and an error saves an empty ApkInfo through
 * SharedPreferencesUtil before toasting the message.
 */
package com.pelriza.bibi;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.entity.ApkInfo;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.SharedPreferencesUtil;

class ApkInfoCallback implements ResultCallback {
	final HiPigActivity activity;
	
	ApkInfoCallback(HiPigActivity a){
		activity = a;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.showLoading(false, "", "");
		//创建一个空ApkInfo对象
		SharedPreferencesUtil.getInstance()
			.setNewApkInfo(new ApkInfo());
		DataUtil.getToast(""+errorMessage);
	}

	@Override
	public boolean onResponse(int requestCode, Object response) {
		activity.showLoading(false, "", "");
		activity.handleUpdateResult(response);
		return false;
	}
	
}
