package com.pelriza.bibi.request;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件上传管理类
 * 
 */
public class FileRequestManager {
	/**低优先级*/
	public static final int PRIORITY_LOW = 0;
	/**一般优先级*/
	public static final int PRIORITY_NORMAL = 1;
	/**高优先级*/
	public static final int PRIORITY_HIGH = 2;

	/**FileRequestManager对象*/
	private static FileRequestManager instance = null;
	
	/**当前是否正在处理文件上传*/
	private boolean running = false;
	/**取得文件后，做上传处理的工作线程对象*/
	private HandlerThread workerThread = null;
	/**工作线程对应的Handler，用于处理文件上传*/
	private Handler workerHandler = null;
	/**等待处理的任务队列*/
	private ArrayList<FileUploadTask> taskQueue = null;

	/**
	 * One worker thread runs tasks one at a time, in the order they were posted.
	 */
	private FileRequestManager() {
		taskQueue = new ArrayList<FileUploadTask>();

		workerThread = new HandlerThread("FileHttpConnectorManager");
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
	}

	/**
	 * 取得FileRequestManager对象
	 * @return FileRequestManager对象
	 */
	public static FileRequestManager getInstance() {
		// Created on the first call and then reused.
		if (instance == null) {
			instance = new FileRequestManager();
		}
		return instance;
	}

	/**
	 * 当前是否有提交的请求
	 * @return 当前是否有提交的请求
	 */
	public boolean isRunning() {
		// Only setRunning changes this; the manager never sets it itself.
		return running;
	}

	public void setRunning(boolean value) {
		running = value;
	}

	/**
	 * 提交请求
	 * @param priority 优先级
	 * @param type 上传类型: 0 图片, 1 视频, 2 语音
	 * @param file 文件
	 * @param listener 处理完成的监听处理
	 */
	public void submit(int priority, int type, File file, PartyListener listener) {
		// Every task is added to taskQueue and posted. Cancelling removes it only if it has not
		// started; a running task finishes.
		FileUploadTask task = new FileUploadTask(type, file, listener);

		//放入队列中，备用
		taskQueue.add(task);

		//提交任务，处理该任务
		workerHandler.post(task);
	}

	/**
	 * 提交请求
	 * @param task 上传任务
	 */
	public void submit(FileUploadTask task) {
		//放入队列中，备用
		taskQueue.add(task);

		//提交任务，处理该任务
		workerHandler.post(task);
	}

	/**
	 * 取消上传处理任务
	 * @param task 上传任务
	 */
	public void cancelTask(FileUploadTask task) {
		//取消Handler中调度的任务
		workerHandler.removeCallbacks(task);
	}
}
