package com.pelriza.bibi.util;

import android.content.Context;

import com.pelriza.bibi.common.HiPigApp;

import java.io.File;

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
		if (dir == null) {
			dir = HiPigApp.instance.getFilesDir();
		}
		return dir.getPath() + File.separator;
	}

	public static void createImgFiles(Context context) {
		new File(getRootFileDir(), "record").mkdirs();
		new File(FileUtil.getCacheTempDir()).mkdirs();
	}
}
