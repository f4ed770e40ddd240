/*
 * A handler for success only, which receives the Worker and the reply's data object.
 */
package com.pelriza.bibi.request;

import org.json.JSONObject;

/**
 * Receives the data object of a successful reply, with the task that fetched it.
 */
public interface ICallback {
	void call(Worker worker, JSONObject result);
}
