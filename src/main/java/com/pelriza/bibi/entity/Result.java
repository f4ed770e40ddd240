/*
 * An immutable reply wrapper, built by CallbackAdapter for each outcome. The constructor copies
 * the status code and message into a fresh ResultError, so callers can read the code through
 * either getCode or getError.
 */
package com.pelriza.bibi.entity;

/**
 * A reply as the Callback generation reads it: the status code, the error message, the payload
 * and, for lists, the count.
 */
public class Result<T> {
	private final int code;
	private final ResultError error;
	private final T result;
	private final int count;

	public Result(int code, String message, T result, int count) {
		this.code = code;
		this.error = new ResultError();
		this.error.code = code;
		this.error.message = message;
		this.result = result;
		this.count = count;
	}

	public boolean isSuccess() {
		// Only code 1 counts as success. CallbackAdapter passes 1 for every delivered response and
		// the error code on failure, so a failure with errCode 1 would also read as success.
		return code == 1;
	}

	public int getCode() {
		return code;
	}

	public ResultError getError() {
		return error;
	}

	public T getResult() {
		return result;
	}

	public int getCount() {
		return count;
	}
}
