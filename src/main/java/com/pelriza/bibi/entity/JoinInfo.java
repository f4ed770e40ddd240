/*
 * Holds a verification code and a password string with getters; it is not Serializable.
 */
package com.pelriza.bibi.entity;

/**
 * 经纪人注册用户信息
 * 
 * 
 */
public class JoinInfo {

	public String verify; // 条件验证码
	public String psw; // 密码

	public String getPsw() {
		return psw;
	}

	public String getVerify() {
		return verify;
	}

}
