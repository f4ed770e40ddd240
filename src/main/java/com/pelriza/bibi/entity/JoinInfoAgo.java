/*
 * Serializable record with extendID, mail and phone, each read through a getter; the fields start
 * at 0 or null.
 */
package com.pelriza.bibi.entity;

/**
 * 经纪人注册用户信息(之前的)
 * 
 * 
 */
public class JoinInfoAgo implements IData{

	private static final long serialVersionUID = -159425859193027660L;
	public int extendID; // 经纪人ID
	public String mail; // 邮箱
	public String phone; // 手机

	public int getExtendID() {
		return extendID;
	}

	public String getPhone() {
		return phone;
	}

	public String getMail() {
		return mail;
	}

}
