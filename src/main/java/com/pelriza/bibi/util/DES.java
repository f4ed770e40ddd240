/*
 * Wraps a pair of DES ciphers built from one key. The string forms carry ciphertext as lowercase
 * hex. Both ciphers are set up once in the constructor and reused by every call. The no-arg
 * constructor uses strDefaultKey.
 */
package com.pelriza.bibi.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本程序采用 DES 加密方法
 */
public class DES
{
	/** 密钥相关 */
	private Cipher encryptCipher = null; // 加密
	private Cipher decryptCipher = null; // 解密
	private static String strDefaultKey = "YOUR_DES_KEY";

	/**
	 * 指定密钥构造方法
	 * 
	 * @param strKey
	 *            指定的密钥
	 * @throws Exception
	 */
	public DES(String strKey) throws Exception // 指定密钥构造方法
	{
		// The key uses the string's default-charset bytes, zero-padded or cut to 8.
		Key key = getKey(strKey.getBytes());

		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);

		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	/** 使用默认密钥 */
	public DES() throws Exception
	{
		this(strDefaultKey);
	}

	/**
	 * 加密字节数组
	 * 
	 * @param arrB
	 *            需加密的字节数组
	 * @return 加密后的字节数组
	 * @throws Exception
	 */
	public byte[] encrypt(byte[] arrB) throws Exception
	{
		// doFinal returns the cipher to its initialized state, so the next call can reuse it.
		return encryptCipher.doFinal(arrB);
	}

	/**
	 * 加密字符串
	 * 
	 * @param strIn
	 *            需加密的字符串
	 * @return 加密后的字符串
	 * @throws Exception
	 */
	public String encrypt(String strIn) throws Exception
	{
		// Null is encrypted as the empty string, and text is turned into bytes with the platform
		// default charset.
		String str = strIn == null ? "" : strIn;
		return byteArr2HexStr(encrypt(str.getBytes()));
	}

	/**
	 * 解密字节数组
	 * 
	 * @param arrB
	 *            需解密的字节数组
	 * @return 解密后的字节数组
	 * @throws Exception
	 */
	public byte[] decrypt(byte[] arrB) throws Exception
	{
		return decryptCipher.doFinal(arrB);
	}

	/**
	 * 解密字符串
	 * 
	 * @param strIn
	 *            需解密的字符串
	 * @return 解密后的字符串
	 * @throws Exception
	 */
	public String decrypt(String strIn) throws Exception
	{
		// Hex is converted to bytes and decrypted, then decoded with the default charset.
		return new String(decrypt(hexStr2ByteArr(strIn)));
	}

	/**
	 * 根据给定key字节数组生成密钥
	 * 
	 * @param arrBTmp
	 *            数组
	 * @return 返回密钥
	 * @throws Exception
	 */
	private Key getKey(byte[] arrBTmp) throws Exception
	{
		// "abc" gives a, b, c followed by five zero bytes; only the first 8 bytes of a longer key
		// are used.
		byte[] arrB = new byte[8]; // 创建一个空的8位字节数组（默认值为0）
		// 将原始字节数组转换为8位
		for (int i = 0; i < arrBTmp.length && i < arrB.length; i++)
		{
			arrB[i] = arrBTmp[i];
		}
		// 生成密钥
		return new SecretKeySpec(arrB, "DES");
	}

	/**
	 * 二进制转换为16进制
	 * 
	 * @param arrB
	 *            二进制数组
	 * @return 16进制字符串
	 */
	public static String byteArr2HexStr(byte[] arrB) throws Exception
	{
		int iLen = arrB.length;
		// 每个byte用两个字节表示，所以字符串的长度是数组长度的2倍
		StringBuffer sb = new StringBuffer(iLen * 2);
		for (int i = 0; i < iLen; i++)
		{
			int intTmp = arrB[i];
			// 把负数转换为正数
			while (intTmp < 0)
			{
				// Maps a signed byte into 0–255, for example -1 to 255 ("ff"); the loop runs at
				// most once.
				intTmp = intTmp + 256;
			}
			// 小于0F的数需要在前面补0
			if (intTmp < 16)
			{
				// Keeps two digits per byte: 10 becomes "0a".
				sb.append("0");
			}
			sb.append(Integer.toString(intTmp, 16));
		}
		return sb.toString();
	}

	/**
	 * 16进制转换为二进制
	 * 
	 * @param strIn
	 *            16进制字符串
	 * @return 二进制数组
	 */
	public static byte[] hexStr2ByteArr(String strIn) throws Exception
	{
		byte[] arrB = strIn.getBytes();
		int iLen = arrB.length;

		// 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
		byte[] arrOut = new byte[iLen / 2];
		for (int i = 0; i < iLen; i = i + 2)
		{
			String strTmp = new String(arrB, i, 2);
			// Each pair of characters becomes one byte; "ff" parses to 255, which casts to -1.
			arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
		}
		return arrOut;
	}
}
