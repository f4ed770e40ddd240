/*
 * A mutable pair that Result's constructor fills from its own code and message.
 */
package com.pelriza.bibi.entity;

/**
 * The "error" part of a reply: code 1 is success.
 */
public class ResultError {
	public int code;
	public String message;
}
