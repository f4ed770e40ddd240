/*
 * Finishes an Alipay binding request for AddCowryActivity: both outcomes hide the loading view,
 * and a success also records the binding in the shared member info and removes the bind prompt.
 */
package com.pelriza.bibi.activity;

import android.view.View;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.DataUtil;

import com.pelriza.bibi.request.ResultCallback;

class AlipayBindCallback implements ResultCallback {
    final AddCowryActivity activity;

    AlipayBindCallback(AddCowryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Concatenating with an empty string means a null message is shown as the text null.
        DataUtil.getToast( ""+errMsg);
        activity.showLoading(false, "", "请稍后……");
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        activity.showLoading(false, "", "请稍后……");
        DataUtil.getToast("支付宝绑定成功");
        if (activity.bindPayDialog != null) {
            activity.bindPayDialog.dismiss();
        }
        HiPigApp.appState.memberInfo.alipaystatus = 1;
        activity.bindPayText.setVisibility(View.GONE);
        return false;
    }
}
