/*
 * Robolectric tests of the settings screen, logging out, the manual update, the WeChat result
 * screen and the broadcast sent when a session expires, run against the test backend. Each test
 * starts an activity, clicks its views, and checks what the activity started (through
 * nextStarted), the toasts it showed and the dialogs it opened. The update test changes
 * backend.index and puts latestCode back in a finally block, so later tests are not offered an
 * update.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.activity.SettingActivity;
import com.pelriza.bibi.activity.WebViewActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, logging out, the update by hand, the WeChat result and the background receivers.
 */
public class SettingsTest extends AppTest {

	@Test
	public void settingsRows() {
		DBHelper.getDbHelper().initDB();
		SettingActivity screen = start(SettingActivity.class, null);
		assertEquals("v1.0", ((TextView) screen.findViewById(R.id.setting_body_about_linshou_version_txt)).getText().toString());
		((ToggleButton) screen.findViewById(R.id.prompt_setting_tb_msg)).setChecked(false);
		assertFalse(SharedPreferencesUtil.getInstance().getNotifySetting());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.prompt_setting_tb_sound).getVisibility());

		screen.findViewById(R.id.about_help_frame).performClick();
		Intent help = nextStarted(screen);
		assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(100, help.getIntExtra("action", 0));
		screen.findViewById(R.id.setting_body_about_linshou_frame).performClick();
		assertEquals(Intent.ACTION_DIAL, nextStarted(screen).getAction());

		screen.findViewById(R.id.setting_body_clear_frame).performClick();
		confirmSheet();
		// The toast text is made later, in the background, and begins with "清理内存:" followed by an
		// amount; the null check comes first because there may be no toast yet.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("清理内存:"));
	}

	@Test
	public void logoutForgetsTheLogin() {
		login("13500000001");
		// The stored token is read before logout; it must differ afterwards, which shows the saved
		// login was overwritten.
		String token = SharedPreferencesUtil.getInstance().readDES();
		SettingActivity screen = start(SettingActivity.class, null);
		screen.findViewById(R.id.setting_cancel_btn).performClick();
		confirmSheet();
		assertFalse(HiPigApp.appState.isLoggedIn());
		assertFalse(SharedPreferencesUtil.getInstance().isCheckAuto());
		assertNotEquals(token, SharedPreferencesUtil.getInstance().readDES());
		assertEquals(View.GONE, screen.findViewById(R.id.setting_cancel_btn).getVisibility());
		screen.findViewById(R.id.title_three_back).performClick();
		assertEquals(MainTabActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

		// As in StartTest, this call comes before the welcome screen is opened so that it opens
		// the tabs instead of the intro.
		SharedPreferencesUtil.getInstance().isOpenIntroduce();
		HiPigActivity welcome = start(HiPigActivity.class, null);
		setTopActivity(HiPigActivity.class);
		// The welcome screen moves on after one second, so the looper's clock is moved forward one
		// second.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(MainTabActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
		assertFalse(HiPigApp.appState.isLoggedIn());
	}

	@Test
	public void updateByHandDownloadsButRefusesAForeignPackage() {
		// latestCode 2 is above the installed app's version code, so an update is offered. The
		// package is 2000001 zero bytes and not a real APK, so checking it must fail.
		backend.index.latestCode = 2;
		backend.index.setApk(new byte[2000001]);
		try {
			SettingActivity screen = start(SettingActivity.class, null);
			screen.findViewById(R.id.about_newapk_frame).performClick();
			waitFor(screen::isUpdateDialogShowing);
			ShadowDialog.getLatestDialog().findViewById(R.id.down_new_apk_update_btn).performClick();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "下载完成".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
			// When the check fails, no installer is started.
			assertNull(nextStarted(screen));
		} finally {
			backend.index.latestCode = 0;
		}
	}

	@Test
	public void weChatResultIsToasted() {
		// Error code -2 means the share was cancelled: the screen toasts it and finishes.
		Intent cancelled = new Intent().putExtra("wx_resp_errcode", -2);
		WXEntryActivity screen = start(WXEntryActivity.class, cancelled);
		assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void expiredSessionIsAnnounced() {
		HiPigApp.instance.sendOffLineBroadcast();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("A连接超时,请重新登录!", ShadowToast.getTextOfLatestToast());
	}
}
