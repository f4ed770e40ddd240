/*
 * Handles the reply to an address upload for AddPlaceActivity: both outcomes clear submitting and
 * hide the loading view, an error toasts the server message, and a success toasts a confirmation
 * and reloads the place list.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.util.DataUtil;

import com.pelriza.bibi.request.ResultCallback;

class AddPlaceUploadCallback implements ResultCallback {
    final AddPlaceActivity activity;

    AddPlaceUploadCallback(AddPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DataUtil.getToast(errMsg);
        activity.submitting = false;
        activity.showLoading(false, "", "");
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        DataUtil.getToast("上传成功");
        activity.showLoading(false, "", "");
        activity.submitting = false;
        activity.loadPlaces();
        return false;
    }
}
