/*
 * A serializable inbox row that DBHelper saves and reads. It is passed to the chat screen in an
 * Intent under the BBUserInfo key.
 */
package com.pelriza.bibi.entity;

import java.io.Serializable;

/**
 * A chat peer as the inbox keeps it: who, the avatar, the last message and its time.
 */
public class BBUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Key for passing a peer in an Intent; getPlaceitemname returns it.
	 */
	public static final String BBUserInfo = "BBUserInfo";

	/**
	 * The peer's user id. MsgBrodcastReceiver compares it with an incoming sendId to tell whether
	 * the peer is already stored.
	 */
	public int sendid;
	public String nickname = "";
	public String img = "";
	public String content = "";
	/**
	 * Set from the last message's createTime.
	 */
	public long time;
	/**
	 * "normal" for a person, "shop" for a shop.
	 */
	public String type = "";

	public static String getPlaceitemname() {
		return BBUserInfo;
	}
}
