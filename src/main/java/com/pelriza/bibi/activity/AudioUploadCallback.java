/*
 * Completes a voice message after its file upload: the server's reply replaces the local audio
 * path in content, and the message is then sent through the activity. On failure only a toast
 * appears, and the listed message keeps its local path.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import com.pelriza.bibi.request.ResultCallback;

class AudioUploadCallback implements ResultCallback {
    final RecordFinishedListener parent;
    private final PrivateMsgInfo info;

    AudioUploadCallback(RecordFinishedListener parent, PrivateMsgInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DataUtil.getToast(errMsg);
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        ULogger.i("上传音频路径：" + objects.toString());
        info.content = objects.toString();
        parent.activity.sendMessage(info);
        return false;
    }
}
