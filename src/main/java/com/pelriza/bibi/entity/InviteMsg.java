/*
 * Msg subtype for an invitation notice, adding invitee, inviter and party ids with no extra
 * methods.
 */
package com.pelriza.bibi.entity;

/**
 * 邀请加入的通知消息
 * 
 * 
 */
public class InviteMsg extends Msg implements IData {

	private static final long serialVersionUID = 2139928292095767491L;

	public int inviteeID; // 被邀请者
	public int inviterID; // 邀请者
	public int partyID;

	

}
