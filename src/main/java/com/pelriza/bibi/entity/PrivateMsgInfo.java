/*
 * A serializable chat message that travels in Intent extras under "PrivateMsg" and is stored by
 * DBHelper. uniq links a sent message to the server's acknowledgement. It also lets
 * MsgBrodcastReceiver drop a copy that is already stored.
 */
package com.pelriza.bibi.entity;

import java.io.Serializable;

/**
 * One chat message, as it travels over the socket and is kept in the privateMsg table.
 */
public class PrivateMsgInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public int uid;
	/**
	 * The sender's user id; MsgBrodcastReceiver uses it to find or create the conversation row.
	 */
	public int sendId;
	public int receiver;
	/**
	 * "private"
	 */
	public String type = "";
	/**
	 * "text", "img", "audio" or "map"
	 */
	public String contentType = "";
	public String content = "";
	public int objectId;
	/**
	 * The length of a voice message in seconds.
	 */
	public int viewTime;
	public long createTime;
	/**
	 * Read state, which the unread counts that DBHelper queries depend on.
	 */
	public int isRead;
	/**
	 * 1 once the server has acknowledged the message.
	 */
	public int issuccess;
	/**
	 * false while a picture is not uploaded yet (sending it again uploads it first).
	 */
	public boolean imgSucces = true;
	/**
	 * The message's unique key, which the server's acknowledgement names.
	 */
	public String uniq = "";

	@Override
	public String toString() {
		// Lists only the fields that help identify a message in logs; ids, times and flags are
		// left out.
		return "PrivateMsgInfo{uniq=" + uniq + ", sendId=" + sendId + ", receiver=" + receiver
				+ ", contentType=" + contentType + ", content=" + content + "}";
	}
}
