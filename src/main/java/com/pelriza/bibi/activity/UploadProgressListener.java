/*
 * Progress listener for uploads started from UserMsgActivity that only writes each progress value
 * to the debug log and changes no views.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.NetTask;
import com.pelriza.bibi.util.ULogger;

class UploadProgressListener implements NetTask.ProgressListener {
    final UserMsgActivity activity;

    UploadProgressListener(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        ULogger.d(""+progress);
    }
}
