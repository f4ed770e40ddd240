/*
 * Splash screen that starts the app. onCreate sends the update check, calls initLocation and
 * startLocation, loads preferences and starts database setup on a thread. After one second,
 * IntroduceRedirectTask either opens the introduction or calls checkAutoLogin. Startup ends in
 * enterApp, which opens MainTabActivity and finishes only if no update dialog is showing and this
 * activity is on top; otherwise it marks itself so onResume retries. A logged-in entry also starts
 * the connector and timer and fetches the Alipay status.
 */
package com.pelriza.bibi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.baidu.location.LocationClient;
import com.pelriza.bibi.activity.AppActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ApkInfo;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.List;

public class HiPigActivity extends AppActivity {
	SharedPreferencesUtil prefs;

	HiPigApp app;

	public LocationClient locationClient2 = null;

	String address;

	private ActivityManager activityManager;
	private List<ActivityManager.RunningTaskInfo> runningTasks;

	private boolean waitingForForeground = false;

	public static String loadingText = "正在加载……";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The update request is sent first so that its reply can show the update dialog before the
		// splash delay ends; enterApp holds back while that dialog shows.
		checkUpdate();
		initLocation();
		startLocation();

		setContentView(R.layout.welcome);

		FileCenter.createImgFiles(this);

		// initData must run before scheduleSplash because it sets prefs, which
		// IntroduceRedirectTask reads when the delayed task fires.
		initData();

		scheduleSplash();
	}

	// 纬度和经度
	public static double latitude = 0.0;
	public static double longitude = 0.0;
	public static String cityName = "";
	public static String addressName = "";
	public static float radius;

	/**
	 * Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9", and the initial
	 * values give "0.0,0.0".
	 */
	public static String getLocationText() {
		return longitude + "," + latitude;
	}

	@Override
	protected void onResume() {
		if (waitingForForeground) {
			enterApp();
		}
		super.onResume();
	}

	// 当前最上层的Activity是否为本页面
	private boolean isOnTop() {

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for only the top task and compares the simple class name, so a top activity named
		// com.x.HiPigActivity yields "HiPigActivity" after the last dot.
		runningTasks = activityManager.getRunningTasks(1);
		String topClassName = runningTasks.get(0).topActivity.getClassName();
		int lastDot = topClassName.lastIndexOf(".");
		String activityName = topClassName.substring(lastDot + 1);
		if (activityName.equals("HiPigActivity")) {
			return true;
		}

		return false;
	}

	/**
	 * 检查更新
	 */
	@Override
	public void checkUpdate() {
		new MemberRequest(this).checkUpdate()
				.setCallback(new ApkInfoCallback(this)).execute();
	}

	void handleUpdateResult(Object result) {
		try {
			if(result!=null){
				ApkInfo info = (ApkInfo) result;
				if (info.state == 1) {
					showUpdateDialog(info);
					// Executing this callback calls enterApp, which resumes the startup that the
					// showing dialog held back.
					setCallback(new EnterAppCallback(this));
				}
				SharedPreferencesUtil.getInstance().setNewApkInfo(info);
			}
		} catch (Exception e) {
			ULogger.e(e);
		}
	}

	
	final void checkAutoLogin() {
		if (SharedPreferencesUtil.getInstance().isCheckAuto()) {
			String[] values = SharedPreferencesUtil
					.getInstance().getMember();
			// Stored member values are read by position, 0 to 4: uid, name, password (kept empty),
			// third-party id, third-party type. A bad number throws from parseInt.
			if (values != null && values.length > 0) {
				MemberInfo member = new MemberInfo();
				member.uid = Integer.parseInt(values[0]);
				member.memberName = values[1];
				member.password = values[2];
				member.thridId = values[3];
				member.thridType = Integer.parseInt(values[4]);
				HiPigApp.appState.memberInfo = member;
				HiPigApp.appState.setLoggedIn(true);
				enterApp();
			} else {
				HiPigApp.appState.setLoggedIn(false);
				enterApp();
			}
		} else {
			HiPigApp.appState.setLoggedIn(false);
			enterApp();
		}
	}

	final void enterApp() {
		// While an update dialog is on screen, entry is deferred to the callback registered in
		// handleUpdateResult.
		if (!isUpdateDialogShowing()) {
			if (isOnTop()) {
				Intent it = new Intent(this, MainTabActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(it);

				if(HiPigApp.appState.isLoggedIn()){
					((HiPigApp)getApplication()).startConnector();
					((HiPigApp)getApplication()).startTimer();
					fetchAlipayStatus();
				}
				
				finish();
			}
		}
		// If another activity covers this one, entry did not happen; the flag makes onResume call
		// enterApp again.
		if (!isOnTop()) {
			waitingForForeground = true;
		}
	}

	private void fetchAlipayStatus(){
		new MemberRequest(this)
		.getFinances()
		.setCallback(new AlipayStatusCallback(this))
		.execute();
	}

	private void initData() {
		DataUtil.getWithHeigh(this);
		// 读取配置信息
		prefs = SharedPreferencesUtil.getInstance();
		new Thread(new DbInitTask(this)).start();
	}

	private void scheduleSplash() {

		// 延迟1秒后进入引导页或自动登录
		new Handler().postDelayed(new IntroduceRedirectTask(this), 1000L);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog and consumes the key; every other key returns false without
		// calling super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				DataUtil.showExitDialog(this);
				return true;
			}
		}
		return false;
	}

}
