/*
 * Bundles a list of PartyBaseInfo entries with a MsgUnread object; neither has a default, so both
 * can be null until assigned.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;

/**
 * 信息
 * 
 * */

public class Info implements IData {

	private static final long serialVersionUID = 730821823945987729L;
	public ArrayList<PartyBaseInfo> regMsg;
	public MsgUnread msgUnread;

	public MsgUnread getMsgUnread() {
		return msgUnread;
	}

	public ArrayList<PartyBaseInfo> getRegMsg() {
		return regMsg;
	}

}
