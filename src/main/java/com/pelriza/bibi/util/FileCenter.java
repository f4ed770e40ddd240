/*
 * Locates the app's storage and fills it with folders. It also measures files and folders
 * recursively, asks for write permission, and reads cached theme tags back from CacheHandler.
 */
package com.pelriza.bibi.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ThemeTypeInfo;
import com.pelriza.bibi.net.CacheHandler;

import java.io.File;
import java.util.List;

/**
 * 文件中心: the app's own folder, which holds camera and crop output (M&lt;month&gt;/) and voice and
 * chat pictures (record/).
 */
public class FileCenter {

	/**
	 * The app's folder, ending with a separator.
	 */
	public static String getRootFileDir() {
		File dir = HiPigApp.instance.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable; internal storage is
		// then used, so the result is never null.
		if (dir == null) {
			dir = HiPigApp.instance.getFilesDir();
		}
		return dir.getPath() + File.separator;
	}

	/**
	 * The size of a file or folder: type 1 in B, 2 in KB, 3 in MB, 4 in GB, to one decimal.
	 */
	public static double getFileOrFilesSize(String path, int type) {
		// Type 1 keeps bytes, and each step above it divides by 1024. For example, 1572864 bytes
		// with type 3 gives 1572864/1024/1024 = 1.5.
		double size = sizeOf(new File(path));
		for (int i = 1; i < type; i++) {
			size /= 1024;
		}
		// Rounds to one decimal. A type of 0 or below leaves the value in bytes.
		return Math.round(size * 10) / 10.0;
	}

	private static long sizeOf(File file) {
		// A path that does not exist also ends here and counts as 0, because length() of an absent
		// file is 0.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		// listFiles returns null for a folder it cannot read, which then adds nothing to the
		// total.
		if (files != null) {
			for (File f : files) {
				size += sizeOf(f);
			}
		}
		return size;
	}

	/**
	 * Asks for the storage permission that the camera's output file needs, when it is missing.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		// Asks only when the permission is not yet granted. The request code 1 comes back to the
		// activity's onRequestPermissionsResult.
		if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(new String[] { permission }, 1);
		}
	}

	/**
	 * The theme tags last fetched from the server (kept in the cache under
	 * ThemeTypeInfo.ThemeTypeInfoName), or null when none are kept.
	 */
	@SuppressWarnings("unchecked")
	public static List<ThemeTypeInfo> getThemeTypeInfoList() {
		List<?> list = CacheHandler.loadListData(ThemeTypeInfo.ThemeTypeInfoName);
		// An unchecked cast: the elements are not checked here, so a wrong type fails only when an
		// element is read.
		return (List<ThemeTypeInfo>) list;
	}

	public static void createImgFiles(Context context) {
		// mkdirs does nothing for folders that already exist, so this can run on every start.
		new File(getRootFileDir(), "record").mkdirs();
		new File(FileUtil.getCacheTempDir()).mkdirs();
	}
}
