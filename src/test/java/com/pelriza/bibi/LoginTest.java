/*
 * Checks logging in by phone number and SMS code, the login kept in SharedPreferencesUtil, refusal
 * of bad input, the waiting dialog across a recreate, a QQ login whose account comes from a system
 * property, and how a backend 404 surfaces. login from AppTest walks the whole login screen and
 * returns it. tokenOf builds a request token from the stored login token, so a test can ask the
 * backend which account that token belongs to.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.pelriza.bibi.activity.LoginTwoActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.view.ProgressDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in with a phone number and an SMS code, or with QQ through the sign-in service.
 */
public class LoginTest extends AppTest {

	@Test
	public void phoneAndCodeLogIn() {
		LoginTwoActivity screen = login("13800000001");
		// After a code is sent, the code button shows a countdown ending in "秒".
		assertTrue(((TextView) screen.findViewById(R.id.login_activity_code_txt)).getText().toString().endsWith("秒"));
		int uid = HiPigApp.appState.memberInfo.uid;
		assertEquals("13800000001", backend.accounts.get(uid).phone);
		assertTrue(HiPigApp.appState.isLoggedIn());
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
		assertTrue(prefs.isCheckAuto());
		// getMember returns the uid as a string at index 0.
		assertEquals("" + uid, prefs.getMember()[0]);
		// The stored token from readDES, turned into a request token, must lead the backend back
		// to the same account.
		assertEquals(uid, backend.accountOf(tokenOf(prefs.readDES())).uid);
	}

	@Test
	public void storedLoginKeepsTheIdButNoPassword() {
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
		// A password is passed in, but getMember hands back an empty string in its place, and
		// checkUser with an empty password still finds uid 7.
		prefs.saveSPMember(7, "bob", "secret", "0", 0);
		assertEquals("7", prefs.getMember()[0]);
		assertEquals("", prefs.getMember()[2]);
		assertEquals(7, prefs.checkUser(7, "bob", "").get(0).uid);
	}

	@Test
	public void badNumberAndWrongCodeAreRefused() {
		LoginTwoActivity screen = start(LoginTwoActivity.class, null);
		EditText phone = (EditText) screen.findViewById(R.id.login_activity_phone_edt);
		// A three-digit number is refused with a toast before any code is requested.
		phone.setText("123");
		screen.findViewById(R.id.login_activity_code_txt).performClick();
		assertEquals("请填写正确手机", ShadowToast.getTextOfLatestToast());

		phone.setText("13800000002");
		screen.findViewById(R.id.login_activity_code_txt).performClick();
		// The backend has issued a code for this number once it appears in codes; a different code
		// is then typed in.
		waitFor(() -> backend.users.codes.containsKey("13800000002"));
		((EditText) screen.findViewById(R.id.login_activity_code_edt)).setText("wrong");
		screen.findViewById(R.id.login_activity_login_txt).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		assertFalse(HiPigApp.appState.isLoggedIn());
	}

	@Test
	public void waitingDialogComesBackAfterTurningTheScreen() {
		ActivityController<LoginTwoActivity> controller = Robolectric.buildActivity(LoginTwoActivity.class).setup();
		((EditText) controller.get().findViewById(R.id.login_activity_phone_edt)).setText("13800000003");
		((EditText) controller.get().findViewById(R.id.login_activity_code_edt)).setText("0000");
		controller.get().findViewById(R.id.login_activity_login_txt).performClick();
		// Recreating while the request runs rebuilds the activity; the "loading" fragment must
		// come back showing.
		controller.recreate();
		assertTrue(((ProgressDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("loading")).isShowing());
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void qqLoginBindsTheNickname() {
		// The property is read as "login,nickname" and cleared in finally, so later tests are not
		// affected.
		System.setProperty("bibi.sso.account", "qq77,小明");
		try {
			LoginTwoActivity screen = start(LoginTwoActivity.class, null);
			screen.findViewById(R.id.login_activity_tencent_txt).performClick();
			waitFor(screen::isFinishing);
		} finally {
			System.clearProperty("bibi.sso.account");
		}
		Account account = backend.accounts.get(HiPigApp.appState.memberInfo.uid);
		// A QQ login is stored with a "qq:" prefix on its login.
		assertEquals("qq:qq77", account.login);
		assertEquals("小明", account.nickname);
		assertTrue(HiPigApp.appState.isLoggedIn());
	}

	@Test
	public void aMissingPageIsToldAsMissing() {
		// the backend has no password reset: its 404 reaches the caller as such
		AssertionError missing = assertThrows(AssertionError.class,
				() -> call(new MemberRequest(HiPigApp.instance).resetPasswordWithCode("13800000003", "secret", "1234")));
		assertEquals("文件不存在!", missing.getMessage());
	}

	/** A request token as the app makes it from the stored login token. */
	private static String tokenOf(String des) {
		try {
			// The token is DES3 over the stored token, a "+" and the current time in milliseconds.
			return com.pelriza.bibi.util.DES3.encrypt(des + "+" + System.currentTimeMillis());
		} catch (Exception e) {
			// Checked exceptions from encryption are rethrown unchecked, so callers need no throws
			// clause.
			throw new RuntimeException(e);
		}
	}
}
