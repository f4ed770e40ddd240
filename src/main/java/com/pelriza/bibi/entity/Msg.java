/*
 * Represents one message: id, content, read flag, type, sender and receiver ids, and an optional
 * attached member or party. The two constant sets overlap in value, so MSG_TYPE_SYSTEM and
 * TYPE_SYS are both "system" and compare equal. The no-argument constructor stamps the current
 * time, while the three-argument one keeps the time it is given.
 */
package com.pelriza.bibi.entity;

import java.util.Date;

public class Msg implements IData {

	/**系统消息*/
	public static final String MSG_TYPE_SYSTEM = "system";
	/**私信*/
	public static final String MSG_TYPE_PRIVATE = "private";
	/**批量添加好友*/
	public static final String MSG_TYPE_FOLLOW = "follow";
	/**饭局*/
	public static final String MSG_TYPE_PARTY = "party";
	
	/**邀请*/
	public static final String MSG_TYPE_INVITE = "invite";

	/** 未读 */
	public static  final int MSG_UNREAD = 1;

	/** 已读 */
	public static  final int MSG_READ = 0;
	
	/**消息类型系统消息*/
	public static final String TYPE_SYS = "system";
	/**饭局消息*/
	public static final String TYPE_PARTY = "party";
	/** 注册消息 */
	public static final String TYPE_REG = "reg";
	/**批量添加好友*/
	public static final String TYPE_FOLLOW = "follow";
	/**邀请*/
	public static final String TYPE_INVITE = "invite";
	
	/**消息ID */
	public	int msgID;

	public	String content;

	/**消息是否被读过*/
	public int isRead;
	/**消息类型*/
	public String type;

	public	long time;
	private static final long serialVersionUID = -4438518689775148807L;

	/**
	 * A null type is replaced by "" and stored, so comparisons against the type constants never
	 * see null.
	 */
	public String getType() {
		if (type==null) {
			type="";
		}
		return type;
	}


	public int getGetterID() {
		return getterID;
	}


	public int getSenderID() {
		return senderID;
	}


	public int getUnReadNum() {
		return unReadNum;
	}


	public boolean isIfDelete() {
		return ifDelete;
	}


	public MemberInfo getMemberInfo() {
		return memberInfo;
	}


	public PartyBaseInfo getPartyBaseInfo() {
		return partyBaseInfo;
	}

	/**接收者ID*/
	public int getterID;
	
	/**发送者ID */
	public int senderID;

	/**未读消息个数 */
	public int unReadNum;

	/**删除 */
	public boolean ifDelete;
	/**会话成员信息*/
	public MemberInfo memberInfo;
	/**饭局简单信息*/
	public PartyBaseInfo partyBaseInfo ;
	public Msg() {
		super();
		this.content = "content";
		// The current time in milliseconds since the epoch, taken when the object is built.
		this.time = new Date().getTime();
	}

	public int getMsgID() {
		return msgID;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Null content gives "" here without changing the field.
	 */
	public String getContent() {
		return content==null?"":content;
	}


	public int getIsRead() {
		return isRead;
	}
	/**
	 * Leaves isRead at 0, which equals MSG_READ.
	 */
	public Msg(int msgID, long time, String content) {
		super();
		this.msgID = msgID;
		this.time = time;
		this.content = content;
	}

}
