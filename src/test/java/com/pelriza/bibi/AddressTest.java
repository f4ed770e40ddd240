/*
 * Drives the address screens under Robolectric: most tests log in a phone number, seed addresses
 * through the app's own request, open each next activity with the intent the previous screen
 * started, and check both the views and the records backend holds for that user. Static address
 * state in MainTabActivity is cleared around every test, and the geocoding system property after
 * each; a test sets that property when it needs a place lookup to succeed.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.activity.AddCowryActivity;
import com.pelriza.bibi.activity.AddPlaceActivity;
import com.pelriza.bibi.activity.AddressListActivity;
import com.pelriza.bibi.activity.ChooseAddrActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.stub.Addresses.Address;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery addresses: the list (and picking one), adding with the region picker, editing,
 * deleting.
 */
public class AddressTest extends AppTest {

	/**
	 * Runs both before and after each test, so one test's static list and default never reach
	 * another.
	 */
	@Before
	@After
	public void noAddressesYet() {
		MainTabActivity.addressList.clear();
		MainTabActivity.defaultAddress = null;
	}

	@After
	public void noGeocoding() {
		// Later tests start with no place found until they set it again.
		System.clearProperty("bibi.geocode");
	}

	@Test
	public void listShowsMyAddressesAndPickModeReturnsTheTappedOne() {
		login("13800000101");
		// The first address saved becomes the default, as the row checks below show.
		addAddress("张三", "13800000101", "浙江省杭州市西湖区文三路1号");
		int second = addAddress("李四", "13800000102", "江苏省南京市玄武区中山路2号");
		AddressListActivity list = start(AddressListActivity.class,
				new Intent().putExtra(AddressListActivity.backResultKey, true));
		FrameLayout content = (FrameLayout) list.findViewById(android.R.id.content);
		// An image laid over the content at first; tapping it removes it, leaving only the layout.
		View guide = content.getChildAt(1);
		assertTrue(guide instanceof ImageView);
		guide.performClick();
		assertEquals(1, content.getChildCount());
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		waitFor(() -> rows.getAdapter().getCount() == 2);
		assertEquals("张三", text(row(rows, 0), R.id.place_name));
		assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.place_isdefualt_txt).getVisibility());
		assertEquals(View.GONE, row(rows, 1).findViewById(R.id.place_isdefualt_txt).getVisibility());
		assertEquals("浙江省杭州市西湖区文三路1号", MainTabActivity.defaultAddress.address);

		rows.performItemClick(row(rows, 1), 1, 1);
		assertTrue(list.isFinishing());
		assertEquals(200, shadowOf(list).getResultCode());
		AddPlaceItem picked = (AddPlaceItem) shadowOf(list).getResultIntent().getSerializableExtra("AddPlaceItem");
		assertEquals(second, picked.aid);
		assertEquals("李四", picked.name);
	}

	@Test
	public void addAnAddressWithTheRegionPicker() {
		login("13800000111");
		// Built through a controller, so the list can be paused and resumed later to reload.
		ActivityController<AddressListActivity> listScreen = Robolectric.buildActivity(AddressListActivity.class).setup();
		AddressListActivity list = listScreen.get();
		list.findViewById(R.id.address_place_btn).performClick();
		AddPlaceActivity add = start(AddPlaceActivity.class, nextStarted(list));
		((EditText) add.findViewById(R.id.et_addplace_name)).setText("王五");
		((EditText) add.findViewById(R.id.et_addplace_phonenum)).setText("13800000111");

		add.findViewById(R.id.et_addplace_place).performClick();
		Intent choose = nextStarted(add);
		ChooseAddrActivity regions = start(ChooseAddrActivity.class, choose);
		ListView levels = (ListView) regions.findViewById(R.id.choose_addr_list);
		// The first level offers three regions; each tap opens the next level, and after the
		// district the list hides so the street can be typed.
		assertEquals(3, levels.getAdapter().getCount());
		tapRegion(levels, "浙江省");
		tapRegion(levels, "杭州市");
		tapRegion(levels, "西湖区");
		assertEquals(View.GONE, levels.getVisibility());
		((EditText) regions.findViewById(R.id.choose_addr_addr_edt)).setText("文三路1号");
		regions.findViewById(R.id.choose_addr_contel_txt).performClick();
		// The picker's result is handed back by hand, with the same intent as the request.
		shadowOf(add).receiveResult(choose, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
		assertEquals("浙江省杭州市西湖区文三路1号", ((TextView) add.findViewById(R.id.et_addplace_place)).getText().toString());

		// Set only now, so the lookup on save finds these coordinates and they are stored with the
		// address.
		System.setProperty("bibi.geocode", "30.27,120.13");
		add.findViewById(R.id.bt_addplace_ensure).performClick();
		waitFor(add::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		Address saved = addressesOf(HiPigApp.appState.memberInfo.uid).get(0);
		assertEquals("浙江省杭州市西湖区文三路1号", saved.address);
		assertEquals(30.27, saved.lat, 1e-9);
		assertEquals(120.13, saved.lon, 1e-9);

		// Pause and resume reload the list, which now shows the new address.
		listScreen.pause().resume();
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("王五", text(row(rows, 0), R.id.place_name));
	}

	@Test
	public void theFormChecksNameAddressAndPhoneInOrder() {
		login("13800000121");
		AddPlaceActivity add = start(AddPlaceActivity.class, null);
		EditText name = (EditText) add.findViewById(R.id.et_addplace_name);
		TextView address = (TextView) add.findViewById(R.id.et_addplace_place);
		EditText phone = (EditText) add.findViewById(R.id.et_addplace_phonenum);
		View save = add.findViewById(R.id.bt_addplace_ensure);
		// Each wrong field is set while the earlier ones are valid, so each message proves the
		// check order: a one-character name, a two-letter address, then a three-digit phone.
		name.setText("A");
		tapLater(save);
		assertEquals("请填写正确姓名", ShadowToast.getTextOfLatestToast());
		name.setText("王五");
		address.setText("ab");
		tapLater(save);
		assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
		address.setText("文三路1号");
		phone.setText("123");
		tapLater(save);
		assertEquals("请填写正确手机", ShadowToast.getTextOfLatestToast());

		phone.setText("13800000121");
		tapLater(save);
		shadowOf(Looper.getMainLooper()).idle();
		// Without the geocode property the lookup fails: the form stays open and nothing is saved.
		assertEquals("抱歉,未找到结果", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertTrue(addressesOf(HiPigApp.appState.memberInfo.uid).isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		// After the failure the loading dialog fragment is gone, so the form can be tried again.
		assertNull(add.getSupportFragmentManager().findFragmentByTag("loading"));
		// found on the second try: saved with its place
		System.setProperty("bibi.geocode", "30.27,120.13");
		tapLater(save);
		waitFor(add::isFinishing);
		assertEquals(30.27, addressesOf(HiPigApp.appState.memberInfo.uid).get(0).lat, 1e-9);
	}

	@Test
	public void leavingBeforeTheFixStopsLocating() {
		// Resumed and then destroyed before any location result; its location client must be
		// stopped by then.
		ActivityController<AddPlaceActivity> add = Robolectric.buildActivity(AddPlaceActivity.class).create().start().resume();
		add.pause().stop().destroy();
		assertFalse(add.get().placeLocationClient.isStarted());
	}

	@Test
	public void editAnAddress() {
		login("13800000131");
		int aid = addAddress("赵六", "13800000131", "广东省广州市天河区天河路3号");
		ActivityController<AddressListActivity> listScreen = Robolectric.buildActivity(AddressListActivity.class).setup();
		AddressListActivity list = listScreen.get();
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		row(rows, 0).findViewById(R.id.place_modify).performClick();
		AddPlaceActivity edit = start(AddPlaceActivity.class, nextStarted(list));
		EditText name = (EditText) edit.findViewById(R.id.et_addplace_name);
		assertEquals("赵六", name.getText().toString());
		// Opening the region picker and leaving it without a choice keeps the stored address, as
		// the checks below show.
		edit.findViewById(R.id.et_addplace_place).performClick();
		ChooseAddrActivity regions = start(ChooseAddrActivity.class, nextStarted(edit));
		assertEquals(3, ((ListView) regions.findViewById(R.id.choose_addr_list)).getAdapter().getCount());
		name.setText("赵小六");
		tapLater(edit.findViewById(R.id.bt_addplace_ensure));
		waitFor(edit::isFinishing);

		Address saved = addressesOf(HiPigApp.appState.memberInfo.uid).get(0);
		// Same aid: the edit updates the record instead of adding another.
		assertEquals(aid, saved.aid);
		assertEquals("赵小六", saved.name);
		assertEquals("广东省广州市天河区天河路3号", saved.address);
		listScreen.pause().resume();
		assertEquals("赵小六", text(row(rows, 0), R.id.place_name));
	}

	@Test
	public void deleteAnAddressAfterConfirming() {
		login("13800000141");
		addAddress("钱七", "13800000141", "江苏省苏州市姑苏区人民路4号");
		int second = addAddress("孙八", "13800000142", "江苏省苏州市吴中区东吴路5号");
		AddressListActivity list = start(AddressListActivity.class, null);
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		waitFor(() -> rows.getAdapter().getCount() == 2);
		row(rows, 0).findViewById(R.id.add_place_delete_txt).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("删除之后不能再恢复，确定要删除该地址吗？", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
		// The sheet's content view is the confirm action.
		sheet.findViewById(R.id.content).performClick();

		waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals("孙八", text(row(rows, 0), R.id.place_name));
		List<Address> left = addressesOf(HiPigApp.appState.memberInfo.uid);
		assertEquals(1, left.size());
		assertEquals(second, left.get(0).aid);
		// the deleted one was the default: the publish form no longer offers it
		assertEquals("", ((TextView) start(AddCowryActivity.class, null).findViewById(R.id.add_cowry_adress_edt)).getText().toString());
	}

	/** Saves an address for the logged-in user through the app's request; answers its aid. */
	static int addAddress(String name, String phone, String address) {
		// The reply is read as a JSON object; optInt gives 0 when it has no aid.
		return ((org.json.JSONObject) call(new OrderApi(HiPigApp.instance).addAddress(name, phone, address, 0, 30.0, 120.0))).optInt("aid");
	}

	private static List<Address> addressesOf(int uid) {
		List<Address> list = new ArrayList<Address>();
		// Filters everything backend stores by owner, in stored order.
		for (Address a : backend.addresses.addresses) {
			if (a.uid == uid) {
				list.add(a);
			}
		}
		return list;
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row from the adapter, not the one on screen; clicks on it run whatever
		// the adapter attached to that view.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void tapRegion(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			if (name.equals(text(row, R.id.text_item_txt))) {
				row.findViewById(R.id.text_item_txt).performClick();
				return;
			}
		}
		// When no row has that name the test fails, naming the region.
		throw new AssertionError("no region " + name);
	}

}
