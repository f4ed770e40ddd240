/*
 * Turns bytes written by the upload body into a whole percent and forwards it to the runner's
 * ProgressListener only when the percent changes.
 */
package com.pelriza.bibi.request;

/**
 * 将上传进度换算为百分比并转发给任务的进度监听器
 */
class ProgressRelay implements ProgressRequestBody.ProgressListener {
    final NetTask.TaskRunner task;

    int lastPercent;

    ProgressRelay(NetTask.TaskRunner task) {
        this.task = task;
        lastPercent = 0;
    }

    @Override
    public void onProgress(long bytesWrite){
        if (task.progressListener == null)
            return;

        // Truncated percent of totalLength. For example, 500 of 2000 bytes gives 25, and further
        // bytes that still give 25 send nothing.
        if(lastPercent != (int)(((float)bytesWrite/task.totalLength)*100f)){
            lastPercent = (int)(((float)bytesWrite/task.totalLength)*100f);
            // 100 is recorded but never forwarded, so listeners see at most 99.
            if(lastPercent != 100)
                task.progressListener.onProgress(lastPercent);
        }
    }
}
