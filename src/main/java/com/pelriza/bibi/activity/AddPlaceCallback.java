/*
 * Handles the server reply to adding a place: a failure toasts the message and clears the
 * submitting flag and loading view, while a success clears the flag and reloads the place list.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.util.DataUtil;

import com.pelriza.bibi.request.ResultCallback;

class AddPlaceCallback implements ResultCallback {
    final AddPlaceActivity activity;

    AddPlaceCallback(AddPlaceActivity activity) {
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
        activity.submitting = false;
        activity.loadPlaces();
        return false;
    }
}
