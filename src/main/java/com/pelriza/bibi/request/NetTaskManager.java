/*
 * Keeps a process-wide registry of NetTask objects keyed by integer id and owns the main-looper
 * Handler that their messages go to. register gives each task an id, and TaskHandler looks the
 * task up by that id and calls its callback on the main thread. dispatchResult and releaseTask
 * then remove finished tasks from the map and clear their references.
 */
package com.pelriza.bibi.request;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.pelriza.bibi.common.Constants;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.Logger;

import java.util.HashMap;

public class NetTaskManager  implements Constants {

	/**
	 * Wraps from past 100000 back to 1000, so ids run from 1000 to 100000 and can be reused once
	 * the counter wraps.
	 */
	private static int nextId;
	// 全局对象中,记录所有的task
	private final HashMap<Integer, NetTask> tasks = new HashMap<Integer, NetTask>();
	private static NetTaskManager instance;

	protected Handler handler;
	@SuppressLint("UseSparseArrays")
	private NetTaskManager() {
		nextId = 1000;
		// Built on the app's main looper, so every callback runs on the UI thread.
		getHandler();
	}

	void releaseTask(NetTask task) {
		if (task != null) {
			removeTask(task.taskId);
			task.release();
		}
	}

    /**
	 * 删除任务(释放资源)<br/>
	 */
	public void releaseAll() {
		// Releases every task still registered. The ids are not reset.
		for (NetTask task : tasks.values()) {
			if (task != null) {
				task.release();
			}
		}
		tasks.clear();

	}

	public Handler getHandler() {
		if (handler == null)
			handler = new TaskHandler(this, HiPigApp.instance.getMainLooper());
		return handler;
	}

	/**
	 * 描述: 数据返回处理
	 * @param task
	 * @param msg
	 * @param callback <br>
	 */
	final void dispatchResult(NetTask task, Message msg, ResultCallback callback) {
		if (callback != null) {
			// what 1 is the final network result and releases the task afterwards. Other values,
			// such as cached data sent with what 0, leave the task registered.
			if (msg.what == 1) {
				if (ItemCallback.class.isAssignableFrom(callback.getClass())) {
					((ItemCallback) callback).onComplete(msg.obj);
				} else {
					// arg1 carries the task id, so this callback receives the id along with the
					// data.
					callback.onResponse(msg.arg1, msg.obj);
				}
				releaseTask(task);
			} else {
				callback.onResponse(msg.arg1, msg.obj);// 一些错误状态回调
			}
		}else
		{
			Logger.i("tag", "NetTaskManager.onOK-->callback is null");
			releaseTask(task);
		}
	}

	public static NetTaskManager getInstance() {
		if (instance == null) {
			instance = new NetTaskManager();
		}
		return instance;
	}

	public synchronized int register(NetTask job) {
		// For example, when nextId is 100001, the next call assigns 1000 and leaves nextId at
		// 1001.
		if (nextId > 100000)
			nextId = 1000;
		job.taskId = nextId;
		tasks.put(nextId, job);
		return nextId++;
	}

	public synchronized void replaceTask(int id, NetTask job) {
		tasks.remove(id);
		tasks.put(id, job);
	}


	private synchronized void removeTask(int id) {
		tasks.remove(id);
	}

	public synchronized NetTask getTask(int id) {
		return tasks.get(id);
	}

	public boolean isSupported(String action) {
		// Always false, whatever action is passed.
		return false;
	}

}
