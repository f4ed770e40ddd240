/*
 * Static Android helpers: activity switching that also records history in ScreenManager, numeric
 * string checks, resizing nested list and grid views to fit their rows, current date and time
 * fields, byte-size text, bitmap scaling, and dp/px conversion. Activity switching depends on the
 * shared isAllowChange flag. Each switch clears the flag, and later switches are ignored until
 * setAllowChange(true) reopens it, which goBackActivity does before it navigates. autoIndex is one
 * process-wide counter.
 */
package com.pelriza.bibi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CommUtil {
	/**
	 * Gate for changeActivity: cleared by every switch it performs, reopened only through
	 * setAllowChange(true).
	 */
	private static boolean isAllowChange = true;
	/**
	 * Next value handed out by getAutoAddition.
	 */
	private static int autoIndex = 0;

	public static boolean isAllowChange() {
		return isAllowChange;
	}
	public static void setAllowChange(boolean isAllowChange) {
		CommUtil.isAllowChange = isAllowChange;
	}

	//切换activity
	public static void changeActivity(Activity activity,
			Class<?> vClass,Bundle bundle,boolean isBack,int type)
	{
		// While the flag is false the whole call is a no-op, so a second switch before the flag is
		// reset does nothing.
		if(CommUtil.isAllowChange()){
			CommUtil.setAllowChange(false);  
			Intent intent = new Intent(activity, vClass);
			if (bundle!=null) {
				intent.putExtras(bundle);
			}
			// CLEAR_TOP removes any activities above an existing instance of vClass in the task,
			// and the current activity is finished either way.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			// type picks how ScreenManager's class history changes; isBack true means the current
			// class is not pushed. Any other type, such as the -1 from goBackActivity, leaves
			// history untouched.
			switch (type) {
			case 0://压入栈
				if (!isBack) {
					ScreenManager.getScreenManager().pushActivityClass(activity.getClass());
				}
				break;

			case 1://清空其他全部压入当前Activity
				ScreenManager.getScreenManager().popAllActivityClass();
				if (!isBack) {
					ScreenManager.getScreenManager().pushActivityClass(activity.getClass());
				}
				break;

			case 2://清空vClass以上的所有Activity
				// If vClass is already recorded, history is popped through
				// popAllActivityIncludeOne instead of pushing the current class.
				if (!ScreenManager.getScreenManager().isExist(vClass)) {
					if (!isBack) {
						ScreenManager.getScreenManager().pushActivityClass(activity.getClass());
					}
				}else {
					ScreenManager.getScreenManager().popAllActivityIncludeOne(vClass);
				}
				break;

			case 3://清除全部Activity，再压入当前Activity
				// If the current class is already recorded, everything but it is popped; on a back
				// move it is popped too.
				if (!ScreenManager.getScreenManager().isExist(activity.getClass())) {
					if (!isBack) {
						ScreenManager.getScreenManager().pushActivityClass(activity.getClass());
					}
				}else {
					ScreenManager.getScreenManager().popAllActivityExceptOne(activity.getClass());
					if (isBack) {
						ScreenManager.getScreenManager().popActivityClass(activity.getClass());
					}
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Same switch with no extras.
	 */
	public static void changeActivity(Activity activity,
			Class<?> vClass,boolean isBack,int type)
	{
		changeActivity(activity, vClass,null, isBack, type);
	}

	//清除activity栈历史记录
	public static void clearActivityHistoryAfterNum(int n){
		ScreenManager.getScreenManager().popAllActivityExceptNum(n);
	}

	//退到上一层的activity
	public static void goBackActivity(Activity activity)
	{
		// The class on top of ScreenManager's history is the target. The flag is forced open so
		// the switch is not blocked, type -1 keeps changeActivity from touching history, and the
		// target is then popped here. A null class does nothing.
		Class<?> vClass = ScreenManager.getScreenManager().currentActivityClass();
			if (vClass!=null) {
				CommUtil.setAllowChange(true);
				changeActivity(activity, vClass, true, -1);
				ScreenManager.getScreenManager().popActivityClass(vClass);
			}
	}

	//Auto int++设置
	public static void setAutoAddition(int value){ autoIndex = value; };
	/**
	 * Post-increment: after setAutoAddition(5), calls return 5, 6, 7.
	 */
	public static int getAutoAddition(){ return autoIndex++; }

	/**检测String是否是整数*/
	public static boolean isInteger(String str) {
		boolean flag = false;
		try {
			// No trimming, so " 12" is false and "+5" is true; null also lands in the catch and
			// gives false.
			Integer.parseInt(str);
			flag = true;
		} catch (NumberFormatException e) {
			flag = false;
		}
		return flag;
	}

	/**检测String是否是小数*/
	public static boolean isDouble(String str) {
		boolean flag = false;
		try {
			Double.parseDouble(str);
			// Parsing alone is not enough; a dot is required, so "3." is true but "1e5" and "12"
			// are false.
			if (str.contains(".")) flag = true;
		} catch (NumberFormatException e) {
			flag = false;
		}
		return flag;
	}

	/**检测String是否是数字*/
	public static boolean isNumber(String str) {
		boolean flag = false;
		if (isInteger(str) || isDouble(str)) {
			flag = true;
		}
		return flag;
	}
	
	/**String转Int*/
	public static int StringToInt(String str){
		// -1 is returned for null, blank or non-integer text, and also for a real "-1". Text is
		// trimmed first, so " 42 " gives 42.
		int num = -1;
		if (null != str) {
			String text = str.trim();
			if (text != null && !text.equals("")) {
				if (isInteger(text)) {
					num = Integer.parseInt(text);
				}
			}
		}
		return num;
	}

	/**适用于list嵌套list时列表的高度重新规范*/
	public static void updataListViewHeight(ListView listView,SimpleAdapter adapter){
		if(adapter == null || listView==null){
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// measure(0,0) sizes each row unconstrained. For example, 3 rows of 40px with a 2px
			// divider give 120 + 2×2 = 124.
			listItem.measure(0,0);
			totalHeight += listItem.getMeasuredHeight();
		}
		//获取listivew的布局参数
		ViewGroup.LayoutParams levelLayoutParams = listView.getLayoutParams();

		levelLayoutParams.height = (listView.getDividerHeight()*(adapter.getCount()-1))+totalHeight;
		listView.setLayoutParams(levelLayoutParams);
	}

	/**适用于list嵌套list时列表的高度重新规范*/
	public static void expandListView(BaseAdapter adapter,ListView listView){
		int itemCount = adapter.getCount();
		int totalHeight = 0;
		for (int i = 0; i < itemCount; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0,0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = listView.getLayoutParams();
		// Unlike updataListViewHeight, the list's top and bottom padding are added, and there is
		// no null guard.
		lp.height = totalHeight 
				+ (listView.getDividerHeight()*(adapter.getCount()-1)) 
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		listView.setLayoutParams(lp);
	}

	/**适用于list嵌套grid时列表的高度重新规范*/
	public static void expandGridView(BaseAdapter adapter,GridView gridView,int numColumns){
		// Integer ceiling of count/numColumns: 7 items in 3 columns give (7+2)/3 = 3 rows.
		int rows = (adapter.getCount() + (numColumns - 1))/numColumns;
		// Skips an empty adapter, where getView(0) would have no item.
		if(rows!=0){
			ViewGroup.LayoutParams lp = gridView.getLayoutParams();
			View gv = adapter.getView(0, null, gridView);
			gv.measure(0,0);
			// Every row is taken to be as tall as item 0, and no spacing between rows is added.
			lp.height = rows * gv.getMeasuredHeight();
			gridView.setLayoutParams(lp);
		}
	}

	/**获取年份*/
	public static int getYear(){
		Calendar ca = Calendar.getInstance();
		return ca.get(Calendar.YEAR);	
	}

	/**获取月*/
	public static int getMonth() {  
		Calendar ca = Calendar.getInstance(); 
		// Calendar.MONTH is zero-based, so 1 is added to give 1–12.
		return ca.get(Calendar.MONTH) + 1; 
	}  

	/**获取天*/
	public static int getDate() {  
		Calendar ca = Calendar.getInstance(); 
		return ca.get(Calendar.DATE); 
	}  

	/**获取分*/
	public static int getMinute() {  
		Calendar ca = Calendar.getInstance(); 
		return ca.get(Calendar.MINUTE); 
	}  

	/**获取时*/
	public static int getHour() {  
		Calendar ca = Calendar.getInstance(); 
		return ca.get(Calendar.HOUR_OF_DAY); 
	}  

	/**获取秒*/
	public static int getSecond() {  
		Calendar ca = Calendar.getInstance(); 
		return ca.get(Calendar.SECOND); 
	} 

	/**简单的字符串拼接*/
	public static String getDateHMS(){
		// No zero padding and no seconds: March 5 at 09:07 gives "3-5 9:7".
		return ""+getMonth()+"-"+getDate()+" "+getHour()+":"+getMinute();
	}
	
	/**将Byte[]类型大小的size转换成String类型,1024->1K ,1048576->1M*/
	public static String SizeToString(long size)
	{
		double M_byte = 1024*1024;
		//M
		if (size/M_byte >= 1) {
			DecimalFormat df = new DecimalFormat("#,###.##");
			return df.format(size/M_byte)+"M";
		}
		//K
		float K_byte = 1024;
		if (size/K_byte >= 1) {
			DecimalFormat df = new DecimalFormat("#,###.##");
			return df.format(size/K_byte)+"K";
		}else {
			DecimalFormat df = new DecimalFormat("#,###.##");
			return df.format(size)+"B";
		}
	}

	/**
	 * 调整bitmap大小，原bitmap会被回收
	 * @param context
	 * @param bitmap
	 * @param width 要缩放的宽度
	 * @param height  要缩放的高度
	 * @return 新的bitmap
	 */
	public static Bitmap changeImage(Context context,Bitmap bitmap,int width,int height)
	{
		int imgHeight = bitmap.getHeight();
		int imgWidth = bitmap.getWidth();
		float wZoom=(float)width/imgWidth;
		float hZoom=(float)height/imgHeight;
		Matrix matrix = new Matrix();
		// The larger factor is used so the result covers both targets with its aspect ratio kept.
		// For example, 200×100 toward 100×100 gives wZoom 0.5 and hZoom 1, so it scales by 1 to
		// 200×100.
		if (wZoom>hZoom) {
			matrix.postScale(wZoom, wZoom);
		}else {
			matrix.postScale(hZoom, hZoom);
		}

		Bitmap newBitmap = Bitmap.createBitmap(
				bitmap, 0, 0, imgWidth, imgHeight, matrix, true);
		// createBitmap may hand back the source itself when no scaling is needed
		if (newBitmap != bitmap) {
			// After this the caller's original bitmap must not be used.
			bitmap.recycle();
		}
		return newBitmap;
	}

	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */  
	public static int dip2px(Context context, float dpValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		// Adding 0.5 rounds to the nearest pixel for positive values: 11dp at density 1.5 gives
		// 16.5 + 0.5, so 17.
		return (int) (dpValue * scale + 0.5f);  
	}  

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */  
	public static int px2dip(Context context, float pxValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		// For example, 25px at density 1.5 gives 16.67 + 0.5, so 17.
		return (int) (pxValue / scale + 0.5f);  
	} 
}
