/*
 * Stores and reads the app's local SQLite data: GPS track points, order messages, private
 * messages, per-sender conversation summaries, and a district hierarchy that this class only
 * reads. Most methods open a database through the DBManagerHelper in the manager field; initDB and
 * getAddrList open one through SQLdm instead. Each method then runs raw SQL or a ContentValues
 * insert or update and copies cursor rows into entity objects. The app tables exist only after
 * buildTrackTable has run, and initDB calls it. Many queries are scoped to the signed-in member
 * through HiPigApp.appState.memberInfo.uid or HiPigApp.getMemberInfo(), so that state must be set
 * before those calls.
 */
package com.pelriza.bibi.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.Addr;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.GPSPoint;
import com.pelriza.bibi.entity.OrderMsgInfo;
import com.pelriza.bibi.entity.PrivateMsgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBHelper {
	public  static final String ADDR_INFO = "city";
	/**
	 * Column names of the district table named by TABLE_NAME_. Every Addr lookup reads these four
	 * columns.
	 */
	public  static final String COL_ID    = "id";
	public  static final String COL_NAME  = "name";
	public  static final String COL_LEVEL = "level";
	public  static final String COL_UPID  = "upid";
	public  static final String TABLE_NAME_ = "hipig_district";
	public  static final String HP_NULL = "  ";
	/**
	 * These three table names must match the CREATE TABLE statements in buildTrackTable. Queries
	 * concatenate them straight into the SQL text.
	 */
	public  static final String MSG_ORDER_INFO = "msgOrderInfo";
	public  static final String PRIVATE_MSG = "privateMsg";
	public  static final String BB_USER_INFO = "bbuserinfo";
	/**
	 * Source of the SQLiteDatabase handles used by almost every method. Each call opens a handle,
	 * and many methods close it again before returning.
	 */
	DBManagerHelper manager;
	private static  DBHelper dbHelper;
	
	/**
	 * Builds the shared instance on first use from the application object, so HiPigApp.instance
	 * must already be set by then.
	 */
	public static DBHelper getDbHelper() {
		if(dbHelper == null){
			dbHelper = new DBHelper(HiPigApp.instance);
		}
		return dbHelper;
	}

	public DBHelper(Context context) {
		// Every DBHelper built this way shares the database handed out by
		// DBManagerHelper.getInstence, whether it was built here or through getDbHelper.
		manager = DBManagerHelper.getInstence(context);
	}

	/**
	 * 初始化数据库，如果不存在则创建
	 */
	public boolean  initDB() {
		/**初始化拥有城市分类信息的数据库*/
		SQLdm sqLdm = new SQLdm();
		// The SQLdm handle is closed at once and not kept. Only the act of opening it matters
		// here.
		SQLiteDatabase sqLite = sqLdm.openDatabase(HiPigApp.instance);
		if (null != sqLite) {
			sqLite.close();
		}
		// This open happens before buildTrackTable, which opens and closes its own handle. Only
		// this handle decides the boolean result.
		SQLiteDatabase sqLiteDatabase = manager.openDatabase();
		/**建立轨迹数据库表*/
		buildTrackTable();
		
		// Returns false only when the manager returned null. Otherwise it closes the handle and
		// returns true.
		if(sqLiteDatabase==null)
		{
			ULogger.d("DBHelper.initDB-->db is null");
			return false;
		}else
		{
			ULogger.d("DBHelper.initDB-->db is not null");
			sqLiteDatabase.close();
			return true;
		}
		
	}
	
	/**
	 * @note 建立GPS轨迹表、订单信息表、私信表和用户信息表
	 */
	public void buildTrackTable()
	{
		// All five statements use CREATE TABLE IF NOT EXISTS. Running this again on an existing
		// database changes nothing, and a column added here never reaches a table that already
		// exists.
		SQLiteDatabase db = manager.openDatabase();
		//GPS轨迹表
		StringBuffer gpscreatesql = new StringBuffer();
		// One row per stored point. userid and partyid are the filters used by getMyTrack and
		// saveMyTrack, and gps_j and gps_w hold GPSPoint.j_gps and w_gps.
		gpscreatesql.append("CREATE TABLE IF NOT EXISTS track(")
		.append("id INTEGER PRIMARY KEY AUTOINCREMENT,")
		//userid 我的id    partyid 玩伴ID
		.append("userid INTEGER NOT NULL,partyid INTEGER NOT NULL,")
		.append("gps_j REAL NOT NULL,gps_w REAL NOT NULL");
		gpscreatesql.append(")");
		//执行创建
		db.execSQL(gpscreatesql.toString());
		
		/**
		 * 订单信息表
		 * */
		StringBuffer ordercreatesql = new StringBuffer();
		// isRead is 0 for unread rows. isbuy is 0 in the rows counted by getOrderMsgInfoBuyHave
		// and 1 in the rows counted by getOrderMsgInfoSaleHave. uniq is the key used by the
		// update, delete and issuccess lookups.
		ordercreatesql.append("CREATE TABLE IF NOT EXISTS msgOrderInfo(")
		.append("id INTEGER PRIMARY KEY AUTOINCREMENT,")
		.append("senderId INTEGER NOT NULL,orderId INTEGER NOT NULL,")
		.append("contentType varchar(10),")
		.append("viewTime long,content varchar,isRead integer,")
		.append("reciverId integer not null,uniq varchar,")
		.append("created long,operation varchar,value double,")
		.append("issuccess integer,isbuy integer");
		ordercreatesql.append(")");
		//执行创建
		db.execSQL(ordercreatesql.toString());
		
		StringBuffer privatecreatesql = new StringBuffer();
		// The key column is spelled Id and is read back under that name. SQLite treats column
		// names case-insensitively, so "Order By id" sorts on the same column. mid holds the
		// signed-in member's uid, and uid is the filter for paging, marking as read and deleting.
		privatecreatesql.append("CREATE TABLE IF NOT EXISTS privateMsg(")
		.append("Id INTEGER PRIMARY KEY AUTOINCREMENT,")
		.append("receiver integer not null,type varchar,objectId int not null,")
		.append("contentType varchar,viewTime integer not null,content varchar,isRead integer,")
		.append("sendId integer,uid integer,mid integer,createTime long,issuccess integer,uniq varchar");
		privatecreatesql.append(")");
		db.execSQL(privatecreatesql.toString());
		
		StringBuffer bbuserifocreatesql = new StringBuffer();
		// saveBBUserInfo keeps at most one row per sendId and userid pair by updating an existing
		// row instead of inserting a new one.
		bbuserifocreatesql.append("CREATE TABLE IF NOT EXISTS bbuserinfo(")
		.append("id integer primary key AUTOINCREMENT,")
		.append("sendId integer not null,nickname varchar not null,")
		.append("time long,content varchar,img varchar,userid integer not null");
		bbuserifocreatesql.append(")");
		db.execSQL(bbuserifocreatesql.toString());
		
		// 新私信发送者的资料（消息页按uid查询）
		db.execSQL("CREATE TABLE IF NOT EXISTS im_message_content(id integer primary key AUTOINCREMENT,"
				+ "uid integer,uname varchar,username varchar,favicon varchar,sendid integer,utype varchar,"
				+ "content varchar,sdate varchar)");
		db.close();
	}

	/**
	 * The given columns of every row the query returns, as text, row after row. A null db means
	 * this app's database.
	 */
	public List<String> getList(SQLiteDatabase db, String sql, String... columns) {
		// A null db means the manager's database. Values from a caller-supplied database come from
		// whatever schema it has.
		if (db == null) {
			db = manager.openDatabase();
		}
		List<String> list = new ArrayList<String>();
		// The SQL is run with no bound arguments, so it must be complete text.
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			// Values are appended row by row in the order the columns are given. For columns
			// ("a","b") and two rows the result is [a1, b1, a2, b2]. A name not in the result gets
			// index -1 from getColumnIndex.
			for (String column : columns) {
				list.add(cursor.getString(cursor.getColumnIndex(column)));
			}
		}
		cursor.close();
		return list;
	}

	public long insert(String table, ContentValues values) {
		SQLiteDatabase db = manager.openDatabase();
		// Returns the new row id, or -1 when SQLiteDatabase.insert fails. The handle is left open.
		return db.insert(table, null, values);
	}

	
	/**
	 * An insert-or-update keyed on the sender and the signed-in member. It returns 0 after an
	 * update and the insert's row id (or -1) after an insert.
	 */
	public long saveBBUserInfo(BBUserInfo info){
		ContentValues values = new ContentValues();
		long temp = 0;
		
		// The existence check and the update are both scoped to the signed-in member. The same
		// sender can therefore have a separate row for each member who used this device.
		if(qurrayBBUserInfo(info.sendid)){
			updateBBUserInfo(info, HiPigApp.appState.memberInfo.uid);
		}else{
			values.put("sendId", info.sendid);
			values.put("nickname",info.nickname);
			values.put("time", info.time);
			values.put("content", info.content);
			values.put("img", info.img);
			values.put("userid", HiPigApp.appState.memberInfo.uid);
			SQLiteDatabase dbRead = manager.openDatabase();
			temp = dbRead.insert(BB_USER_INFO, null, values);

		}
		return temp;
	}
	
	/**
	 * True when at least one row matches this sender for the signed-in member. The loop only sets
	 * the flag, so any match count above zero gives the same answer.
	 */
	private boolean qurrayBBUserInfo(int sendId){
		boolean temp = false;
		String sql = "select * from "+BB_USER_INFO+" where userid="+HiPigApp.appState.memberInfo.uid+" and sendId="+sendId;
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				temp = true;
			}
			cursor.close();
			dbRead.close();
		}
		return temp;
	}
	
	/**
	 * Always returns a non-null object. With no matching row its fields stay at their defaults.
	 * With several rows, each row overwrites the previous one and the last row the cursor yields
	 * wins, since the query has no ORDER BY.
	 */
	public BBUserInfo hasBBUserInfo(int userId){
		BBUserInfo info = null;
		String sql = "select * from "+BB_USER_INFO+" where userid="+userId;
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		info = new BBUserInfo();
		if(cursor!=null){
			while(cursor.moveToNext()){
				int sendid = cursor.getInt(cursor.getColumnIndex("sendId"));
				String img = cursor.getString(cursor.getColumnIndex("img"));
				String nickName = cursor.getString(cursor.getColumnIndex("nickname"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				
				info.sendid = sendid;
				info.img = img;
				info.nickname = nickName;
				info.content = content;
			}
			cursor.close();
			dbRead.close();
		}
		
		return info;
		
	}
	
	/** Stores a sender's name and picture, leaving the conversation's time and preview as they are. */
	public void updateBBUserName(BBUserInfo info) {
		ContentValues values = new ContentValues();
		values.put("nickname", info.nickname);
		values.put("img", info.img);
		SQLiteDatabase db = manager.openDatabase();
		// The parameters are bound as text. For sendid 5 and member 42 the match is sendId='5' and
		// userid='42', and SQLite applies the INTEGER affinity of those columns when it compares
		// them.
		db.update(BB_USER_INFO, values, "sendId=? and userid=?", new String[] { "" + info.sendid, "" + HiPigApp.appState.memberInfo.uid });
		db.close();
	}

	/**
	 * An empty nickname updates only time and content, which keeps the name and picture stored
	 * earlier. A null nickname throws NullPointerException at the equals call.
	 */
	public void updateBBUserInfo(BBUserInfo info,int userId){
		String sql="";
		Object[] args;
		if(info.nickname.equals("")){
			sql = "update "+BB_USER_INFO+" set time=?,content=?"
					+" where sendId="+info.sendid
					+" and userid="+userId;
			args = new Object[]{info.time, info.content};
		}else{
			sql = "update "+BB_USER_INFO+" set time=?,content=?,nickname=?,img=?"
					+" where sendId="+info.sendid
					+" and userid="+userId;
			args = new Object[]{info.time, info.content, info.nickname, info.img};
		}
		
		SQLiteDatabase dbRead = manager.openDatabase();
		dbRead.execSQL(sql, args);
		dbRead.close();
	}
	
	/**
	 * Reads the row whose sendId is 28 for the given member. If several rows match, the last one
	 * wins. If none match, an empty BBUserInfo comes back.
	 */
	public BBUserInfo getSystemMsgInfo(int userId){
		BBUserInfo info = new BBUserInfo();
		String sql = "select * from "+BB_USER_INFO+" where sendId=28 and userid="+userId;
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			info.sendid = cursor.getInt(cursor.getColumnIndex("sendId"));
			info.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
			info.time = cursor.getLong(cursor.getColumnIndex("time"));
			info.content = cursor.getString(cursor.getColumnIndex("content"));
			info.img = cursor.getString(cursor.getColumnIndex("img"));
		}
		cursor.close();
		return info;
	}
	
	/**
	 * Reads all of the member's rows by ascending time and inserts each at index 0, so the result
	 * is newest first. Times 100, 200 and 300 come back as [300, 200, 100]. Every row is returned
	 * in one call.
	 */
	public List<BBUserInfo> getBBUserInfoList(int page,int userId){
		List<BBUserInfo> list = new ArrayList<BBUserInfo>();
		String sql = "select * from "+BB_USER_INFO+" where userid="+userId+" Order By time asc ";
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			BBUserInfo info = new BBUserInfo();
			info.sendid = cursor.getInt(cursor.getColumnIndex("sendId"));
			info.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
			info.time = cursor.getLong(cursor.getColumnIndex("time"));
			info.content = cursor.getString(cursor.getColumnIndex("content"));
			info.img = cursor.getString(cursor.getColumnIndex("img"));
			list.add(0, info);
		}
		cursor.close();
		dbRead.close();
		return list;
	}
	
	public void savePrivateMsg(PrivateMsgInfo info){
		ContentValues values = new ContentValues();
		// For sendId 28 the incoming uniq is replaced with the current clock in milliseconds. The
		// image dedupe check below then compares against that new value.
		if(info.sendId==28){
			info.uniq = System.currentTimeMillis()+"";
		}
		values.put("receiver", info.receiver);
		values.put("type", info.type);
		values.put("objectId", info.objectId);
		values.put("contentType", info.contentType);
		values.put("viewTime", info.viewTime);
		values.put("content", info.content);
		values.put("isRead", info.isRead);
		values.put("sendId", info.sendId);
		values.put("uid", info.uid);
		values.put("mid", HiPigApp.appState.memberInfo.uid);
		values.put("createTime", info.createTime);
		values.put("issuccess", info.issuccess);
		values.put("uniq", info.uniq);
		
		// An image message whose uniq is already stored only has its content (the path) rewritten
		// instead of getting a second row. contentType must be non-null here.
		if(info.contentType.equals("img")){
			if(IsHaveImgPrivate(info.uniq)){
				PrivateImgPathByUinq(info.uniq, info.content);
			}else{
				SQLiteDatabase dbRead = manager.openDatabase();
				dbRead.insert(PRIVATE_MSG, null, values);
			}
		}else{
			SQLiteDatabase dbRead = manager.openDatabase();
			dbRead.insert(PRIVATE_MSG, null, values);
		}
	}
	
	/**
	 * Rewrites content for every row carrying this uniq. SQL errors are logged rather than thrown,
	 * and the handle is closed in finally either way.
	 */
	public void PrivateImgPathByUinq(String uniq,String path){
		SQLiteDatabase db = manager.openDatabase();
		String sql = "update "+PRIVATE_MSG+" set "+"content=?"
				+" where uniq=?";
		try {
			db.execSQL(sql, new Object[]{path, uniq});
		} catch (Exception e) {
			ULogger.e(e);
		}finally{
			db.close();
		}
	}
	
	/**
	 * Counts rows by uniq alone and does not look at contentType. String.valueOf turns a null uniq
	 * into the text "null".
	 */
	public boolean IsHaveImgPrivate(String uniq){
		boolean temp = false;
		int count = 0;
		String sql = "select count(*) from "+PRIVATE_MSG+" where uniq=?";
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, new String[]{String.valueOf(uniq)});
		if(cursor!=null){
			while(cursor.moveToNext()){
				// The result column is named after its expression, so "count(*)" is the name to
				// look up. COUNT(*) always yields exactly one row.
				count = cursor.getInt(cursor.getColumnIndex("count(*)"));
			}
			cursor.close();
			dbRead.close();
		}
		if(count>0){
			temp = true;
		}else{
			temp = false;
		}
		return temp;
	}
	
	/**
	 * Drops the three tables themselves, not just their rows. DROP TABLE without IF EXISTS throws
	 * if a table is already missing. Any later read or write on these tables fails until
	 * buildTrackTable creates them again.
	 */
	public void deleteOrderMsgInfo(){
		SQLiteDatabase dbRead = manager.openDatabase();
		dbRead.execSQL("drop table "+MSG_ORDER_INFO);
		SQLiteDatabase dbRead_2 = manager.openDatabase();
		dbRead_2.execSQL("drop table "+PRIVATE_MSG);
		SQLiteDatabase dbRead_3 = manager.openDatabase();
		dbRead_3.execSQL("drop table "+BB_USER_INFO);
	}
		
	public void saveOrderMsgInfo(OrderMsgInfo info){
		ContentValues values = new ContentValues();
		values.put("senderId", info.senderId);
		values.put("orderId", info.orderId);
		values.put("contentType", info.contentType);
		values.put("viewTime", info.viewTime);
		values.put("content", info.content);
		values.put("isRead", info.isRead);
		values.put("reciverId", info.reciverId);
		values.put("uniq", info.uniq);
		// created is the clock at insert time, not a value taken from info. getOrderMsginfo reads
		// it back into createTime.
		values.put("created", System.currentTimeMillis()+"");
		values.put("operation", info.operation);
		// The key "Value" reaches the value column because SQLite column names are
		// case-insensitive.
		values.put("Value", info.value);
		values.put("issuccess", info.issuccess);
		values.put("isbuy", info.isBuy);
		SQLiteDatabase dbRead = manager.openDatabase();
		dbRead.insert(MSG_ORDER_INFO, null, values);
	}
	
	/**
	 * True when any unread row with isbuy 0 exists, for any receiver. The query is not limited to
	 * the signed-in member.
	 */
	public boolean getOrderMsgInfoBuyHave(){
		boolean temp = false;
		int count = 0;
		SQLiteDatabase dbRead = manager.openDatabase();
		String sql = "select count(*) from "+MSG_ORDER_INFO+" where isbuy=0 and isRead=0";
		Cursor cursor = dbRead.rawQuery(sql, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				count = cursor.getInt(cursor.getColumnIndex("count(*)"));
			}
			cursor.close();
			dbRead.close();
		}
		if(count>0){
			temp = true;
		}else{
			temp = false;
		}
		return temp;
	}
	
	/**
	 * Same check as above for isbuy 1.
	 */
	public boolean getOrderMsgInfoSaleHave(){
		boolean temp = false;
		int count = 0;
		SQLiteDatabase dbRead = manager.openDatabase();
		String sql = "select count(*) from "+MSG_ORDER_INFO+" where isbuy=1 and isRead=0";
		Cursor cursor = dbRead.rawQuery(sql, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				count = cursor.getInt(cursor.getColumnIndex("count(*)"));
			}
			cursor.close();
			dbRead.close();
		}
		if(count>0){
			temp = true;
		}else{
			temp = false;
		}
		return temp;
	}
	
	/**
	 * Gives one entry per unread message, not per order. An order with three unread messages
	 * appears three times.
	 */
	public List<Integer> getOrderMsgInfoOrderId(int isBuy){
		String sql = "select orderId from "+MSG_ORDER_INFO+" where isbuy="+isBuy+" and isRead=0";
		List<Integer> list = new ArrayList<Integer>();
		int orderId = 0;
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				orderId = cursor.getInt(cursor.getColumnIndex("orderId"));
				list.add(orderId);
			}
			cursor.close();
			dbRead.close();
		}
		return list;
	}
	
	/**
	 * Sets issuccess to 1 on every row carrying this uniq. Failures are only logged.
	 */
	public void updateOrderMsgInfoByUniq(String uniq){
		String sql = "update "+MSG_ORDER_INFO+" set issuccess=1 where uniq=?";
		SQLiteDatabase db = manager.openDatabase();
		try {
			db.execSQL(sql, new Object[]{uniq});
		} catch (Exception e) {
			ULogger.e(e);
		}finally{
			db.close();
		}
	}
	
	/**
	 * Private-message version of the issuccess update above.
	 */
	public void updatePrivateMsgInfoByUniq(String uniq){
		SQLiteDatabase db = manager.openDatabase();
		String sql = "update "+PRIVATE_MSG+" set issuccess=1 where uniq=?";
		try {
			db.execSQL(sql, new Object[]{uniq});
		} catch (Exception e) {
			ULogger.e(e);
		}finally{
			db.close();
		}
	}
	
	public List<PrivateMsgInfo> getPrivateMsgInfo(int uid,int page) {
		List<PrivateMsgInfo> list = new ArrayList<PrivateMsgInfo>();
		PrivateMsgInfo info = null;
		SQLiteDatabase dbRead = manager.openDatabase();
		// Pages of 10 are taken newest id first, and add(0, …) flips each page to ascending order.
		// With ids 1 to 25, page 0 returns [16..25] and page 1 returns [6..15].
		Cursor cursor = dbRead.rawQuery("select * from " + PRIVATE_MSG
				+ " where uid="+uid+" and mid="+HiPigApp.appState.memberInfo.uid+" Order By id desc "
				+ " limit " + String.valueOf(10) + " Offset "
				+ String.valueOf(page*(10)), null);
		if (cursor != null) {
			ULogger.d("查询的Cusor数量：" + cursor.getCount());
			while (cursor.moveToNext()) {
				info = new PrivateMsgInfo();
				info.id = cursor.getInt(cursor.getColumnIndex("Id"));
				info.content = cursor.getString(cursor.getColumnIndex("content"));
				info.contentType = cursor.getString(cursor.getColumnIndex("contentType"));
				info.isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
				info.objectId = cursor.getInt(cursor.getColumnIndex("objectId"));
				info.receiver = cursor.getInt(cursor.getColumnIndex("receiver"));
				info.sendId = cursor.getInt(cursor.getColumnIndex("sendId"));
				info.type = cursor.getString(cursor.getColumnIndex("type"));
				info.uid = cursor.getInt(cursor.getColumnIndex("uid"));
				info.viewTime = cursor.getInt(cursor.getColumnIndex("viewTime"));
				info.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
				info.uniq = cursor.getString(cursor.getColumnIndex("uniq"));
				info.issuccess = cursor.getInt(cursor.getColumnIndex("issuccess"));
				list.add(0, info);							
			}
			cursor.close();
			dbRead.close();
		}
		return list;
	}
	
	public List<PrivateMsgInfo> getPrivateMsgInfoUnread(int uid,int page) {
		List<PrivateMsgInfo> list = new ArrayList<PrivateMsgInfo>();
		PrivateMsgInfo info = new PrivateMsgInfo();
		SQLiteDatabase dbRead = manager.openDatabase();
		// Like getPrivateMsgInfo, but it returns only unread rows and does not filter on mid, so
		// rows saved under any member are included.
		Cursor cursor = dbRead.rawQuery("select * from " + PRIVATE_MSG
				+ " where uid="+uid+" "
				+" and isRead=0 Order By id desc "
				+ " limit " + String.valueOf(10) + " Offset "
				+ String.valueOf(page*(10)), null);
		if (cursor != null) {
			ULogger.d("查询的Cusor数量：" + cursor.getCount());
			while (cursor.moveToNext()) {
				// info.id is not read here, so it stays at its default.
				info = new PrivateMsgInfo();
				info.content = cursor.getString(cursor.getColumnIndex("content"));
				info.contentType = cursor.getString(cursor.getColumnIndex("contentType"));
				info.isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
				info.objectId = cursor.getInt(cursor.getColumnIndex("objectId"));
				info.receiver = cursor.getInt(cursor.getColumnIndex("receiver"));
				info.sendId = cursor.getInt(cursor.getColumnIndex("sendId"));
				info.type = cursor.getString(cursor.getColumnIndex("type"));
				info.uid = cursor.getInt(cursor.getColumnIndex("uid"));
				info.viewTime = cursor.getInt(cursor.getColumnIndex("viewTime"));
				info.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
				info.uniq = cursor.getString(cursor.getColumnIndex("uniq"));
				info.issuccess = cursor.getInt(cursor.getColumnIndex("issuccess"));
				list.add(0, info);							
			}
			cursor.close();
			dbRead.close();
		}
		return list;
	}
	
	/**
	 * Rows come back in ascending createTime and each overwrites the last. The result is the
	 * objectId of the most recent row with objectId above 0, or 0 if there is none.
	 */
	public int getPrivateObjectIdByUid(int uid){
		int objectId = 0;
		
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery("select objectId from " + PRIVATE_MSG
				+ " where uid="+uid+" "
				+" and objectId>0 Order By createTime asc",null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				objectId = cursor.getInt(cursor.getColumnIndex("objectId"));
			}
		}
		return objectId;		
	}
	
	/**
	 * 取出本地保存的订单信息
	 * @param orderId
	 * @param page
	 * @return
	 */
	public List<OrderMsgInfo> getOrderMsginfo(int orderId,int page) {
		SQLiteDatabase dbRead = manager.openDatabase();
		List<OrderMsgInfo> list = new ArrayList<OrderMsgInfo>();
		OrderMsgInfo orderMsg = null;
		// Uses the same ten-per-page arithmetic as getPrivateMsgInfo. Page 2 skips the newest 20
		// rows, and each page is reversed to ascending id. The query is not scoped to a member.
		Cursor cursor = dbRead.rawQuery("select * from " + MSG_ORDER_INFO
				+ " where orderId=" + orderId+" Order By id desc "
				+ " limit " + String.valueOf(10) + " Offset "
				+ String.valueOf(page*(10)), null);
		if (cursor != null) {
			ULogger.d("查询的Cusor数量：" + cursor.getCount());
			while (cursor.moveToNext()) {
				orderMsg = new OrderMsgInfo();
				orderMsg.content = cursor.getString(cursor.getColumnIndex("content"));
				orderMsg.contentType = cursor.getString(cursor.getColumnIndex("contentType"));
				orderMsg.createTime = cursor.getLong(cursor.getColumnIndex("created"));
				orderMsg.orderId = cursor.getInt(cursor.getColumnIndex("orderId"));
				orderMsg.reciverId = cursor.getInt(cursor.getColumnIndex("reciverId"));
				orderMsg.senderId = cursor.getInt(cursor.getColumnIndex("senderId"));
				orderMsg.uniq = cursor.getString(cursor.getColumnIndex("uniq"));
				orderMsg.viewTime = cursor.getLong(cursor.getColumnIndex("viewTime"));
				orderMsg.operation = cursor.getString(cursor.getColumnIndex("operation"));
				orderMsg.value = cursor.getDouble(cursor.getColumnIndex("value"));
				orderMsg.issuccess = cursor.getInt(cursor.getColumnIndex("issuccess"));
				list.add(0, orderMsg);
				ULogger.d("查询的数据："+orderMsg.toString());
			}
		}
		cursor.close();
		dbRead.close();
		return list;
	}
	
	/**
	 * Returns issuccess of the last matching row the cursor yields, or 0 when no row has this
	 * uniq.
	 */
	public int getOrderMsginfoIsSuccess(String uniq) {
		SQLiteDatabase dbRead = manager.openDatabase();
		int temp = 0;
		Cursor cursor = dbRead.rawQuery("select issuccess from " + MSG_ORDER_INFO
				+ " where uniq=?", new String[]{String.valueOf(uniq)});
		if (cursor != null) {
			while (cursor.moveToNext()) {
				temp =cursor.getInt(cursor.getColumnIndex("issuccess"));			
			}
			cursor.close();
			dbRead.close();
		}
		return temp;
	}
	
	public List<OrderMsgInfo> getOrderMsginfoUnread(int orderId,int page) {
		SQLiteDatabase dbRead = manager.openDatabase();
		List<OrderMsgInfo> list = new ArrayList<OrderMsgInfo>();
		OrderMsgInfo orderMsg = null;
		// Unread-only version of getOrderMsginfo with the same paging. issuccess is not copied
		// into the results.
		Cursor cursor = dbRead.rawQuery("select * from " + MSG_ORDER_INFO
				+ " where orderId=" + orderId+" "
				+" and isRead=0 Order By id desc "
				+ " limit " + String.valueOf(10) + " Offset "
				+ String.valueOf(page*(10)), null);
		if (cursor != null) {
			ULogger.d("查询的Cusor数量：" + cursor.getCount());
			while (cursor.moveToNext()) {
				orderMsg = new OrderMsgInfo();
				orderMsg.content = cursor.getString(cursor.getColumnIndex("content"));
				orderMsg.contentType = cursor.getString(cursor.getColumnIndex("contentType"));
				orderMsg.createTime = cursor.getLong(cursor.getColumnIndex("created"));
				orderMsg.orderId = cursor.getInt(cursor.getColumnIndex("orderId"));
				orderMsg.reciverId = cursor.getInt(cursor.getColumnIndex("reciverId"));
				orderMsg.senderId = cursor.getInt(cursor.getColumnIndex("senderId"));
				orderMsg.uniq = cursor.getString(cursor.getColumnIndex("uniq"));
				orderMsg.viewTime = cursor.getLong(cursor.getColumnIndex("viewTime"));
				orderMsg.operation = cursor.getString(cursor.getColumnIndex("operation"));
				orderMsg.value = cursor.getDouble(cursor.getColumnIndex("value"));
				list.add(0, orderMsg);
			}
		}
		cursor.close();
		dbRead.close();
		return list;
	}
	
	/**
	 * 取出本地保存的轨迹信息
	 * @param partyId 活动ID，小于1时取当前用户的全部轨迹
	 * @return
	 */
	public SparseArray<GPSPoint> getMyTrack(int partyId)
	{
		Cursor cursor;
		SparseArray<GPSPoint> list = new SparseArray<GPSPoint>();
		
		// A partyId of 0 or below returns every point of the current member across all parties.
		if(partyId<1)
		{
			cursor = manager.openDatabase().query(
					"track", new String[] {
							"gps_j","gps_w"
					}, "userid=?", new String[]{
							new StringBuilder().append(
									HiPigApp.getMemberInfo().uid).toString()},
					null, null, null);
		}else{
			cursor = manager.openDatabase().query(
					"track", new String[] {
							"gps_j","gps_w"
					}, "userid=? and partyid=?", new String[]{
							new StringBuilder().append(
									HiPigApp.getMemberInfo().uid).toString(),
									new StringBuilder().append("").append(partyId).toString()},
									null, null, null);
		}
		
		if(cursor!=null)
		{
			// Keys run 0, 1, 2 … in cursor order. There is no ORDER BY, so the point order is
			// whatever SQLite returns.
			int index = 0;
		  for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext())
		  {
				GPSPoint temp = new GPSPoint();
				temp.j_gps = cursor.getDouble(cursor.getColumnIndex("gps_j"));
				temp.w_gps = cursor.getDouble(cursor.getColumnIndex("gps_w"));
				list.put(index, temp);
				index++;
		  }
		}
		return list;
	}
	
	/**
	 * 保存GPS跟踪信息
	 * @param partyId
	 * @param point
	 */
	public void saveMyTrack(int partyId,GPSPoint point)
	{
		//添加一个GPS记录，活动ID不合法时只记录日志
		if(partyId>0)
		{
			SQLiteDatabase db = manager.openDatabase();
			// The member uid, partyId and both coordinates are written into the SQL text as
			// numbers rather than bound. Each call adds a new row.
			db.execSQL(new StringBuffer().append("insert into track(userid,partyid,gps_j,gps_w) values(").append(HiPigApp.getMemberInfo().uid)
					.append(",").append(partyId).append(",").append(point.j_gps).append(",").append(point.w_gps)
					.append(");").toString());
		}else
		{
			ULogger.d("DBHelper.saveMyTrack-->错误的活动ID信息!!");
		}
		
	}
	
	/**
	 * 取得城市分级信息
	 * @param level 对城市等级的查询
	 * @return
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, String> getAddrMap(int level) {
		// Maps id to name for one level. If ids repeat, the last name read wins.
		SQLiteDatabase db = manager.openDatabase();
		HashMap<Integer, String> indicatorMap = new HashMap<Integer, String>();
		Cursor cursor = db.rawQuery("SELECT id,name FROM "+TABLE_NAME_+" WHERE level=?", new String[]{
				new StringBuilder().append(level).toString()
		});
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int id = cursor.getInt(cursor.getColumnIndex(COL_ID));
			String name = cursor.getString(cursor.getColumnIndex(COL_NAME));
			indicatorMap.put(id, name);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return indicatorMap;
	}
	
	/**
	 * 根据id取得当前的所有上层目录（如：北京市->朝阳区->五里店）
	 * @param id
	 * @return
	 */
	public String[] getDetailAddr(int id){
		SQLiteDatabase sqLiteDatabase = manager.openDatabase();
		String[] strings = new String[3];
		int upid;
		Cursor cursor=null;
		// Walks up three levels from the given id and fills the array from the end. If id 300 has
		// upid 30 and 30 has upid 3, the result is [name of 3, name of 30, name of 300].
		for (int i = 2; i >= 0; i--) {
		cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_NAME_+" WHERE id=?", new String[]{
				new StringBuilder().append(id).toString()
			});
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			upid = cursor.getInt(cursor.getColumnIndex(COL_UPID));
			// When a lookup finds no row, id is not changed. The next pass then repeats the same
			// lookup, and that slot and the ones before it stay null.
			id =upid;
			String name = cursor.getString(cursor.getColumnIndex(COL_NAME));
			strings[i] =name;
			cursor.moveToNext();
		}
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return strings;
		
	}
	/**
	 * 根据上层id信息查找此项下级菜单
	 * @param upid
	 * @return
	 */
	public List<Addr> selectForHightLV(int upid) {
		List<Addr>listFor = new ArrayList<Addr>();
		SQLiteDatabase sqLiteDatabase = manager.openDatabase();
		// Returns every child of upid in table order. An unknown upid gives an empty list.
		Cursor  cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME_
				+ " WHERE upid=?", new String[] { new StringBuilder().append(
				upid).toString() });
		while (cursor.moveToNext()) {
			Addr city = new Addr();
			city.id = cursor.getInt(cursor.getColumnIndex(COL_ID));
			city.name = cursor.getString(cursor.getColumnIndex(COL_NAME));
			city.level = cursor.getInt(cursor.getColumnIndex(COL_LEVEL));
			city.upid = cursor.getInt(cursor.getColumnIndex(COL_UPID));
			listFor.add(city);
		}
		
		cursor.close();
		sqLiteDatabase.close();
		
		return listFor;
	}
	
	/**
	 * 据城市信息编号取得城市基本信息
	 * @param cityId
	 * @return
	 */
	public Addr getAddr(int cityId) {
		// Returns an Addr with default fields when cityId matches no row.
		Addr city = new Addr();
		SQLiteDatabase sqLiteDatabase = manager.openDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_NAME_+" WHERE id=?", new String[]{
				new StringBuilder().append(cityId).toString()
		});
		while (cursor.moveToNext()) {
			
			city.id = cursor.getInt(cursor.getColumnIndex(COL_ID));
			city.name = cursor.getString(cursor.getColumnIndex(COL_NAME));
			city.level = cursor.getInt(cursor.getColumnIndex(COL_LEVEL));
			city.upid = cursor.getInt(cursor.getColumnIndex(COL_UPID));
		}
		cursor.close();
		sqLiteDatabase.close();
		return city;
	}
	
	/**取得下级的第一项**/
	public Addr getNextLevelFirst(int upid) {
		Addr city = new Addr();
		SQLiteDatabase sqLiteDatabase = manager.openDatabase();
		// "limit 1" with no ORDER BY returns whichever child SQLite yields first.
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_NAME_+" WHERE upid=? limit 1", new String[]{
				new StringBuilder().append(upid).toString()
		});
		while (cursor.moveToNext()) {
			
			city.id = cursor.getInt(cursor.getColumnIndex(COL_ID));
			city.name = cursor.getString(cursor.getColumnIndex(COL_NAME));
			city.level = cursor.getInt(cursor.getColumnIndex(COL_LEVEL));
			city.upid = cursor.getInt(cursor.getColumnIndex(COL_UPID));
		}
		cursor.close();
		sqLiteDatabase.close();
		return city;
	}
	
	public Addr getAddrForName(String cityName){
		Addr city = new Addr();
		SQLiteDatabase sqLiteDatabase = manager.openDatabase();
		// Matches the exact name among level-1 rows only. If several match, the last one read
		// wins.
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_NAME_+" WHERE name=? and level = 1", new String[]{
				cityName
		});
		while (cursor.moveToNext()) {
			
			city.id = cursor.getInt(cursor.getColumnIndex(COL_ID));
			city.name = cursor.getString(cursor.getColumnIndex(COL_NAME));
			city.level = cursor.getInt(cursor.getColumnIndex(COL_LEVEL));
			city.upid = cursor.getInt(cursor.getColumnIndex(COL_UPID));
		}
		cursor.close();
		sqLiteDatabase.close();
		return city;
	}
	public Addr getAddrForNameAndUpid(String cityName,int upId){
		Addr city = new Addr();
		SQLiteDatabase sqLiteDatabase = manager.openDatabase();
		// Matches the name only under the given parent, so names repeated under different parents
		// stay distinct.
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_NAME_+" WHERE name=? and upid = ?", new String[]{
				cityName,new StringBuilder().append(upId).toString()
		});
		while (cursor.moveToNext()) {
			
			city.id = cursor.getInt(cursor.getColumnIndex(COL_ID));
			city.name = cursor.getString(cursor.getColumnIndex(COL_NAME));
			city.level = cursor.getInt(cursor.getColumnIndex(COL_LEVEL));
			city.upid = cursor.getInt(cursor.getColumnIndex(COL_UPID));
		}
		cursor.close();
		sqLiteDatabase.close();
		return city;
	}
	
	public int  quryOrderMsgUnReadNum(int orderId){
		int orderCount=0;
		String sql="";
		// An orderId of 0 counts unread messages across all orders. Either way, only messages
		// whose reciverId is the signed-in member are counted.
		if(orderId==0){
			sql = "select count(*) from "+MSG_ORDER_INFO+" where isRead=0 and reciverId="+HiPigApp.appState.memberInfo.uid;
		}else{
			sql ="select count(*) from "+MSG_ORDER_INFO+" where isRead=0 and orderId="+orderId+" and  reciverId="+HiPigApp.appState.memberInfo.uid;
		}
		
		SQLiteDatabase dbRead = manager.openDatabase();
			Cursor cursor = dbRead.rawQuery(sql, null);
			while(cursor.moveToNext()){
				orderCount = cursor.getInt(cursor.getColumnIndex("count(*)"));		
			}
			if(cursor!=null){
				cursor.close();
				dbRead.close();
			}
		return orderCount;
	}
	
	
	public int  quryOrderMsgCount(int orderId){
		int orderCount=0;
		// Counts every message of the order, read or not, for any receiver.
		String sql ="select count(*) from "+MSG_ORDER_INFO+" where orderId="+orderId;
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		while(cursor.moveToNext()){
			orderCount = cursor.getInt(cursor.getColumnIndex("count(*)"));		
		}
		return orderCount;
	}
	
	public int  quryPrivateMsgUnReadNum(int sendId){
		int count=0;
		String sql="";
		// Three modes. 0 counts unread rows received by the signed-in member, -1 counts every
		// unread row in the table, and any other value counts unread rows from that sendId.
		if(sendId==0){
			sql = "select count(*) from "+PRIVATE_MSG+" where isRead=0 and receiver="+HiPigApp.appState.memberInfo.uid;
		}else if(sendId==-1){
			sql = "select count(*) from "+PRIVATE_MSG+" where isRead=0";
		}else{
			sql = "select count(*) from "+PRIVATE_MSG+" where isRead=0 and sendId="+sendId;
		}
		
	    
		ULogger.i("读取未读私信"+sendId+":"+sql);
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		while(cursor.moveToNext()){
			count = cursor.getInt(cursor.getColumnIndex("count(*)"));		
		}
		if(cursor!=null){
            cursor.close();
            dbRead.close();
       }
		return count;
	}
	
	public boolean quryPrivateMsgUnRead(){
		boolean temp = false;
		int count=0;
		// True when any unread private message exists at all, for any member or sender.
		String sql ="select count(*) from "+PRIVATE_MSG+" where isRead=0";
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				count = cursor.getInt(cursor.getColumnIndex("count(*)"));		
			}
			cursor.close();
			dbRead.close();
			if(count>0){
				temp = true;
			}else{
				temp = false;
			}
		}
		return temp;
	}
	
	
	
	public void setOrderMsgUnReadNum(int orderId){
		// Marks every message of the order as read. No count is stored anywhere.
		String sql= "update "+MSG_ORDER_INFO+" set isRead=1 where orderId="+orderId;
		SQLiteDatabase dbRead = manager.openDatabase();
		dbRead.execSQL(sql);
		dbRead.close();
	}
	
	
	public void setPrivateMsgUnReadNum(int uid){
		// Marks every private message with this uid as read, whatever its mid.
		String sql= "update "+PRIVATE_MSG+" set isRead=1 where uid="+uid;

		ULogger.i("将未读私信标记为已读:"+sql);
		SQLiteDatabase dbRead = manager.openDatabase();
		dbRead.execSQL(sql);
		dbRead.close();
	}
	
	public BBUserInfo getBBUserInfo(int sendid){
		BBUserInfo info = new BBUserInfo();
		// Not scoped to a member. sendid is set only when a row matches, and with several rows the
		// last one's name and picture win.
		String sql = "select * from "+BB_USER_INFO+" where sendId="+sendid;
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				String img = cursor.getString(cursor.getColumnIndex("img"));
				String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
				info.img = img;
				info.nickname = nickname;
				info.sendid = sendid;
			}
			cursor.close();
			dbRead.close();
		}
		return info;
	}
	
	public void deleteBBUserInfoAndMsg(int sendid){
		deleteBBUserInfoByUid(sendid);
		// The unread count must be taken before deletePrivateByUid runs; once the rows are gone
		// the query returns 0 and nothing is subtracted. The count matches rows by sendId, while
		// the delete matches rows by uid.
		MainTabActivity.unreadPrivateMsgCount = MainTabActivity.unreadPrivateMsgCount-dbHelper.quryPrivateMsgUnReadNum(sendid);
		deletePrivateByUid(sendid);
	}
	public void deleteBBUserInfoByUid(int sendid){
		// Removes this sender's summary rows for every member stored on the device.
		String sql = "delete from "+BB_USER_INFO+" where sendId="+sendid;
		SQLiteDatabase db = manager.openDatabase();
		db.execSQL(sql);
		db.close();
	}
	
	public void deleteOrderMsgInfoByUniq(String uniq){
		// Removes every order message carrying this uniq.
		String sql = "delete from "+MSG_ORDER_INFO+" where uniq=?";
		SQLiteDatabase db = manager.openDatabase();
		db.execSQL(sql, new Object[]{uniq});
		db.close();
	}
	
	
	public boolean hasPriviteByUniq(String uniq){
		// Same uniq count as IsHaveImgPrivate, again regardless of contentType.
		String sql = "select count(*) from "+PRIVATE_MSG+" where uniq=?";
		int count=0;
		boolean temp = false;
		SQLiteDatabase dbRead = manager.openDatabase();
		Cursor cursor = dbRead.rawQuery(sql, new String[]{String.valueOf(uniq)});
		if(cursor!=null){
			while (cursor.moveToNext()) {
				count = cursor.getInt(cursor.getColumnIndex("count(*)"));
			}
		}
		
		if(count>0){
			temp = true;
		}
		return temp;
	}
	
	
	public void deletePrivateByUniq(String uniq){
		// Removes every private message carrying this uniq.
		String sql = "delete from "+PRIVATE_MSG+" where uniq=?";
		SQLiteDatabase db = manager.openDatabase();
		db.execSQL(sql, new Object[]{uniq});
		db.close();
	}
	
	public void deletePrivateByUid(int uid){
		// Removes all private messages with this uid, read or unread, for any mid.
		String sql = "delete from "+PRIVATE_MSG+" where uid="+uid;
		SQLiteDatabase db = manager.openDatabase();
		db.execSQL(sql);
		db.close();
	}
	
	
	/**
	 * 按等级、上级编号或上级名称取得地址列表
	 * @param level
	 * @param uid 上级编号
	 * @param name 上级名称
	 * @return
	 */
	public List<Addr> getAddrList(int level,int uid,String name) {
		String sql="";
		String[] args = null;
		List<Addr>list = new ArrayList<Addr>();
        // Branches are checked in order: level 1 lists all top-level rows, a nonzero uid lists
        // that parent's children, and otherwise rows at the given level under the parent named
        // name are listed.
        if(level == 1){
        	sql = "select * from someTable where level=1";
        	
        }else if(uid !=0){
        	sql = "select * from someTable where upid="+uid;

        }else if(uid ==0 ){
        	// If several rows share the parent name, the scalar subquery uses only the first one.
        	// A null name is bound as the text "null".
        	sql = "select * from someTable where level="+level+" and upid=(select addrID from someTable where name=?)";
        	args = new String[]{String.valueOf(name)};
        	
        }
		// Reads from the SQLdm database, not the manager's. If it fails to open, the method
		// returns an empty list.
		SQLdm sqLdm = new SQLdm();
		SQLiteDatabase dbRead = sqLdm.openDatabase(HiPigApp.instance);
		if(dbRead!=null){
			Cursor cursor = dbRead.rawQuery(sql, args);
			if(cursor!=null){
				while(cursor.moveToNext()){
					Addr addr = new Addr();
					// In this database the id column is addrID, not the id column that the
					// district lookups above read.
					addr.id = cursor.getInt(cursor.getColumnIndex("addrID"));
					addr.name = cursor.getString(cursor.getColumnIndex("name"));
					addr.level = cursor.getInt(cursor.getColumnIndex("level"));
					addr.upid = cursor.getInt(cursor.getColumnIndex("upid"));
					ULogger.d(""+addr.toString());
					list.add(addr);
				}
				cursor.close();
				dbRead.close();
			}
			
		}
		return list;
	}
	
}
