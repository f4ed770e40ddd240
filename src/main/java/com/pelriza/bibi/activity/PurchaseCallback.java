/*
 * Completes a purchase in UserMsgActivity. A success toasts, marks the action text as finished
 * with action style 1 and refreshes the first order page, while an error only toasts the message.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.util.DataUtil;

import com.pelriza.bibi.request.ResultCallback;

class PurchaseCallback implements ResultCallback {
    final UserMsgActivity activity;

    PurchaseCallback(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DataUtil.getToast(""+errMsg);
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        DataUtil.getToast("恭喜成功购买宝贝");
        activity.actionText.setText("订单已完成");
        activity.setActionStyle(1);
        activity.fetchOrderPage(1, 1, activity.userInfo.sendid, false);
        return false;
    }
}
