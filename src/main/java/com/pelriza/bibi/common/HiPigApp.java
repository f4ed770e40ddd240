/*
 * Application subclass that owns process-wide state: the singleton instance, the shared AppState
 * with member info, unread slots and timestamps, a 50-thread pool and a list of network tasks.
 * onCreate starts a background HandlerThread, registers three broadcast receivers and keeps them
 * in appState.receiverMap, and installs the crash handler. Version info and the default text are
 * loaded only when external storage is ready. Baidu SDK setup, the connector service, the
 * 30-second polling timer, update checks and APK download and install run only when a caller
 * invokes the matching method.
 */
package com.pelriza.bibi.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;
import com.baidu.mapapi.SDKInitializer;
import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.R;
import com.pelriza.bibi.request.IndexRequest;
import com.pelriza.bibi.request.NetBuilder;
import com.pelriza.bibi.request.NetTask;
import com.pelriza.bibi.request.NetTaskManager;
import com.pelriza.bibi.activity.AppActivity;
import com.pelriza.bibi.entity.Info;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.entity.MsgUnread;
import com.pelriza.bibi.entity.PartyBaseInfo;
import com.pelriza.bibi.net.JoinInfoHandler;
import com.pelriza.bibi.socket.ConnectorService;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileUtil;
import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ULogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HiPigApp extends Application implements Constants {
	/**
	 * A plain Handler; onCreate builds it on workerThread's looper, so messages posted to it run
	 * off the main thread.
	 */
	public class HandlerWorker extends Handler {

		public HandlerWorker() {
			super();
		}

		public HandlerWorker(Looper looper) {
			super(looper);
		}

	}

	public class LocationNotifyListener extends BDNotifyListener {
		@Override
		public void onNotify(BDLocation mlocation, float distance) {
		}
	}

	/**
	 * Reads one slot directly with no bounds check, so an index outside resultSlots throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getMsgFlag(int index) {
		return appState.resultSlots[index];
	}

	public static final MemberInfo getMemberInfo() {
		return appState.memberInfo;
	}

	/**
	 * Looks only at slots 0 to 4, so counts in later slots are not checked, and resultSlots must
	 * hold at least five entries.
	 */
	public static boolean hasUnreadMsg() {
		boolean has = false;
		for (int i = 0; i < 5; i++) {
			if (appState.resultSlots[i] > 0) {
				has = true;
				break;
			}
		}
		return has;
	}

	public static void refreshApp() {
		try {
			new AppActivity().showLoading(false, null, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Accepts indexes from 1 to length minus 1. Slot 0 and out-of-range indexes are only logged,
	 * so slot 0 can't be cleared here.
	 */
	public static void resetMsgFlag(int index) {
		if (index <= 0 || index >= appState.resultSlots.length) {
			ULogger.e("HiPigApp.resetMsgFlag-->错误的消息类型");
		} else {
			appState.resultSlots[index] = 0;
		}
	}

	public static String defaultText;

	/**
	 * Buckets the screen width in pixels: 320 or less gives -1, 540 or more gives 1, and anything
	 * between (e.g. 480) gives 0.
	 */
	public static final int getScreenSizeType() {
		DisplayMetrics dm = instance.getDisplayMetrics();
		if (dm.widthPixels <= 320) {
			return -1;
		} else if (dm.widthPixels >= 540) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Keeps slots 1 to 11 from moving backwards: with 500 stored, 400 is ignored and 600 replaces
	 * it.
	 */
	public void updateTimestamp(int index, long time) {
		if (index > 0 && index < 12) {
			if (appState != null && appState.timeSlots[index] < time) {
				appState.timeSlots[index] = time;
			}
		}
	}

	/**
	 * 发送广播
	 */
	public void sendTimerBroadcast(String what, String key) {
		// The key is appended to the action, so a receiver must register for the full suffixed
		// action to get this broadcast.
		Intent intent = new Intent("com.pelriza.hipig.test.timer" + key);
		intent.putExtra("need", what);
		sendBroadcast(intent);
	}

	public static HiPigApp instance;
	/**
	 * The server time of the last successful reply ("mktime"), sent back with each request.
	 */
	public static String serverTime = "0";
	public static final String APP_NAME_ENPTY = "昵称不能为空";
	private Activity currentActivity;
	public static final String SHARED_PREF_NAME = "share";
	private static final int TIMER_PERIOD_MS = 30000;
	public static String defaultValue = "0";


	public static final int DEFAULT_PAGE_SIZE = 25;
	/**
	 * Filled in by the static block with a fixed pool of 50 threads that every caller shares.
	 */
	public static final ExecutorService threadPool;
	public static final ArrayList<NetTask> netTasks = new ArrayList<NetTask>();
	Dialog progressDialog;
	Dialog alertDialog;
	TextView overlayText;
	TextView subtitleText;
	TextView messageText;
	Button positiveButton;
	Button negativeButton;
	Button neutralButton;

	public static final AppState appState = new AppState();// App全局的状态信息对象

	public static Timer timer;
	public HandlerThread workerThread = null;
	public HandlerWorker handlerWorker = null;
	public String signatureHash = "3C64B3817F35954F36B733D1ED9F0D53F6B11740";
	public List<PartyBaseInfo> partyList;
	boolean firstRun = true;
	int startCount = 0;

	/**
	 * Setting instance here makes it available before onCreate runs; onCreate assigns it again.
	 */
	public HiPigApp() {
		instance = this;
	}

	static {
		threadPool = Executors.newFixedThreadPool(50);
	}

	public final void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
		this.setupDefaults();
	}

	final Activity getCurrentActivity() {
		return currentActivity;
	}

	private void setupDefaults() {
	}

	/**
	 * Indexes outside 1 to 11 give 0 rather than throwing.
	 */
	public long getTimestamp(int index) {
		if (index > 0 && index < 12) {
			return appState.timeSlots[index];
		}
		return 0;
	}

	/**
	 * Stores the caller's array itself, so the caller's later writes change the flags seen here;
	 * hasUnreadMsg needs at least five entries.
	 */
	public void setMsgFlags(int[] flags) {
		appState.resultSlots = flags;

	}

	private static DBHelper dbHelper;

	/**
	 * dbHelper is fetched lazily once and then reused by both address lookups.
	 */
	public String[] getDetailAddress(int id) {
        if (dbHelper == null) {
            dbHelper = DBHelper.getDbHelper();
        }
        return dbHelper.getDetailAddr(id);
    }

    public HashMap<Integer, String> getAddrMap(int id) {
        if (dbHelper == null) {
            dbHelper = DBHelper.getDbHelper();
        }
        return dbHelper.getAddrMap(id);
    }

	/**
	 * @return 本地存储的密码
	 */
	public String getSavedPassword() {

		// Gives null when no password has been saved.
		return getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).getString("PSW", null);

	}
	/**
	 * 保存密码
	 *
	 */
	public void savePassword(String password) {

		// Uses the same "PSW" key as saveCredentials, so whichever call runs last wins.
		getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit().putString("PSW", password)
				.commit();

	}
	/**
	 * Replaces the member with a fresh object; code still holding the old reference keeps the old
	 * data.
	 */
	public void resetMemberInfo() {
        MemberInfo memberInfo = new MemberInfo();
        appState.memberInfo = memberInfo;
	}

	/**
	 * 保存用户名和密码
	 *
	 */
	public void saveCredentials(String username, String password) {
		// Both puts go through one editor, so the single commit at the end writes the name and
		// password together.
		SharedPreferences.Editor ed = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit();
		ed.putString("UNAME", username);
		ed.putString("PSW", password).commit();
	}

	/**
	 * Keeps the logged-in member in the preferences that the next start logs in with.
	 */
	public void saveMember(Context context) {
		// Reads the member from appState, so call it after the member's fields are filled in.
		MemberInfo member = appState.memberInfo;
		SharedPreferencesUtil.getInstance().saveSPMember(member.uid, member.memberName,
				member.password, member.thridId, member.thridType);
	}

	public void hideKeyboard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * The cast truncates: density 1.5 and 15 dp give 22.5, stored as 22.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		return (int) (displaymetrics.density * dp);
	}

	public DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}

	public final void addOverlayText(Activity activity, String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		activity.addContentView(textView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	boolean checkSDCard() {
		boolean ready = false;
		String status = Environment.getExternalStorageState();
		// A shared (MEDIA_SHARED) state also counts as ready, besides mounted.
		if (status.equals(Environment.MEDIA_MOUNTED)
				|| status.equals(Environment.MEDIA_SHARED)) {
			ready = true;
			Logger.i("tag", "HiPigApp.checkSDCard-->外部存储器准备就绪");
		} else {
			ULogger.e("HiPigApp.checkSDCard-Environment.getExternalStorageState->"
					+ Environment.getExternalStorageState());
			ready = false;
		}
		return ready;
	}

	/**
	 * Each receiver is also kept in appState.receiverMap under a fixed key. The off_line filter
	 * matches the action sendOffLineBroadcast sends, so that method reaches timeoutReceiver.
	 */
	public void registerReceivers() {
		SystemMsgReceiver msgReceiver = new SystemMsgReceiver(this);
		this.registerReceiver(msgReceiver, new IntentFilter("com.pelriza.hipig.request.msg"));
		appState.receiverMap.put("unreadmsg", msgReceiver);

		ConnectTimeoutReceiver timeoutReceiver = new ConnectTimeoutReceiver(this);
		this.registerReceiver(timeoutReceiver, new IntentFilter(
				"com.pelriza.hipig.app.off_line"));
		appState.receiverMap.put("offline", timeoutReceiver);

		SelfUnregisterReceiver updateReceiver = new SelfUnregisterReceiver(this);
		this.registerReceiver(updateReceiver, new IntentFilter("com.pelriza.update"));
		appState.receiverMap.put("update", updateReceiver);
	}

	private void initAppInfo() {
        loadVersionInfo();
        defaultText = instance
                .getResources().getString(R.string.noset);
    }

	@Override
	public void onTerminate() {
		super.onTerminate();
		// On terminate, releases every pending network task and clears the shared task list before
		// removing all notifications.
		NetTaskManager.getInstance().releaseAll();
		netTasks.clear();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
				.cancelAll();
	}

	@Override
	public void onCreate() {

		super.onCreate();
		HiPigApp.instance = this;
		workerThread = new HandlerThread("DatanAgentRunnable");
		// The thread must be started before getLooper, which gives null for a thread that isn't
		// alive.
		workerThread.start();
		handlerWorker = new HandlerWorker(workerThread.getLooper());
		registerReceivers();
		CrashHandler.getInstance().install(this);
		// When storage isn't ready only a toast is shown, and initAppInfo is skipped, so
		// appVersion and defaultText keep their earlier values.
		if (checkSDCard()) {
			initAppInfo();
		} else {
			Toast.makeText(this, "外部存储器不可用!系统退出!!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public void initBaiduSdk() {
		SDKInitializer.initialize(this.getApplicationContext());
	}

	public void startConnector() {
		ULogger.d("startConnectorService");
		startService(new Intent(this, ConnectorService.class));
	}

	public void stopConnector() {
		ULogger.d("stopConnectorService");
		// The connector's own release runs before the service is stopped.
		ConnectorService.release();
		stopService(new Intent(this, ConnectorService.class));
	}

	public void startTimer() {
		try {
			// A daemon timer runs LoadInfoTask at once and then every 30000 ms. cancelTimer stops
			// only the timer in the static field, so call it before calling startTimer again.
			timer = new Timer(true);
			timer.scheduleAtFixedRate(new LoadInfoTask(this), 0,
					TIMER_PERIOD_MS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 通过未读消息的多少计算并更新内存中的未读消息的数量 */
	void updateUnreadCounts(Info info) {
		// Adds up the four unread counts and updates the shared fields only when the total
		// changes. For example, apply 1, invite 2, msg 0 and chat 3 give a total of 6, a chat
		// count of 3 and a notice count of 3.
		MsgUnread msgUnread = info.getMsgUnread();
		int unReadMsg = msgUnread.getApplymsg() + msgUnread.getInvitemsg()
				+ msgUnread.getMsg() + msgUnread.getSingleChatMsg();
		if (AppConstants.unreadFlag != unReadMsg) {
			Intent intent = new Intent("com.hipigo.unReadMsg");
			AppConstants.unreadFlag = unReadMsg;
			AppConstants.unreadSingleChatMsg = msgUnread.getSingleChatMsg();
			AppConstants.unreadNoticeMsg = msgUnread.getApplymsg()
					+ msgUnread.getInvitemsg() + msgUnread.getMsg();
		}
	}

	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
	}

	public void sendOffLineBroadcast() {
		sendBroadcast(new Intent("com.pelriza.hipig.app.off_line"));
	}

	public void loadVersionInfo() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(HiPigActivity.class.getPackage().getName(), 0);
			appState.appVersion.code = info.versionCode;
			appState.appVersion.version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除过期的缓存
	 */
	public void cleanOldCache() {
		// Deletes entries whose last modified time is more than ONE_WEEK_MILLIS (from Constants)
		// ago. File.delete leaves non-empty subfolders in place.
		File dir = new File(FileUtil.getCacheTempDir());
		if (dir.exists() && dir.isDirectory()) {
			File[] oldFiles = dir.listFiles();
			if (oldFiles != null) {
				//目前使用一周的缓存
				long now = new Date().getTime();
				for (File oldFile : oldFiles) {
					if (now - oldFile.lastModified() > ONE_WEEK_MILLIS) {
						oldFile.delete();
					}
				}
			}
		}
	}


	void loadJoinInfo() {
		// Runs the join-info request with JoinInfoHandler handling the reply and JoinInfoCallback
		// receiving the result.
		new IndexRequest(this).getJoinInfo()
				.setHandler(new JoinInfoHandler("Joininfo"))
				.setCallback(new JoinInfoCallback(this)).execute();
	}

	public void checkUpdate(final boolean quiet) {
		new IndexRequest(this).updateSystem()
				.setCallback(new UpdateCheckCallback(this, quiet)).execute();
	}

	public void downloadApk(Context context) {
		// The spinner is shown before the request starts, and DownloadCallback is given that
		// dialog and the context.
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setTitle("正在下载");
		pd.setMessage("请稍候...");
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.show();

		new IndexRequest(this).setDownloadPath(appState.newVersion.getPath())
				.setCallback(new DownloadCallback(this, pd, context)).execute();
	}

	protected void promptInstall(Context context) {
		new AlertDialog.Builder(context).setTitle("下载完成").setMessage("是否安装新的应用")
				.setPositiveButton("确定", new ExitClickListener(this, context))
				.setNegativeButton("取消", new DismissClickListener(this)).create()
				.show();
	}

	// 执行安装
	public void installApk(Context context) {
		// The APK path is worked out from appState.newVersion's path, so newVersion must still be
		// the version that downloadApk fetched.
		String APK_CACHE_NAME = FileUtil.getApkCacheName(NetBuilder.toApiUrl(appState.newVersion.getPath()));
		DataUtil.getToast(APK_CACHE_NAME);
		File apk = new File(APK_CACHE_NAME);
		// The install screen opens only when the downloaded archive passes the signature check
		// below.
		if (!isSignedLikeThisApp(apk)) {
			DataUtil.getToast("安装包校验失败");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private boolean isSignedLikeThisApp(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// getPackageArchiveInfo gives null for a file that can't be parsed, and an archive with no
		// signatures is rejected as well.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Passes only when the package name matches this app and both signature arrays are
			// equal element by element, in order.
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获得当前版本号
	 * */
	public static String getVersionName(Context context) {
		// Gives an empty string when the package lookup fails.
		String version = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					HiPigActivity.class.getPackage().getName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.i("tag", e.getMessage());
		}
		return version;
	}
}
