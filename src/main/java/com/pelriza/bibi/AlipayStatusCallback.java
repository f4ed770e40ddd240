/*
 * Receives the finances reply requested after login and stores its integer alipaystatus in
 * HiPigApp.appState.memberInfo. A missing or non-integer key is only logged and leaves the old
 * value. An error shows its message as a toast.
 */
package com.pelriza.bibi;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayStatusCallback implements ResultCallback {
	final HiPigActivity activity;

	AlipayStatusCallback(HiPigActivity a) {
		activity = a;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		DataUtil.getToast("" + errorMessage);
	}

	@Override
	public boolean onResponse(int requestCode, Object response) {
		if (response != null) {
			JSONObject jo = (JSONObject) response;
			try {
				HiPigApp.appState.memberInfo.alipaystatus = jo
						.getInt("alipaystatus");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return false;
	}

}
