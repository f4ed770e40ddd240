/*
 * Passes a successful JSON response on to AppActivity.handleMessages and shows the message of a
 * failed request as a toast.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONObject;

//回调处理实现类
class JsonResultCallback implements ResultCallback {

	final AppActivity appActivity;

	JsonResultCallback(AppActivity appActivity) {
		this.appActivity = appActivity;
	}

	@Override
	public void onError(int statusCode, String value) {
		DataUtil.getToast(value);
	}

	@Override
	public boolean onResponse(int statusCode, Object value) {
		// A null value, or one whose text is "null", is dropped before the cast, so handleMessages
		// only gets a real object.
		if (value == null || value.toString().equals("null")) {
			return false;
		}
		// Any other value has to be a JSONObject, or the cast throws.
		JSONObject jsonObject = (JSONObject) value;
		appActivity.handleMessages(jsonObject);
		return false;
	}
}
