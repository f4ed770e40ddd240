/*
 * Static helpers for reading whole files and for Base64 text conversion. The path and File
 * overloads of readBinFile lead into the stream overload, and readTxtFile(String) leads into
 * readTxtFile(File). Failures are printed and turned into null or an empty string instead of being
 * thrown.
 */
package com.pelriza.bibi.util;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class QFFileReader {

	/**读取二进制文件
	 * @param filePath
	 */
	public static byte[] readBinFile(String filePath) {
		return readBinFile(new File(filePath));
	}
	
	/**读取二进制文件
	 * @param inputStream 二进制流
	 * */
	public static byte[] readBinFile(InputStream inputStream) {
		byte[] data = null;
		try {
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			// The buffer is sized from available(), which for a FileInputStream is the number of
			// bytes left in the file. The stream is closed here, so callers must not reuse it.
			data = new byte[bis.available()];
			bis.read(data);
			bis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static byte[] readBinFile(File file) {
		try {
			// A missing file gives null without opening anything.
			if (file.exists()) {
				return readBinFile(new FileInputStream(file));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**Base64 解码，结果按UTF-8转为字符串*/
	public static String base64Decode(byte[] data) {
		String buf = null;
		try {
			// Decodes the Base64 bytes first, then reads the result as UTF-8 text.
			buf = new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return buf;
	}

	public static String base64Encode(String data) {
		try {
			byte[] buf = data.getBytes("UTF-8");
			// The DEFAULT flag wraps the encoded output with line breaks.
			return Base64.encodeToString(buf, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**读取文本文件**/
	public static String readTxtFile(String txtPath) {
		return readTxtFile(new File(txtPath));
	}
	
	public static String readTxtFile(File file) {
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String str = br.readLine();
			// Lines are joined without separators, so a file holding "a" and "b" on two lines
			// yields "ab". FileReader decodes with the platform default charset.
			while (str != null) {
				sb.append(str);
				str = br.readLine();
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A missing or unreadable file returns "", or whatever text was read before the failure.
		return sb.toString();
	}
}
