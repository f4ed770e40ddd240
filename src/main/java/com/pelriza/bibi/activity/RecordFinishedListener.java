/*
 * Turns a finished voice recording into a private chat message. The message is shown at once with
 * its local path, then the file is uploaded, and AudioUploadCallback swaps in the server path and
 * sends it.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.request.UploadRequest;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.RecordButton;

class RecordFinishedListener implements RecordButton.OnFinishedRecordListener {
    final UserMsgActivity activity;

    RecordFinishedListener(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishedRecord(String audioPath, long time) {
        ULogger.i("录音保存路径：" + audioPath);
        final PrivateMsgInfo info = new PrivateMsgInfo();
        info.content = audioPath;
        info.contentType = "audio";
        info.objectId = 0;
        info.isRead = 1;
        info.type = "private";
        // uid and receiver both hold the peer's id, while sendId is the current member.
        info.uid = activity.userInfo.sendid;
        info.receiver = activity.userInfo.sendid;
        info.sendId = HiPigApp.getMemberInfo().uid;
        info.uniq = System.currentTimeMillis() + "";
        // The cast binds before the division, so this is integer division; for example, 3500 gives
        // 3.
        info.viewTime = (int) time / 1000;
        info.createTime = System.currentTimeMillis();
        activity.chatAdapter.addMessage(info);
        activity.chatAdapter.notifyDataSetChanged();
        activity.chatList.setSelection(activity.chatAdapter.getCount());
        new UploadRequest(activity).uploadRadio(audioPath).setCallback(new AudioUploadCallback(this, info)).execute();
    }
}
