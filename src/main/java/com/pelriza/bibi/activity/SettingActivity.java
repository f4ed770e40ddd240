/*
 * Shows the settings screen: notification toggles kept in SharedPreferencesUtil, help and terms
 * pages, an update check, feedback, dialing the about number, cache clearing and logout. initViews
 * binds the views and listeners once in onCreate. onResume re-reads the login state and the three
 * stored toggle values each time the screen returns. Clearing and logout first open an
 * ActionSheet, and the user's choice comes back through onClick(int) with action code 10 or 0;
 * clearing then runs ClearCacheTask off the UI thread. The loggedOut flag, set after a logout,
 * makes both the title back button and the hardware back key start MainTabActivity before
 * finishing.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.FileUtil;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.TitleHolder;

import java.io.File;

public class SettingActivity extends AppActivity implements View.OnClickListener,ActionSheet.OnActionSheetSelected
{
	private FrameLayout tiaoliFrame,newApkFrame,aboutFrame,clearFrame;
	private Button cancelBtn;
	private ProgressBar clearProgress;
	private ImageView clearImg,newApkNewImg,newApkLeftImg;
	private TextView aboutPhoneTxt,versionTxt;
	private ToggleButton vibrateToggle,soundToggle,notifyToggle;
	/**
	 * Set only by a confirmed logout; both back paths check it to decide whether to start
	 * MainTabActivity before finishing.
	 */
	private boolean loggedOut=false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		registerActivity(this);
		initViews();
	}
	
	@Override
    protected void onResume() {
        // Login state is read again on every resume, so coming back from LoginTwoActivity hides
        // the login entry and shows the logout button without recreating the screen.
        updateLoginState();
        onStateChanged(SharedPreferencesUtil.getInstance().getTxtSize());
        
        // Both branches load the same three stored values; only the visibility of sound and
        // vibrate differs, so they stay hidden while notifications are off. If a checked state
        // changes here, setChecked fires the listener from initViews, which writes that same value
        // back to storage.
        if (SharedPreferencesUtil.getInstance().getNotifySetting()) {
        	soundToggle.setChecked(SharedPreferencesUtil.getInstance().getSoundSetting());
			vibrateToggle.setChecked(SharedPreferencesUtil.getInstance().getVibrateSetting());
			notifyToggle.setChecked(SharedPreferencesUtil.getInstance().getNotifySetting());
			updateToggleVisibility(true);
    	}else {
    		soundToggle.setChecked(SharedPreferencesUtil.getInstance().getSoundSetting());
			vibrateToggle.setChecked(SharedPreferencesUtil.getInstance().getVibrateSetting());
			notifyToggle.setChecked(SharedPreferencesUtil.getInstance().getNotifySetting());
			updateToggleVisibility(false);
        }
        
        
        MobclickAgent.onResume(this);
        super.onResume();
    }
	
	/**
	 * INVISIBLE rather than GONE keeps the hidden toggles' space in the layout, so the rows do not
	 * shift when notifications are switched.
	 */
	private void updateToggleVisibility(boolean isShow){
		if(isShow){
        	vibrateToggle.setVisibility(View.VISIBLE);
        	soundToggle.setVisibility(View.VISIBLE);
        }else {
        	vibrateToggle.setVisibility(View.INVISIBLE);
        	soundToggle.setVisibility(View.INVISIBLE);
		}
	}
	//设置版本
	public String getVersionName() {
		// Kept only if the package lookup throws; otherwise the result is "v" plus the installed
		// versionName, e.g. versionName 2.3 gives "v2.3".
		String version = "v2.0.1";
		try {
			version = "v"
					+ getPackageManager().getPackageInfo(getPackageName(), 0)
							.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * Called once from onCreate, before the first onResume, which relies on the toggle fields
	 * being assigned here.
	 */
	private void initViews() {
		
		cancelBtn = (Button) findViewById(R.id.setting_cancel_btn);
		clearFrame = (FrameLayout) findViewById(R.id.setting_body_clear_frame);
		clearProgress = (ProgressBar) findViewById(R.id.setting_body_clear_progress);
		clearImg = (ImageView) findViewById(R.id.setting_body_clear_img);
		aboutFrame = (FrameLayout) findViewById(R.id.setting_body_about_linshou_frame);
		aboutPhoneTxt = (TextView) findViewById(R.id.setting_body_about_linshou_phone_txt);
		versionTxt = (TextView) findViewById(R.id.setting_body_about_linshou_version_txt);
		soundToggle = (ToggleButton) findViewById(R.id.prompt_setting_tb_sound);
		vibrateToggle = (ToggleButton) findViewById(R.id.prompt_setting_tb_shake);
		notifyToggle = (ToggleButton) findViewById(R.id.prompt_setting_tb_msg);
		soundToggle
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Each toggle writes its own new state straight to storage as soon as it changes.
				SharedPreferencesUtil.getInstance().setSoundSetting(soundToggle.isChecked());
			}
		});
		
		vibrateToggle
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferencesUtil.getInstance().setVibrateSetting(vibrateToggle.isChecked());
			}
		});
		
		notifyToggle
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The notify switch stores its own value first, then reloads sound and vibrate
				// from storage, so their saved choices survive being hidden and shown again.
				SharedPreferencesUtil.getInstance().setNotifyStting(notifyToggle.isChecked());
				if (notifyToggle.isChecked()) {
					soundToggle.setChecked(SharedPreferencesUtil.getInstance().getSoundSetting());
					vibrateToggle.setChecked(SharedPreferencesUtil.getInstance().getVibrateSetting());
					updateToggleVisibility(true);
				}else {
					soundToggle.setChecked(SharedPreferencesUtil.getInstance().getSoundSetting());
					vibrateToggle.setChecked(SharedPreferencesUtil.getInstance().getVibrateSetting());
					updateToggleVisibility(false);
				}
				
			}
		});
		
		tiaoliFrame = (FrameLayout) findViewById(R.id.about_tiaoli_frame);
		newApkFrame = (FrameLayout) findViewById(R.id.about_newapk_frame);
		newApkNewImg = (ImageView) findViewById(R.id.about_newapk_new_img);
		newApkLeftImg = (ImageView) findViewById(R.id.about_newapk_left_img);
		// A stored new-APK state of exactly 1 shows the "new" badge in place of the arrow image;
		// any other value shows the arrow.
		if (SharedPreferencesUtil.getInstance().getNewApkState() == 1) {
			newApkNewImg.setVisibility(View.VISIBLE);
			newApkLeftImg.setVisibility(View.GONE);
		}else {
			newApkNewImg.setVisibility(View.GONE);
			newApkLeftImg.setVisibility(View.VISIBLE);
		}
		
		versionTxt.setText(""+getVersionName());
		
		aboutFrame.setOnClickListener(this);
		findViewById(R.id.about_help_frame).setOnClickListener(this);
		tiaoliFrame.setOnClickListener(this);
		newApkFrame.setOnClickListener(this);
		findViewById(R.id.setting_body_about_userback_frame).setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		clearFrame.setOnClickListener(this);
		
		// This activity receives the title bar's back and login clicks through onClick(View).
		TitleHolder.setBackLinstener(this, this);
		TitleHolder.setLoginLinstener(this, this);
		
		TitleHolder.setTitleString(this, "设置");
		TitleHolder.setFXVisible(this, false);
		
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// Dispatches on view id. Clear and logout only open a confirmation sheet; the real work
		// happens in onClick(int) after the user confirms.
		switch (v.getId()) {
		case R.id.about_help_frame:
			openWebView(WebViewActivity.ACTION_HELP);
			break;
		case R.id.about_tiaoli_frame:
			openWebView(WebViewActivity.ACTION_TERMS);
			break;
		case R.id.about_newapk_frame:
			//检测更新
			showLoading(true, "", "请稍后……");
			checkUpdate();
			newApkNewImg.setVisibility(View.GONE);
			newApkLeftImg.setVisibility(View.VISIBLE);
			break;
		case R.id.setting_title_right_txt:
			openActivity(LoginTwoActivity.class);
			break;
		case R.id.title_three_back:
			// After a logout, back starts MainTabActivity before finishing, instead of only
			// finishing.
			if (loggedOut) {
				
				Intent mainIntent = new Intent(this, MainTabActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
				finish();
			} else
				finish();
			break;
		case R.id.setting_body_about_userback_frame:
			new FeedbackAgent(SettingActivity.this).startFeedbackActivity();
			break;
		case R.id.setting_body_about_linshou_frame:
			callAboutPhone();
			break;
		case R.id.setting_body_clear_frame:
			// The number passed to showSheet comes back as the action in onClick(int) and
			// onCancel: 10 for clearing, 0 for logout.
			ActionSheet.showSheet(this, this, 10, "将要清除您的全部数据");
			break;
		case R.id.setting_cancel_btn:
			ActionSheet.showSheet(this, this, 0, "确定要注销登录吗？");
			break;
		default:
			break;
		}
	}
	
	private void callAboutPhone() {
		// An empty phone text means nothing is dialed. ACTION_DIAL opens the dialer with the
		// number filled in; if starting it throws, ACTION_CALL is tried with the same number.
		if (!aboutPhoneTxt.getText().toString().equals("")) {
			try{
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:"+aboutPhoneTxt.getText().toString()));
				startActivity(intent);
			}catch (Exception e) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +aboutPhoneTxt.getText().toString())));
			}
		}
	}

	private void openWebView(int type){
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		// WebViewActivity receives the page type in the "action" extra; help and terms each pass
		// their own constant.
		intent.putExtra("action", type);
		startActivity(intent);
	}
	
	private void openActivity(Class<?> target) {
		Intent intent = new Intent(this, target);
		startActivity(intent);
	}

	private void updateLoginState() {
		// Logged in hides the title login entry and shows the logout button; logged out does the
		// reverse, and GONE keeps the hidden button from taking space.
		if (HiPigApp.appState.isLoggedIn()) {
			
			TitleHolder.setLoginVisible(this, false);
			cancelBtn.setVisibility(View.VISIBLE);
			
		} else {
			
			TitleHolder.setLoginVisible(this, true);
			cancelBtn.setVisibility(View.GONE);
		}
	}

	private void onStateChanged(boolean largeText) {

	}


	@Override
	public void onClick(int action) {
		// Runs after the user confirms in the ActionSheet. For 0, updateLoginState runs right
		// after logout so the screen changes at once, then loggedOut is set for the back paths.
		// For 10, the spinner replaces the clear icon before the task starts.
		switch (action) {
		case 0:
			logout();
			updateLoginState();
			loggedOut=true;
			break;
		case 10:
			setClearingState(true);
			new ClearCacheTask().execute();
			break;
		default:
			break;
		}
		super.onClick(action);
	}
	
	@Override
	public void onCancel(int action) {
		super.onCancel(action);
	}

	private void showTextSizeDialog(){
		// Item 0 stores normal size (false) and item 1 large (true); either choice then starts
		// MainTabActivity with index 3.
		String[] items = {"正常","大"};
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setItems(items, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
				case 0:
					SharedPreferencesUtil.getInstance().setTxtSize(false);
					break;
				case 1:
					SharedPreferencesUtil.getInstance().setTxtSize(true);
					break;
				}
				Intent resetAll = new Intent(SettingActivity.this,MainTabActivity.class);
				resetAll.putExtra("index", 3);
				startActivity(resetAll);
			}
		});
		dialog.create().show();
	}

	/**
	 * clearCache runs on a background thread and onClearFinished runs on the UI thread through
	 * onPostExecute; the String result is the text shown in the toast.
	 */
	private class ClearCacheTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return clearCache(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			onClearFinished(result);
		}
		
		protected String clearCache(String... params){
			DBHelper dbHelper = DBHelper.getDbHelper();
			// The database side is cleared and reinitialized before any files are removed.
			dbHelper.deleteOrderMsgInfo();
			dbHelper.initDB();
			// Measured before deletion, because the next line removes the root directory; the
			// value gets an MB suffix, e.g. 12.5 becomes "清理内存:12.5MB".
			double size = FileCenter.getFileOrFilesSize(FileCenter.getRootFileDir(), 3);
			FileUtil.delete(new File(FileCenter.getRootFileDir()));
			return "清理内存:"+size+"MB";
		}
		
		protected void onClearFinished(String msg){
			// Undoes setClearingState(true) from onClick(int): the clear icon returns and the
			// spinner hides.
			setClearingState(false);
			DataUtil.getToast(msg);
			super.onPostExecute(msg);
		}

	}
	/**
	 * on swaps the clear icon for the progress spinner; using INVISIBLE for both keeps the row's
	 * layout fixed.
	 */
	private void setClearingState(boolean on){
		if(on){
			clearImg.setVisibility(View.INVISIBLE);
			clearProgress.setVisibility(View.VISIBLE);
		}else{
			clearImg.setVisibility(View.VISIBLE);
			clearProgress.setVisibility(View.INVISIBLE);
		}
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's down event is intercepted and consumed, matching the title back
		// button: after a logout it starts MainTabActivity first, otherwise it just finishes.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (loggedOut) {
				
				Intent mainIntent = new Intent(this, MainTabActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
				finish();
			} else
				finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
