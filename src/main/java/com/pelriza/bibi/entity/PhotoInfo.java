/*
 * A plain pair of strings that is not serializable. Both fields start empty, and the constructor
 * overwrites both with the values it is given.
 */
package com.pelriza.bibi.entity;

/**
 * One photo of an item being published: the local file it came from (empty for a photo already on
 * the server) and its path on the server, which is what gets submitted.
 */
public class PhotoInfo {
	public String location = "";
	public String path = "";

	public PhotoInfo(String location, String path) {
		this.location = location;
		this.path = path;
	}
}
