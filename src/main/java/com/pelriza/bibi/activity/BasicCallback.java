/*
 * Turns ResultCallback into a success and failure pair: replies go to onSuccess, and errors go to
 * onFail with type 0, whose default shows the message. Subclasses must supply onSuccess and may
 * override onFail.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * A request's outcome as onSuccess with the reply's data, or onFail with the error, which by
 * default is shown.
 */
public abstract class BasicCallback implements ResultCallback {

	public abstract void onSuccess(Object object);

	public void onFail(int errType, int errCode, String errDesc) {
		DataUtil.getToast(errDesc);
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		onSuccess(obj);
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		onFail(0, errCode, errMsg);
	}
}
