/*
 * Robolectric tests of the welcome screen's start-up path. It compares the app's version with the
 * backend's latestVersion, then after a one-second delay opens the intro on first run, or else the
 * tabs, logging in a member saved for auto-login; an update dialog holds that move until it is
 * answered. welcome() also marks the welcome screen as the top activity, and afterOneSecond moves
 * the main looper's clock forward so the delayed move runs. latestVersion is set by each test and
 * emptied after it. One test checks how JSON2Object reads Version answers.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.pelriza.bibi.activity.IntroduceActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.Version;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ref.JSON2Object;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: welcome screen, first-run intro, auto-login into the tabs, the update check.
 */
public class StartTest extends AppTest {

	@After
	public void noUpdate() {
		backend.users.latestVersion = "";
	}

	private HiPigActivity welcome() {
		HiPigActivity activity = start(HiPigActivity.class, null);
		setTopActivity(HiPigActivity.class);
		return activity;
	}

	private static void afterOneSecond() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void firstRunOpensTheIntroAndSkipLeadsToTheTabs() {
		// "1.0" matches the installed version (the settings screen shows v1.0), so no update
		// dialog should appear.
		backend.users.latestVersion = "1.0";
		HiPigActivity activity = welcome();
		// Once the state key is written, start-up has run; only then does the missing dialog mean
		// anything.
		waitFor(() -> HiPigApp.instance.getSharedPreferences("userInfo", 0).contains("state"));
		assertNull(ShadowDialog.getLatestDialog());
		afterOneSecond();
		Intent next = nextStarted(activity);
		assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());

		IntroduceActivity intro = start(IntroduceActivity.class, next);
		intro.findViewById(R.id.closeBtn).performClick();
		// The close button's work is posted, so the looper runs it before the started intent is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainTabActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void storedMemberLogsInAutomatically() {
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
		// Calling this marks the intro as seen, so the welcome screen skips the intro.
		prefs.isOpenIntroduce();
		prefs.setAutoLogin();
		// The saved member's uid, 12, must come back as the logged-in uid.
		prefs.saveSPMember(12, "bob", "x", "0", 0);
		HiPigActivity activity = welcome();
		afterOneSecond();
		assertEquals(MainTabActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertTrue(HiPigApp.appState.isLoggedIn());
		assertEquals(12, HiPigApp.appState.memberInfo.uid);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateDialogHoldsTheAppUntilAnswered() {
		// "9.9" is newer than 1.0, so the update dialog appears.
		backend.users.latestVersion = "9.9";
		SharedPreferencesUtil.getInstance().isOpenIntroduce();
		HiPigActivity activity = welcome();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		afterOneSecond();
		// Even a second later nothing has started, because the open dialog holds the move.
		assertNull(nextStarted(activity));

		dialog.findViewById(R.id.down_new_apk_noupdate_btn).performClick();
		assertEquals(MainTabActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		// Choosing not to update starts the tabs at once and records a new-APK state of 1.
		assertEquals(1, SharedPreferencesUtil.getInstance().getNewApkState());
	}

	/** Versions as a list answer may hold them. */
	public static class Versions {
		public Version[] versions;
	}

	@Test
	public void versionAnswersAreRead() throws Exception {
		Version version = (Version) new JSON2Object().parseJSONObject(Version.class, new JSONObject("{\"version\":\"1.1\",\"updateForce\":null}"));
		assertEquals("1.1", version.version);
		// A null updateForce is read as false.
		assertFalse(version.updateForce);
		Versions list = (Versions) new JSON2Object().parseJSONObject(Versions.class, new JSONObject("{\"versions\":[{\"code\":2},{\"code\":3}]}"));
		assertEquals(3, list.versions[1].code);
		// Here the array sits under the key Version, and its one element gives code 4.
		Object[] array = new JSON2Object().parseJSONArray(Version[].class, new JSONObject("{\"Version\":[{\"code\":4}]}"), null);
		assertEquals(4, ((Version) array[0]).code);
	}

	@Test
	public void backOnTheWelcomeScreenAsksToExit() {
		HiPigActivity activity = welcome();
		// onKeyDown is called directly with a back press; confirming the exit dialog finishes the
		// welcome screen.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
