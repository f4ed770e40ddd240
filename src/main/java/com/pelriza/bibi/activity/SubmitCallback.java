/*
 * Callback for publishing or saving an item from AddCowryActivity. On success it closes that
 * screen and sets HomePageActivity.needRefresh. On error it clears submitting.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The item was published or saved: my page reloads its items and the publish screen closes. On
 * failure the message shows and the item can be submitted again.
 */
class SubmitCallback implements ResultCallback {
	final AddCowryActivity activity;
	/**
	 * "up" selects the published message; any other value selects the saved one.
	 */
	private final String upDown;

	SubmitCallback(AddCowryActivity activity, String upDown) {
		this.activity = activity;
		this.upDown = upDown;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.showLoading(false, "", "");
		// submitting is cleared only here, since on success the screen finishes.
		activity.submitting = false;
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.showLoading(false, "", "");
		DataUtil.getToast("up".equals(upDown) ? "宝贝已上架" : "宝贝已保存");
		// A static flag, so my page sees it the next time it checks.
		HomePageActivity.needRefresh = true;
		activity.finish();
		return false;
	}
}
