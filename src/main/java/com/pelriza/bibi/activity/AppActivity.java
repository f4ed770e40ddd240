package com.pelriza.bibi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.R;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ApkInfo;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.view.ProgressDialogFragment;

/**
 * Base of every screen: the loading dialog, location, the update dialog, the action-sheet answers
 * and a handler on the screen's own looper.
 */
public class AppActivity extends FragmentActivity implements ActionSheet.OnActionSheetSelected {

	/**
	 * Run when the update dialog is answered.
	 */
	public interface DialogCallback {
		void execute();
	}

	protected Looper looper;
	protected Handler handler;
	protected LocationClient locationClient;
	private ProgressDialogFragment loadingDialog;
	private Dialog updateDialog;
	private DialogCallback callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		looper = Looper.myLooper();
		handler = new AppHandler(this, looper);
	}

	public void registerActivity(Activity activity) {
		HiPigApp.instance.setCurrentActivity(activity);
	}

	/**
	 * Shows the loading dialog with the title and message, or hides it.
	 */
	public void showLoading(boolean show, String title, String message) {
		if (show) {
			if (loadingDialog == null || !loadingDialog.isAdded()) {
				loadingDialog = ProgressDialogFragment.build(this, null);
				loadingDialog.setTitle(title).setMessage(message);
				loadingDialog.show(getSupportFragmentManager(), "loading");
				getSupportFragmentManager().executePendingTransactions();
			} else {
				loadingDialog.setTitle(title).setMessage(message);
			}
		} else if (loadingDialog != null && loadingDialog.isAdded()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void dismissLoading() {
		showLoading(false, null, null);
	}

	protected void sendHandlerMessage(String msg, Handler target) {
		target.obtainMessage(0, msg).sendToTarget();
	}

	/**
	 * Locates the device; the fix is kept in HiPigActivity's coordinates and announced with the
	 * "location" broadcast (extra "loa": whether a fix was found).
	 */
	protected void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				boolean found = location.getLocType() == BDLocation.TypeGpsLocation
						|| location.getLocType() == BDLocation.TypeNetWorkLocation;
				if (found) {
					HiPigActivity.latitude = location.getLatitude();
					HiPigActivity.longitude = location.getLongitude();
					HiPigActivity.cityName = location.getCity();
					HiPigActivity.addressName = location.getAddrStr();
					HiPigActivity.radius = location.getRadius();
				}
				locationClient.stop();
				Intent intent = new Intent("location");
				intent.putExtra("loa", found);
				sendBroadcast(intent);
			}
		});
	}

	protected void startLocation() {
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * 检查更新 by hand: the app's update check.
	 */
	public void checkUpdate() {
		HiPigApp.instance.checkUpdate(true);
	}

	/**
	 * The update dialog: update now downloads the new package; otherwise the callback runs.
	 */
	public void showUpdateDialog(final ApkInfo info) {
		updateDialog = new Dialog(this, R.style.dialog_style);
		updateDialog.setContentView(R.layout.new_apk_dialog_layout);
		updateDialog.setCancelable(false);
		updateDialog.findViewById(R.id.down_new_apk_update_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				HiPigApp.appState.newVersion.path = info.url;
				HiPigApp.instance.downloadApk(AppActivity.this);
			}
		});
		View later = updateDialog.findViewById(R.id.down_new_apk_noupdate_btn);
		later.setVisibility(info.force == 1 ? View.GONE : View.VISIBLE);
		later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				if (callback != null) {
					callback.execute();
				}
			}
		});
		updateDialog.show();
	}

	public boolean isUpdateDialogShowing() {
		return updateDialog != null && updateDialog.isShowing();
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * Whether a touch falls outside the given view, when that view is an edit text.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			return event.getX() < location[0] || event.getX() > location[0] + v.getWidth()
					|| event.getY() < location[1] || event.getY() > location[1] + v.getHeight();
		}
		return false;
	}

	@Override
	public void onClick(int whichButton) {
	}

	@Override
	public void onCancel(int tagID) {
	}
}
