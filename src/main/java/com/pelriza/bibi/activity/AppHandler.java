/*
 * Handler for AppActivity that runs on the given Looper; it only logs the object of messages whose
 * what is 0 and ignores every other code.
 */
package com.pelriza.bibi.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelriza.bibi.util.ULogger;

//handler处理函数实现
class AppHandler extends Handler {

	final AppActivity appActivity;

	/**
	 * The looper decides which thread handleMessage runs on.
	 */
	AppHandler(AppActivity baseActivity, Looper looper) {
		super(looper);
		this.appActivity = baseActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ULogger.i("handler result msg:" + msg.obj);
			break;
		}

	}
}
