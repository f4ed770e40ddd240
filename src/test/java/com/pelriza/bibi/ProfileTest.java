/*
 * Opens the profile edit screen as a freshly logged-in user and checks each edit against the
 * backend account that `me` returns. `profileOf` logs in and waits until the screen shows the
 * phone, which marks the data as loaded. `enterNickname`, `cropAvatar` and `network` drive the
 * nickname dialog, the album-and-crop flow and the simulated network. A save is confirmed by the
 * screen finishing, and a refusal by the latest toast and by the screen staying open.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelriza.bibi.activity.AddressListActivity;
import com.pelriza.bibi.activity.AttesActivity;
import com.pelriza.bibi.activity.MydataEditActivity;
import com.pelriza.bibi.adapter.MyPagerAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.stub.BackendServer.Account;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Editing my profile: nickname, birthday, gender, avatar, the Alipay account, real-name certification.
 */
public class ProfileTest extends AppTest {

	private static MydataEditActivity profileOf(String phone) {
		login(phone);
		MydataEditActivity screen = start(MydataEditActivity.class, null);
		// The account field shows the phone only once the profile has loaded, so edits always
		// start from loaded data.
		waitFor(() -> text(screen, R.id.mydata_edit_tv_account).equals(phone));
		return screen;
	}

	private static Account me() {
		// The backend's record for the logged-in uid, looked up again on each call.
		return backend.accounts.get(HiPigApp.appState.memberInfo.uid);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void enterNickname(MydataEditActivity screen, String name) {
		screen.findViewById(R.id.mydata_edit_et_nikeName).performClick();
		// Tapping the nickname field opens a dialog; the helper sets that dialog's text and taps
		// its confirm view.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.mydata_nickname_dialog_edt)).setText(name);
		dialog.findViewById(R.id.mydata_nickname_dialog_txt).performClick();
	}

	@Test
	public void editedProfileIsSaved() {
		MydataEditActivity screen = profileOf("13900000101");
		// As the asserted values show, the default nickname is 用户 followed by the phone's last
		// four digits, here 0101.
		assertEquals("用户0101", text(screen, R.id.mydata_edit_et_nikeName));
		screen.findViewById(R.id.mydata_address_linear).performClick();
		assertEquals(AddressListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		enterNickname(screen, "小红");
		((EditText) screen.findViewById(R.id.mydata_edit_et_birthday)).setText("1990-3-8");
		screen.findViewById(R.id.mydata_edit_et_sex).performClick();
		// Gender choice at item 1 is saved as "woman".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		screen.findViewById(R.id.mydata_edit_bt_sure).performClick();
		waitFor(screen::isFinishing);
		// Saving ends the screen with result code 55 and updates both the backend account and the
		// in-app member info.
		assertEquals(55, shadowOf(screen).getResultCode());
		Account me = me();
		assertEquals("小红", me.nickname);
		assertEquals("1990-3-8", me.birthday);
		assertEquals("woman", me.gender);
		assertEquals("小红", HiPigApp.appState.memberInfo.nickname);
	}

	@Test
	public void longNicknameAndFutureBirthdayAreRefused() {
		MydataEditActivity screen = profileOf("13900000102");
		// Eleven characters is one over the ten allowed, so a toast appears and the nickname stays
		// unchanged.
		enterNickname(screen, "一二三四五六七八九十一");
		assertEquals("昵称最多10个字", ShadowToast.getTextOfLatestToast());
		assertEquals("用户0102", text(screen, R.id.mydata_edit_et_nikeName));

		((EditText) screen.findViewById(R.id.mydata_edit_et_birthday)).setText("2999-1-1");
		screen.findViewById(R.id.mydata_edit_bt_sure).performClick();
		// A future date is refused, and so is a date not written with dashes. The screen stays
		// open and the backend birthday stays empty.
		assertEquals("生日不能大于当前时日", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.mydata_edit_et_birthday)).setText("1990年3月8日");
		screen.findViewById(R.id.mydata_edit_bt_sure).performClick();
		assertEquals("生日格式错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals("", me().birthday);
	}

	@Test
	public void profileThatCannotLoadLeavesTheScreen() {
		login("13900000106");
		// The network is removed before the screen opens. A second later the screen must still be
		// open.
		network(null);
		MydataEditActivity screen = start(MydataEditActivity.class, null);
		long opened = System.currentTimeMillis();
		waitFor(() -> System.currentTimeMillis() > opened + 1000);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void failedAvatarUploadLeavesTheProfileSavable() throws Exception {
		MydataEditActivity screen = profileOf("13900000107");
		// Album photo 3 is cropped to a single byte.
		Intent crop = cropAvatar(screen, 3, new byte[] { 8 });
		NetworkInfo active = network(null);
		// the crop app writes its file and returns no Intent
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
		// With no network the upload fails with a toast. Once the network is back, the profile
		// still saves.
		waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
		network(active);
		screen.findViewById(R.id.mydata_edit_bt_sure).performClick();
		waitFor(screen::isFinishing);
	}

	/** Picks album photo n as the avatar and lets the crop app write these bytes; answers the crop's Intent. */
	private static Intent cropAvatar(MydataEditActivity screen, int n, byte[] picture) throws Exception {
		screen.findViewById(R.id.mydata_edit_iv_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = nextStarted(screen);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/" + n)));
		Intent crop = nextStarted(screen);
		// The crop Intent carries its output file as the Uri extra "output". Writing the bytes
		// there does what the crop app would do.
		Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), picture);
		return crop;
	}

	/** Sets the device's network (null: none); answers the one it had. */
	private static NetworkInfo network(NetworkInfo info) {
		ConnectivityManager manager = (ConnectivityManager) HiPigApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo was = manager.getActiveNetworkInfo();
		// The earlier network is returned so that a test can restore it.
		shadowOf(manager).setActiveNetworkInfo(info);
		return was;
	}

	@Test
	public void newAvatarIsUploadedAndSaved() throws Exception {
		MydataEditActivity screen = profileOf("13900000103");
		byte[] picture = { 5, 6, 7 };
		Intent crop = cropAvatar(screen, 2, picture);
		// Here the crop is answered with an empty Intent, not with null.
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
		waitFor(screen::isFinishing);
		String favicon = me().favicon;
		// The uploaded avatar is stored under /attachment/favicon/, and readBack must return
		// exactly the cropped bytes.
		assertTrue(favicon.startsWith("/attachment/favicon/"));
		assertArrayEquals(picture, readBack(favicon));
	}

	@Test
	public void alipayIsBoundAndUnbound() {
		MydataEditActivity screen = profileOf("13900000104");
		assertEquals("未绑定", text(screen, R.id.mydata_edit_tv_pay_txt));
		screen.findViewById(R.id.mydata_edit_tv_bind_pay_txt).performClick();
		// The bind dialog is read from the screen's bindPayDialog field, not taken from the latest
		// dialog.
		Dialog bind = screen.bindPayDialog;
		((EditText) bind.findViewById(R.id.dialog_bind_pay_one_edt)).setText("张三");
		((EditText) bind.findViewById(R.id.dialog_bind_pay_two_edt)).setText("zhang@example.com");
		bind.findViewById(R.id.dialog_bind_pay_conmit_txt).performClick();
		// Once bound, the button reads 解绑 and the account is both shown and stored.
		waitFor(() -> text(screen, R.id.mydata_edit_tv_bind_pay_txt).equals("解绑"));
		assertEquals("zhang@example.com", text(screen, R.id.mydata_edit_tv_pay_txt));
		assertEquals("zhang@example.com", me().alipay);

		screen.findViewById(R.id.mydata_edit_tv_bind_pay_txt).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("确定要解除支付宝绑定吗？", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
		// Tapping the sheet's content view accepts. The backend's alipay goes back to empty and
		// the button back to 绑定.
		sheet.findViewById(R.id.content).performClick();
		waitFor(() -> text(screen, R.id.mydata_edit_tv_bind_pay_txt).equals("绑定"));
		assertEquals("", me().alipay);
	}

	@Test
	public void realNameCertificationIsSubmitted() throws Exception {
		MydataEditActivity profile = profileOf("13900000105");
		assertEquals("未认证", text(profile, R.id.mydata_edit_tv_attes));
		profile.findViewById(R.id.mydata_edit_tv_attes).performClick();
		AttesActivity screen = start(AttesActivity.class, nextStarted(profile));
		// The personal and the company page have the same views; a company is certified here.
		screen.findViewById(R.id.title_three_enterprise).performClick();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.attes_display_pager);
		// The company form is the current page's view, taken from MyPagerAdapter.
		View form = ((MyPagerAdapter) pager.getAdapter()).getPage(pager.getCurrentItem());
		((EditText) form.findViewById(R.id.attes_enterprise_item_name_txt)).setText("李四");
		((EditText) form.findViewById(R.id.attes_enterprise_item_sfz_txt)).setText("91350102MA34ABCD5X");
		// Each of the two image views is filled through the album picker, which returns file paths
		// in "pictureReturn". Each temp file holds 9 and the low byte of its view id, so the two
		// files differ.
		for (int side : new int[] { R.id.attes_enterprise_item_img, R.id.grid_img }) {
			form.findViewById(side).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			Intent pick = nextStarted(screen);
			File photo = File.createTempFile("side", ".jpg");
			Files.write(photo.toPath(), new byte[] { 9, (byte) side });
			ArrayList<String> chosen = new ArrayList<String>();
			chosen.add(photo.getPath());
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pictureReturn", chosen));
		}
		// Submitting waits for the photos' uploads: until they are in, it only says so.
		waitFor(() -> {
			ShadowToast.reset();
			form.findViewById(R.id.attes_enterprise_item_zz_txt).performClick();
			// The toast is reset before each tap, so a null toast means the tap raised none and
			// the submission went ahead.
			return ShadowToast.getTextOfLatestToast() == null;
		});
		waitFor(screen::isFinishing);
		// The certification is kept under the uid, with the name, the ID number and both photos'
		// upload paths under /attachment/cowry/.
		JSONObject sent = backend.homes.certifications.get(me().uid);
		assertEquals("李四", sent.getString("realName"));
		assertEquals("91350102MA34ABCD5X", sent.getString("IDNumber"));
		assertTrue(sent.getString("frontPic").startsWith("/attachment/cowry/"));
		assertTrue(sent.getString("backPic").startsWith("/attachment/cowry/"));
	}
}
