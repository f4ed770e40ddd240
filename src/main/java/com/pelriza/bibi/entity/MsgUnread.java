/*
 * Carries unread counts for messages, friend requests, invitations and single-chat messages, plus
 * a count field that has a getter but no setter. All counters start at zero and are public ints
 * with pass-through accessors, so callers may also set them directly.
 */
package com.pelriza.bibi.entity;

public class MsgUnread implements IData{
	private static final long serialVersionUID = -2401299275067680384L;
	public int count;
	public int getCount() {
		return count;
	}
	/**
	 * 未阅读的消息
	 */
	public int msg;

	public int getMsg() {
		return msg;
	}
	public void setMsg(int msg) {
		this.msg = msg;
	}
	/**
	 * 未查看好友请求
	 */
	public int applymsg;
	
	public int getApplymsg() {
		return applymsg;
	}
	public void setApplymsg(int applymsg) {
		this.applymsg = applymsg;
	}
	/**
	 * 未阅读的邀请消息
	 */
	public int invitemsg;
	
	public int getInvitemsg() {
		return invitemsg;
	}
	public void setInvitemsg(int invitemsg) {
		this.invitemsg = invitemsg;
	}
	
	/**
	 * 环信的未读消息
	 */
	public int singleChatMsg;

	public int getSingleChatMsg() {
		return singleChatMsg;
	}

	public void setSingleChatMsg(int singleChatMsg) {
		this.singleChatMsg = singleChatMsg;
	}
	
}
