/*
 * A friend entry with a user id and a nickname, serializable through IData.
 */
package com.pelriza.bibi.entity;

/**
 * A friend in the friend list.
 */
public class ContactsItem implements IData {
	private static final long serialVersionUID = 1L;
	public int uid;
	public String nickname;
}
