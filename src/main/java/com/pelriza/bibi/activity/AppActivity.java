/*
 * Gives every screen shared plumbing: a progress dialog fragment that showLoading creates,
 * retitles or dismisses; a handler bound to the looper captured in onCreate; a one-shot location
 * lookup that writes into HiPigActivity's static coordinates and broadcasts the outcome; and
 * dialogs for updating the app, picking photos and binding an Alipay account. Subclasses must call
 * super.onCreate before using handler or looper. They must also call initLocation before
 * startLocation, because startLocation uses the client that initLocation builds. Request replies
 * come back through callbacks that hide the loading dialog and update HiPigApp's shared state.
 */
package com.pelriza.bibi.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.pelriza.bibi.entity.Result;
import com.pelriza.bibi.request.BaseRequest;
import com.pelriza.bibi.request.Callback;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.view.ProgressDialogFragment;

import org.json.JSONObject;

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

	/**
	 * The photo file the camera is to write, until its result comes back.
	 */
	public String cameraFile = "";
	/**
	 * Holds the most recently built bind dialog, because each showBindPayDialog call replaces it;
	 * the success path dismisses whatever it holds when the reply arrives.
	 */
	public Dialog bindPayDialog;
	protected Looper looper;
	/**
	 * Set in onCreate and null before super.onCreate has run, so subclasses may use it only
	 * afterwards.
	 */
	protected Handler handler;
	/**
	 * Null until initLocation runs; startLocation and the location listener both rely on it.
	 */
	protected LocationClient locationClient;
	/**
	 * Kept so that repeat calls to showLoading retitle the visible dialog instead of stacking
	 * another one.
	 */
	private ProgressDialogFragment loadingDialog;
	private Dialog updateDialog;
	private DialogCallback callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs on the UI thread, so this is that thread's looper, and AppHandler messages
		// are handled there.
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
			// A fragment that was dismissed or never attached reports isAdded false, so a new one
			// is built; otherwise only the texts change.
			if (loadingDialog == null || !loadingDialog.isAdded()) {
				loadingDialog = ProgressDialogFragment.build(this, null);
				loadingDialog.setTitle(title).setMessage(message);
				loadingDialog.show(getSupportFragmentManager(), "loading");
				// Runs the show transaction now so that isAdded is already true for a showLoading
				// call that follows at once. Without it, a quick second show would build a
				// duplicate dialog, and a quick hide would find nothing to dismiss.
				getSupportFragmentManager().executePendingTransactions();
			} else {
				loadingDialog.setTitle(title).setMessage(message);
			}
		} else if (loadingDialog != null && loadingDialog.isAdded()) {
			loadingDialog.dismiss();
			// Cleared so the next show always builds a fresh fragment; hiding when nothing is
			// shown does nothing.
			loadingDialog = null;
		}
	}

	public void dismissLoading() {
		// Passes null texts, which the hide branch never reads.
		showLoading(false, null, null);
	}

	protected void sendHandlerMessage(String msg, Handler target) {
		// Sends what 0 with the string as obj; the target handler decides what the string means.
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
				// Only satellite and network fixes count. Any other result type leaves the
				// previous coordinates in HiPigActivity untouched, but it is still broadcast, with
				// loa false.
				boolean found = location.getLocType() == BDLocation.TypeGpsLocation
						|| location.getLocType() == BDLocation.TypeNetWorkLocation;
				if (found) {
					HiPigActivity.latitude = location.getLatitude();
					HiPigActivity.longitude = location.getLongitude();
					HiPigActivity.cityName = location.getCity();
					HiPigActivity.addressName = location.getAddrStr();
					HiPigActivity.radius = location.getRadius();
				}
				// Stops after the first answer, so each startLocation yields one reading and one
				// broadcast.
				locationClient.stop();
				Intent intent = new Intent("location");
				intent.putExtra("loa", found);
				// Sent on every answer, so a waiting receiver learns of a failure as well as a
				// success.
				sendBroadcast(intent);
			}
		});
	}

	protected void startLocation() {
		// requestLocation follows start so that a reading is asked for right away. Without
		// initLocation first, locationClient is null and this throws a NullPointerException.
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * 检查更新 by hand: the app's update check.
	 */
	public void checkUpdate() {
		HiPigApp.instance.checkUpdate(false);
	}

	/**
	 * The update dialog: update now downloads the new package; otherwise the callback runs.
	 */
	public void showUpdateDialog(final ApkInfo info) {
		// Each call builds a new dialog and replaces the reference that isUpdateDialogShowing
		// checks.
		updateDialog = new Dialog(this, R.style.dialog_style);
		updateDialog.setContentView(R.layout.new_apk_dialog_layout);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		updateDialog.setCancelable(false);
		updateDialog.findViewById(R.id.down_new_apk_update_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				// The download reads its address from the shared newVersion, so the url is stored
				// there before the download starts.
				HiPigApp.appState.newVersion.path = info.url;
				HiPigApp.instance.downloadApk(AppActivity.this);
			}
		});
		View later = updateDialog.findViewById(R.id.down_new_apk_noupdate_btn);
		// With force 1 the later button is hidden, leaving updating as the only way out; any other
		// value shows it.
		later.setVisibility(info.force == 1 ? View.GONE : View.VISIBLE);
		later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				// Runs whatever setCallback stored last; with none set, later only closes the
				// dialog.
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
		// A view that is not an edit text never counts as outside, so the result is false for it.
		if (v instanceof EditText) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			// Compares the event coordinates with the view's window bounds. For example, a field
			// at x 20 that is 100 wide counts a touch at x 130 as outside.
			return event.getX() < location[0] || event.getX() > location[0] + v.getWidth()
					|| event.getY() < location[1] || event.getY() > location[1] + v.getHeight();
		}
		return false;
	}

	/**
	 * 选择图片: from the album (ChooseSDPictureActivity, up to max pictures) or the camera, which
	 * writes into dir.
	 */
	public void showPickDialog(Activity activity, String dir, int max) {
		// The tapped item's index goes to PhotoPickerDialogListener together with max and dir; the
		// album entry comes first.
		new AlertDialog.Builder(activity).setTitle("选择方式...")
				.setItems(new String[] { "手机相册", "相机拍摄" }, new PhotoPickerDialogListener(this, activity, max, dir))
				.show();
	}

	/**
	 * 绑定支付宝: the dialog asks for the name and the Alipay account, then binds them.
	 */
	public void showBindPayDialog(Activity activity, ResultCallback callback) {
		showBindPayDialog(activity, callback, null);
	}

	public void showBindPayDialog(Activity activity, Callback<Object> callback) {
		showBindPayDialog(activity, null, callback);
	}

	/**
	 * Exactly one of the two callbacks is non-null. A ResultCallback takes the reply as it is,
	 * while a Callback receives it only after this dialog has handled success and failure itself.
	 */
	private void showBindPayDialog(final Activity activity, final ResultCallback callback,
			final Callback<Object> resultCallback) {
		bindPayDialog = new Dialog(activity, R.style.dialog_style);
		bindPayDialog.setContentView(R.layout.dialog_bind_pay_layout);
		final EditText name = (EditText) bindPayDialog.findViewById(R.id.dialog_bind_pay_one_edt);
		final EditText account = (EditText) bindPayDialog.findViewById(R.id.dialog_bind_pay_two_edt);
		// The cancel listener is given this screen, not the dialog.
		bindPayDialog.findViewById(R.id.dialog_bind_pay_cancle_txt).setOnClickListener(new DismissDialogClickListener(this));
		bindPayDialog.findViewById(R.id.dialog_bind_pay_conmit_txt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed, so input of blanks only is refused and no request is
				// sent.
				if (name.getText().toString().trim().equals("") || account.getText().toString().trim().equals("")) {
					DataUtil.getToast("请填写支付宝姓名和账号");
					return;
				}
				showLoading(true, "", "请稍后……");
				BaseRequest request = new MemberRequest(activity).bindAlipay(name.getText().toString().trim(),
						account.getText().toString().trim());
				// Given a ResultCallback, that callback alone handles the reply; the loading
				// dialog, the bind dialog and the stored alipaystatus are then left to it.
				if (callback != null) {
					request.setCallback(callback);
				} else {
					request.setCallback(new Callback<Object>() {
						@Override
						public void callback(Result<Object> result, Exception exception) {
							showLoading(false, "", "");
							if (result.isSuccess()) {
								bindPayDialog.dismiss();
								// Marks the shared member as bound, so other screens see the
								// binding without asking the server again.
								HiPigApp.appState.memberInfo.alipaystatus = 1;
							} else {
								DataUtil.getToast(result.getError().message);
							}
							// Runs after success and failure alike, with the same result and
							// exception. On failure the dialog stays open, so the fields can be
							// corrected and submitted again.
							resultCallback.callback(result, exception);
						}
					});
				}
				request.execute();
			}
		});
		bindPayDialog.show();
	}

	/**
	 * 注销登录: the server session ends, the stored login and auto-login are forgotten and the chat
	 * connection stops.
	 */
	public void logout() {
		// The server logout is sent without a callback, and local state is cleared at once without
		// waiting for its reply.
		new MemberRequest(this).logout().execute();
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
		prefs.cancelAutoLogin();
		prefs.clearDES();
		// Overwrites the stored member with zero and empty values rather than removing it.
		prefs.saveSPMember(0, "", "", "", 0);
		HiPigApp.appState.setLoggedIn(false);
		HiPigApp.instance.resetMemberInfo();
		HiPigApp.instance.stopConnector();
		HiPigApp.instance.cancelTimer();
	}

	/**
	 * Asks the server for the unread counts; they reach handleMessages.
	 */
	public void fetchUnreadMessages() {
		new MemberRequest(this).getUnread().setCallback(new JsonResultCallback(this)).execute();
	}

	/**
	 * A screen that asks for data with JsonResultCallback gets it here.
	 */
	protected void handleMessages(JSONObject json) {
	}

	@Override
	public void onClick(int whichButton) {
	}

	@Override
	public void onCancel(int tagID) {
	}
}
