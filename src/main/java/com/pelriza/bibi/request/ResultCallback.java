/*
 * Callback for a response with a status code and object, or for an error code and message.
 */
package com.pelriza.bibi.request;

public interface ResultCallback {
	boolean onResponse(int statusCode, Object obj);

	void onError(int errCode, String errMsg);
}
