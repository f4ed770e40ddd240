/*
 * A single method. As CallbackAdapter calls it, exception is null on success and non-null on
 * failure.
 */
package com.pelriza.bibi.request;

import com.pelriza.bibi.entity.Result;

/**
 * Receives a request's outcome as a Result whose payload has the callback's own type.
 */
public interface Callback<T> {
	void callback(Result<T> result, Exception exception);
}
