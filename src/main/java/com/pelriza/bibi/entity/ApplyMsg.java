/*
 * Notification that someone applied to join a circle. It extends Msg with party, application and
 * circle ids, a status, and whether the request has been handled.
 */
package com.pelriza.bibi.entity;

/**
 * 申请加入圈子的通知消息
 * 
 * */
public class ApplyMsg extends Msg implements IData {

	private static final long serialVersionUID = 9065486491362606901L;

	public int partyID;
	public int applicationID; //验证消息id
	public int circleID;
	
	public int getCircleID() {
		return circleID;
	}

	/**
	 * status is compared against these constants; a new ApplyMsg() starts at 0, which matches
	 * neither of them.
	 */
	public static final int PASS_STATUS = 1;
	public static final int FAILS_STATUS = -1;

	public int status; // 验证 1 失败 -1
	public boolean isReply; // 处理否

	public ApplyMsg() {
	}
	
	

	/**
	 * Leaves circleID at 0 and isReply false.
	 */
	public ApplyMsg(
			int partyID,
			int status,
			int applicationID
			) {
		super();
		this.partyID = partyID;
		this.status = status;
		this.applicationID = applicationID;

	}

	public final int getPartyID() {
		return partyID;
	}

	public final int getStatus() {
		return status;
	}

	public final boolean isReply() {
		return isReply;
	}


	public final int getApplicationID(){
		return applicationID;
	}

}
