/*
 * Stand-in for the Alipay payment service (billing, which cannot be had here). Every payment is
 * answered unpaid. Only a test may change that, with its own call to setPaidForTest; nothing in
 * the app or its start calls it.
 */
package com.alipay.android.app;

import android.app.Activity;

public class PayService {
	private static boolean paid = false;

	/**
	 * Tests only: whether the following payments are answered paid.
	 */
	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public PayService(Activity activity) {
	}

	/**
	 * Pays the amount for the order with the given trade number. Returns the payment's own trade
	 * number when it is paid, null when it is not.
	 */
	public String pay(String tradeNo, String subject, String amount) {
		if (!paid) {
			return null;
		}
		return "P" + tradeNo + System.currentTimeMillis();
	}
}
