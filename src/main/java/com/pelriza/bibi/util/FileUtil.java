/*
 * File helpers built around two roots: the temp folder in the cache and FileCenter's root folder.
 * getCacheTempDir creates its folder on every call, so callers always get a path that exists.
 */
package com.pelriza.bibi.util;

import com.pelriza.bibi.common.HiPigApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具: the reply cache folder, downloaded APKs and local files.
 */
public class FileUtil {

	/**
	 * The reply and picture cache folder, ending with a separator.
	 */
	public static String getCacheTempDir() {
		File dir = new File(HiPigApp.instance.getCacheDir(), "temp");
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}

	public static String getApkCacheName(String url) {
		// The URL's MD5 names the file, so the same URL always maps to the same APK path.
		return getCacheTempDir() + DataUtil.encodeMD5(url) + ".apk";
	}

	public static File getFilePath(String path) {
		return new File(path);
	}

	public static File getNetRecordTable() {
		return new File(FileCenter.getRootFileDir(), "netrecord.txt");
	}

	/**
	 * Copies the stream to path in 4096-byte chunks, replacing any file already there, and closes
	 * both streams once copying succeeds.
	 */
	public static void saveFile(String path, InputStream is) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		byte[] buffer = new byte[4096];
		int n;
		while ((n = is.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		out.close();
		is.close();
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void delete(File file) {
		// The contents go first because File.delete does not remove a folder that still holds
		// files.
		deleteNotFile(file);
		file.delete();
	}

	/**
	 * Deletes what a folder holds and keeps the folder.
	 */
	public static void deleteNotFile(File dir) {
		// listFiles returns null for a plain file, so delete on a file goes straight to removing
		// it.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
	}
}
