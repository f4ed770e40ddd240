/*
 * Handles the edit load for AddCowryActivity without doing UI work itself: it posts what 1 with
 * the data to loadHandler, which fills the form on that handler's thread.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * Hands the item being edited (cowry/baseinfo) to the screen's handler, which fills the form.
 */
class CowryLoadCallback implements ResultCallback {
	final AddCowryActivity activity;

	CowryLoadCallback(AddCowryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// An error only shows the message, and the form stays as it is.
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		if (objects != null) {
			// A null answer is not posted, so the handler never receives an empty message.
			activity.loadHandler.obtainMessage(1, objects).sendToTarget();
		}
		return false;
	}
}
