/*
 * Wraps the listener a NetTask already has: that earlier listener is called first, then the
 * Callback. On success, the raw reply text is parsed again to read count and msg. The Callback's
 * type argument is found by reflection on the callback's class, so conversion works only when that
 * class implements Callback<X> directly with a concrete X, as an anonymous class does.
 */
package com.pelriza.bibi.request;

import com.google.gson.Gson;
import com.pelriza.bibi.entity.Result;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Hands a task's outcome to a Callback: the handler's object, converted to the callback's own type
 * when it arrives as JSON, or with whole=true the whole reply.
 */
class CallbackAdapter implements ResultCallback {
	private final NetTask task;
	private final ResultCallback previous;
	private final Callback<Object> callback;
	private final boolean whole;

	@SuppressWarnings("unchecked")
	CallbackAdapter(NetTask task, Callback<?> callback, boolean whole) {
		this.task = task;
		// Captures whatever listener the task has at construction time; a listener set later is
		// not chained.
		this.previous = task.listener;
		this.callback = (Callback<Object>) callback;
		this.whole = whole;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		if (previous != null) {
			previous.onResponse(statusCode, obj);
		}
		int count = 0;
		String msg = "";
		try {
			// Any parse failure is swallowed. count then stays 0, msg stays empty, and obj stays
			// the object the handler produced.
			JSONObject reply = new JSONObject(task.helper.getNetResult());
			count = reply.optInt("count");
			msg = reply.optString("msg");
			if (whole) {
				obj = reply;
			}
		} catch (Exception e) {
		}
		// Success always reports code 1, whatever the reply itself contained.
		callback.callback(new Result<Object>(1, msg, convert(obj), count), null);
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		if (previous != null) {
			previous.onError(errCode, errMsg);
		}
		// A failure gives a null payload, a count of 0 and an Exception whose message is errMsg.
		callback.callback(new Result<Object>(errCode, errMsg, null, 0), new Exception(errMsg));
	}

	private Object convert(Object obj) {
		Type type = payloadType();
		// Gson runs only for a JSONObject and a concrete class other than Object, JSONObject or
		// String. For example, Callback<MemberInfo> receives a MemberInfo, while
		// Callback<JSONObject> receives the object unchanged.
		if (obj instanceof JSONObject && type instanceof Class && type != Object.class
				&& type != JSONObject.class && type != String.class) {
			return new Gson().fromJson(obj.toString(), type);
		}
		return obj;
	}

	private Type payloadType() {
		// Only interfaces declared by the callback's own class are searched. A subclass of such a
		// class, or a lambda, finds no type argument, so the payload passes through unconverted.
		for (Type t : callback.getClass().getGenericInterfaces()) {
			if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback.class) {
				return ((ParameterizedType) t).getActualTypeArguments()[0];
			}
		}
		return Object.class;
	}
}
