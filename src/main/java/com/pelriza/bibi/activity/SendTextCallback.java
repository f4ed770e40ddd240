/*
 * After an upload reply, stores the returned text as the message content, marks imgSucces and
 * sends the message through UserMsgActivity, while errors only toast. The reply must be non-null,
 * since toString is called on it.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.util.DataUtil;

import com.pelriza.bibi.request.ResultCallback;

class SendTextCallback implements ResultCallback {
    final UserMsgActivity activity;
    private final PrivateMsgInfo info;

    SendTextCallback(UserMsgActivity activity, PrivateMsgInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DataUtil.getToast(errMsg);
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        info.content = objects.toString();
        info.imgSucces = true;
        activity.sendMessage(info);
        return false;
    }
}
