/*
 * Builder for one network request. The constructor makes a parameter builder and a NetTask bound
 * to it, and subclasses set module in their constructors. Subclass request methods then set
 * action, parameters, handler and flag bits, and callers chain setCallback and execute. execute
 * copies the URL into the task, registers it with the NetTaskManager singleton, sets the cache key
 * to an MD5 of URL plus parameter JSON, and starts it. Flag bits are added: init adds 1,
 * setNoRetry 2, enableCache 8 and setOffline 16.
 */
package com.pelriza.bibi.request;

import android.content.Context;
import android.util.Base64;

import com.pelriza.bibi.common.Constants;
import com.pelriza.bibi.net.CacheHandler;
import com.pelriza.bibi.net.DataHandleHelper;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.Date;

import org.json.JSONObject;

public class BaseRequest implements Constants {
	protected NetTaskManager sender;
	private NetTask request;
	protected Context context;
	protected NetBuilder params;
	protected String module;
	protected String action;
	protected String url;

	public BaseRequest(Context context) {
		params = NetBuilder.create();
		this.context = context;
		init();
	}

	public BaseRequest setHandler(DataHandleHelper handler) {
		request.setHelper(handler);
		return this;
	}

	/**
	 * 清除标识位1
	 */
	public void clearFlag() {
		// Subtracting 1 only when bit 1 is set clears that bit and leaves the others; for example,
		// 9 becomes 8.
		if ((request.flags & 1) != 0)
			request.flags--;
	}
	
	/**
	 * 从缓存中读取
	 */
	public BaseRequest enableCache() {
		request.flags += 8;
		return this;
	}

	public void setNoRetry() {
		// 不自动重试
		request.flags += 2;
	}

	public void setOffline() {
		request.flags += 16;
	}

	protected void init() {
		sender = NetTaskManager.getInstance();
		request = new NetTask();
		request.createTime = new Date().getTime();
		// 默认
		request.flags++;
		// config网络信息
		request.actionProxy = params;
		// 设置handler
		request.handler = sender.getHandler();

	}

	public BaseRequest put(String key, Object value) {
		params.putValue(key, value);
		return this;
	}

	public BaseRequest putRaw(String key, Object value) {
		params.putValue(key, value);
		return this;
	}

	public String buildSignature() {
		// url must already be set by buildUrl or another URL method; a null url makes the
		// StringBuffer constructor throw.
		final StringBuffer sb = new StringBuffer(url);
		sb.append(params.toJsonString());
		String sign = DataUtil.encodeMD5(sb.toString());
		ULogger.i("md5:" + sign);
		return sign;
	}

	public BaseRequest setCallback(ResultCallback callback) {
		request.listener = callback;
		return this;
	}

	public <T> BaseRequest setCallback(Callback<T> callback) {
		// The false argument is the only difference from setHandler(Callback<JSONObject>), which
		// passes true.
		request.listener = new CallbackAdapter(request, callback, false);
		return this;
	}

	/**
	 * The callback receives the whole reply as a JSONObject.
	 */
	public BaseRequest setHandler(Callback<JSONObject> callback) {
		request.listener = new CallbackAdapter(request, callback, true);
		return this;
	}

	public BaseRequest setCallback(final ICallback callback) {
		request.listener = new ResultCallback() {
			@Override
			public boolean onResponse(int statusCode, Object obj) {
				// The reply is cast to JSONObject, so this adapter only fits requests whose
				// handler produces one.
				callback.call(request, (JSONObject) obj);
				return false;
			}

			@Override
			public void onError(int errCode, String errMsg) {
				DataUtil.getToast(errMsg);
			}
		};
		return this;
	}

	/**
	 * Starts a new request on this builder: new parameters and a new task.
	 */
	public BaseRequest prepare() {
		// params is replaced before init because init binds the new task to whatever params holds
		// at that moment.
		params = NetBuilder.create();
		init();
		return this;
	}

	public BaseRequest buildUrl() {
		url = NetBuilder.buildModuleUrl(module, action);
		// Only the type is set here; execute later copies url into the task.
		request.requestType = 0;
		return this;
	}

	public BaseRequest buildUrlWithType(int type) {
		url = NetBuilder.buildModuleUrl(module, action);
		request.url = url;
		request.requestType = type;
		return this;
	}

	public BaseRequest putFile(byte[] data, String name) {
		if (data == null) {
			new RuntimeException("文件参数为空!");
		} else {
			String base64 = new String(Base64.encode(data, Base64.NO_WRAP));
			params.putFile(name, base64);
		}
		return this;
	}

	public String execute() {
		request.url = url;
		sender.register(request);
		request.cacheKey = buildSignature();
		request.actionName = action;
		request.start();
		return request.cacheKey;
	}

	public String executeWith(NetTask.ProgressListener listener) {
		request.url = url;
		sender.register(request);
		request.cacheKey = buildSignature();
		request.actionName = action;
		request.start(listener);
		return request.cacheKey;
	}

	public BaseRequest setDownloadPath(String downloadPath) {
		this.buildUrlWithType(3);
		// This overrides the module URL just built, and execute copies it into the task, so the
		// download URL is the one requested. action is changed only after buildUrlWithType has
		// used the old value.
		this.url = NetBuilder.toApiUrl(downloadPath);
		this.action = "downloadapk";
		ULogger.i("ActionProxy.downloadapk-APK下载路径->" + this.url);
		return this;
	}

	public BaseRequest setTestTime(String url) {
		this.buildUrlWithType(1);
		this.url = url;
		this.action = "testTime";
		return this;
	}
	
	public void saveToCache(Object result, boolean isList) {
		// Uses the cache key that execute sets, so call it only after execute.
		new CacheHandler().saveData(isList ? ResultShape.LIST
				: ResultShape.OBJECT, request.cacheKey, result);
	}
}
