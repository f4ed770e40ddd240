/*
 * Ends a background picture upload. Either way, the loading indicator is hidden first. On success,
 * the cropped file at path, which is still on the device, is shown in bgImage, so nothing is
 * fetched back from the server. On failure, only the server's message is shown as a toast.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.PictureUtil;

/**
 * The new background picture is stored: the cropped file is shown at once.
 */
class UploadCallback implements ResultCallback {
	final HomePageActivity activity;
	private final String path;

	UploadCallback(HomePageActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.showLoading(false, "", "");
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.showLoading(false, "", "");
		// The picture is decoded again from the local path given at construction, not from the
		// upload reply.
		activity.bgImage.setImageBitmap(PictureUtil.getLoacalBitmap(path));
		DataUtil.getToast("背景已更换");
		return false;
	}
}
