/*
 * Wraps the MemberInfo found under the reply key user.
 */
package com.pelriza.bibi.entity;

/**
 * A user's base information.
 */
public class ResultUserInfo {
	public MemberInfo user;
}
