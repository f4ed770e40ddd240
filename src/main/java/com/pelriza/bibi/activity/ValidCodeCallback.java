/*
 * Handles the outcome of the SMS code request for LoginTwoActivity. Both outcomes clear the
 * sending flag, so the screen may start another request.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The SMS code was sent: the button counts down until a new code may be asked for.
 */
class ValidCodeCallback implements ResultCallback {
	final LoginTwoActivity activity;

	ValidCodeCallback(LoginTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		activity.sending = false;
		// The code button is disabled only on success, while countDownTimer runs. After an error
		// it stays usable, so the user can ask again at once.
		activity.codeText.setEnabled(false);
		activity.countDownTimer.start();
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.sending = false;
		DataUtil.getToast(errMsg);
	}
}
