/*
 * Runs on NetTaskManager's main-looper Handler and routes each NetTask message to the task's
 * callback. It finds the task by arg1 and reads arg2 as the status. Code 1 goes to dispatchResult;
 * every known error code becomes onError with a fixed text and releases the task.
 */
package com.pelriza.bibi.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.ULogger;

class TaskHandler extends Handler {

    private final NetTaskManager manager;

    TaskHandler(NetTaskManager manager, Looper looper){
        super(looper);
        this.manager = manager;
    }

    @Override
    public synchronized void handleMessage(Message msg) {

        NetTask task = manager.getTask(msg.arg1);

        // Messages for a released or never-registered task are dropped, such as the extra code-0
        // report that follows a -2 message.
        if (task == null) {

            ULogger.i("NetTaskManager.getHandler().new Handler() {...}.handleMessage-->任务不存在");
            return ;
        }

        ResultCallback callback = task.getListener();

        // Without a callback nothing is called and the task is not released here.
        if (callback != null) {
            switch (msg.arg2) {
                case 0:
                    Logger.i("tag", "NetTaskManager.getHandler().new Handler() {...}.handleMessage-->"+msg.obj);
                    // For code 0 the message text is passed as is; a null message becomes the
                    // string "null".
                    callback.onError(0, String.valueOf(msg.obj));
                    manager.releaseTask(task);
                    break;
                case -1:
                    callback.onError(-1, "请求失败!");
                    manager.releaseTask(task);
                    break;
                case -4:
                    callback.onError(-4, "服务器数据错误！");
                    manager.releaseTask(task);
                    break;
                case -8:
                    callback.onError(-8, "文件不存在!");
                    manager.releaseTask(task);
                    break;
                case -2:
                    callback.onError(-2, "网络不可用!");
                    manager.releaseTask(task);
                    break;
                case -3:
                    callback.onError(-3, "网络超时!请稍候再试！");
                    manager.releaseTask(task);
                    break;
                case -10:
                    callback.onError(-10, "更新文件没有找到!");
                    manager.releaseTask(task);
                    break;
                case -9:
                    callback.onError(-9, "网络连接异常，请检查网络连接和信号是否正常!");
                    manager.releaseTask(task);
                    break;
                case -11:
                    callback.onError(-11, "网络连接异常!");
                    manager.releaseTask(task);
                    break;
                case 1:
                    manager.dispatchResult(task, msg, callback);
                    //刷新标记
                    DataUtil.requestPending = false;
                    break;
                default:
                    // Codes with no case, such as -5, -6 and -7 from NetTask, all reach the
                    // callback as -7.
                    Logger.i("tag", "NetTaskManager.getHandler()-->未知错误");
                    callback.onError(-7, "网络异常，请稍后再试");
                    manager.releaseTask(task);
                    break;
            }
        }
    }
}
