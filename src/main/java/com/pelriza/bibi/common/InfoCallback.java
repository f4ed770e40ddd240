package com.pelriza.bibi.common;

import com.pelriza.bibi.entity.Info;
import com.pelriza.bibi.request.ResultCallback;

class InfoCallback implements ResultCallback {
    final LoadInfoTask task;

    InfoCallback(LoadInfoTask task) {
        this.task = task;
    }

    /**
     * Errors are ignored, and the unread counts keep their previous values.
     */
    @Override
    public void onError(int errorCode, String error) {
    }

    @Override
    public boolean onResponse(int actionId, Object resultObject) {
        // A null result leaves the unread counts unchanged.
        if (resultObject != null) {
            Info info = (Info) resultObject;
            task.app.updateUnreadCounts(info);
        }
        return false;
    }
}
