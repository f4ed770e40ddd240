/*
 * A single shared SQLiteOpenHelper for the database "hipig_district" at version 2. onCreate only
 * logs and builds no tables. onUpgrade migrates from version 1 only. openDatabase, initDatabase
 * and closeDatabase share one database field, so a close acts on whichever handle was opened last.
 */
package com.pelriza.bibi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@SuppressLint("NewApi")
public class DBManagerHelper extends SQLiteOpenHelper{
	private static final String DB_NAME = "hipig_district";
	private SQLiteDatabase database;
	private static DBManagerHelper mInstence;
	private static final int DATABASE_VERSION = 2;
	
	private DBManagerHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Lazily created and never replaced, so the Context from the first call is kept and later ones
	 * are ignored.
	 */
	public static DBManagerHelper getInstence(Context context){
		ULogger.i("打开了DBManagerHelper");
		if (mInstence == null) {
			mInstence = new DBManagerHelper(context);
			return mInstence;
		}else {
			return mInstence;
		}
	}
	
	public  boolean initDatabase() {
		// Opening writable runs onCreate or onUpgrade if needed. The handle is then closed at
		// once, so this only checks that the database opens.
		database = mInstence.getWritableDatabase();
		if (database == null) {
			return false;
		}else {
			closeDatabase();
			return true;
		}
	}

	public SQLiteDatabase openDatabase(){
		database = mInstence.getWritableDatabase();
		return database;
	}
	
	public void closeDatabase(){
		// The field keeps its value after close.
		if (database != null) {
			database.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		ULogger.i("创建了一个数据库");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		ULogger.e("数据库版本升高！      老版本为："+oldVersion+"   新版本为："+newVersion);
		ULogger.e("数据库有改变");
		
		// Upgrading from version 1 adds mid to privateMsg and rebuilds bbuserinfo with an
		// autoincrement id: rename, recreate, copy, drop.
		if (oldVersion==1) {
			//增加列
			db.execSQL("ALTER TABLE privateMsg ADD COLUMN mid INTEGER");
			
			//将主键ID变成AutoInCrement给bbuserinfo
			db.execSQL("ALTER TABLE bbuserinfo RENAME TO __temp__Subscription");
			db.execSQL("CREATE TABLE IF NOT EXISTS bbuserinfo(id integer primary key AUTOINCREMENT,sendId integer not null,nickname varchar not null,time long,content varchar,img varchar,userid integer not null)");
			// SELECT * copies by position, so the old table needs the same seven columns in this
			// order.
			db.execSQL("INSERT INTO bbuserinfo SELECT * from __temp__Subscription");
			db.execSQL("DROP TABLE __temp__Subscription");
			
		}
	}
	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion){
		ULogger.i("数据库版本降低！      老版本为："+oldVersion+"   新版本为："+newVersion);
	}
}
