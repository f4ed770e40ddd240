/*
 * Holds the favicon string of the upload reply, under the same key name.
 */
package com.pelriza.bibi.entity;

/**
 * The "result" part of an avatar upload reply.
 */
public class ResultPicInfo {
	public String favicon;
}
