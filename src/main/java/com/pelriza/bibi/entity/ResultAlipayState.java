/*
 * A holder whose single public field is named after the reply key alipaystatus.
 */
package com.pelriza.bibi.entity;

/**
 * The state of the account's Alipay binding: 1 bound, 0 not.
 */
public class ResultAlipayState {
	public int alipaystatus;
}
