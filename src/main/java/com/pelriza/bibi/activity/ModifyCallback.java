/*
 * Reports the result of a modify request from UserMsgActivity: errors are toasted, only the
 * virtual type gets a success toast and closes the price dialog, and other types succeed silently.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

class ModifyCallback implements ResultCallback {
    final UserMsgActivity activity;
    private final String type;

    ModifyCallback(UserMsgActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DataUtil.getToast(""+errMsg);
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        if (type.equals("virtual")) {
            DataUtil.getToast("修改成功");
            if (activity.priceDialog != null) {
                activity.priceDialog.dismiss();
            }
        }
        return false;
    }
}
