/*
 * Opens the bundled AddressDB.db SQLite database, copying it from the app assets into the app data
 * directory the first time. After copying, openDatabase calls itself once more, now finds the file
 * and opens it. A failed copy returns null.
 */
package com.pelriza.bibi.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SQLdm {
	SQLiteDatabase database;

	String filePath = "data/data/com.pelriza.bibi/AddressDB.db";
	String pathStr = "data/data/com.pelriza.bibi";

	public SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase database = null;
		ULogger.i("filePath:" + filePath);
		File dbFile = new File(filePath);
		if (dbFile.exists()) {
			database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		} else {
			File dir = new File(pathStr);
			// mkdirs also returns false when the directory already exists, so the failure message
			// is printed in that case too.
			if (dir.mkdirs()) {
				System.out.println("创建成功");
			} else {
				System.out.println("创建失败");
			}
			try {
				// 得到资源
				AssetManager am = context.getAssets();
				// 得到数据库的输入流

				InputStream is = am.open("AddressDB.db");
				// 用输出流写到应用数据目录
				FileOutputStream fos = new FileOutputStream(dbFile);
				// 创建buf
				byte[] buffer = new byte[1024];
				int count = 0;
				// 从输入流读，输出流写
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				// 关闭资源
				fos.flush();
				fos.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				return database;
			}
			// This second call takes the exists branch, because the copy has just created the
			// file.
			database = openDatabase(context);
		}
		return database;
	}
}
