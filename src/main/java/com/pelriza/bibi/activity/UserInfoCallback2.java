/*
 * Loads the chat peer's profile for UserMsgActivity and applies it to the chat adapter and the
 * title. On success the JSON fields update userInfo first, while on error the existing userInfo
 * values are applied unchanged and the message is toasted.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelriza.bibi.request.ResultCallback;

class UserInfoCallback2 implements ResultCallback {
    final UserMsgActivity activity;

    UserInfoCallback2(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.chatAdapter.setAvatarUrl(activity.userInfo.img);
        activity.chatAdapter.setPeerUid(activity.userInfo.sendid);
        if (activity.userInfo.nickname != null) {
            activity.titleText.setText(activity.userInfo.nickname + "");
        }
        DataUtil.getToast(errMsg);
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        JSONObject json = (JSONObject) objects;
        // Fields are read in order, so a missing key leaves earlier ones updated and later ones at
        // their old values; for example, without favicon, nickname and time change but img and
        // type do not.
        try {
            activity.userInfo.nickname = json.getString("nickname");
            activity.userInfo.time = System.currentTimeMillis();
            activity.userInfo.img = json.getString("favicon");
            activity.userInfo.type = json.getString("type");
            activity.chatAdapter.setType(json.getString("type"));
        } catch (JSONException e) {
            ULogger.e(e);
        }
        activity.chatAdapter.setAvatarUrl(activity.userInfo.img);
        activity.chatAdapter.setPeerUid(activity.userInfo.sendid);
        if (activity.userInfo.nickname != null) {
            activity.titleText.setText(activity.userInfo.nickname + "");
        }
        return false;
    }
}
