/*
 * Returns the Base64 text of a string encrypted with DESede under the class's fixed key. The key's
 * UTF-8 bytes must have a length that DESede accepts.
 */
package com.pelriza.bibi.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密: the token that every request and the socket login carry. Triple DES (ECB,
 * PKCS5 padding) with the app's key, as Base64 without line breaks.
 */
public class DES3 {
	private final static String secretKey = "pelriza.bibi.token.key24";

	/**
	 * Every failure, from getting the cipher through encoding, is thrown to the caller. NO_WRAP
	 * keeps the output on one line, so it can be sent as a single value.
	 */
	public static String encrypt(String plainText) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes("UTF-8"), "DESede"));
		byte[] data = cipher.doFinal(plainText.getBytes("UTF-8"));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
