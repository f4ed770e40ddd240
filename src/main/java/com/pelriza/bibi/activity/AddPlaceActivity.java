/*
 * Lets the user enter a name, phone and address, either editing an item passed in the
 * "AddPlaceItem" extra or creating a new one, and sends it to the server through OrderApi. For a
 * new item it also starts a Baidu location client. The address text is picked in
 * ChooseAddrActivity and comes back through onActivityResult. On confirm, the input is checked and
 * name, phone and the default flag are copied into placeItem. If the address text changed it is
 * geocoded first, and onGetGeoCodeResult fills lat and lon and then calls savePlace; the geocoder
 * lives from onCreate to onDestroy.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.Utils;
import com.pelriza.bibi.view.KPopupDialog;

public class AddPlaceActivity extends AppActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener, KPopupDialog.OnPopupDlgListener {

	private EditText nameEdit, phoneEdit;
	private CheckBox defaultCheck;
	TextView addressText;
	private Button ensureButton;
    HiPigApp app;

	/**
	 * The item being edited or created; its address field holds the address whose lat and lon are
	 * already known, which submitForm compares with the shown text to decide whether a geocode is
	 * needed.
	 */
	AddPlaceItem placeItem;
	public LocationClient placeLocationClient = null;
	GeoCoder geoCoder = null;

	/**
	 * Set to true as an add or modify request is sent; while it is true savePlace sends nothing,
	 * so a repeated tap or a late geocode result cannot send a second request.
	 */
	boolean submitting = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerActivity(this);
		// The geocoder reports to this activity, so every answer to geocodeAddress arrives in
		// onGetGeoCodeResult.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(AddPlaceActivity.this);
		setContentView(R.layout.add_place);
		initViews();

		initPlace();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_addplace_name);
		phoneEdit = (EditText) findViewById(R.id.et_addplace_phonenum);
		addressText = (TextView) findViewById(R.id.et_addplace_place);
		defaultCheck = (CheckBox) findViewById(R.id.check_addplace_default);
		ensureButton = (Button) findViewById(R.id.bt_addplace_ensure);
		addressText.setOnClickListener(this);
		ensureButton.setOnClickListener(this);
	}

	private void initPlace() {
		// A non-null extra means edit mode: the fields are filled from it and its aid is kept, so
		// savePlace takes the modify branch.
		placeItem = (AddPlaceItem) getIntent().getSerializableExtra(
				"AddPlaceItem");

		if (placeItem != null) {
			TitleHolder.setHolderView(AddPlaceActivity.this, "修改地址");
			nameEdit.setText("" + placeItem.name);
			nameEdit.setSelection(nameEdit.getText().toString().length());
			phoneEdit.setText("" + placeItem.phone);
			addressText.setText("" + placeItem.address);
			// is_default is stored as 1 or 0, and only 1 checks the box.
			defaultCheck.setChecked(placeItem.is_default == 1);
			ULogger.i("" + placeItem.toString());
		} else {
			TitleHolder.setHolderView(AddPlaceActivity.this, "新增地址");
			placeItem = new AddPlaceItem();
			// initPlaceLocation must run before startLocating, because startLocating uses the
			// client it creates.
			initPlaceLocation();
			this.startLocating();
		}
		TitleHolder.setFXVisible(AddPlaceActivity.this, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_addplace_place:
			// ChooseAddrActivity receives the current item, and its chosen text comes back under
			// addr_result.
			Intent intent = new Intent(AddPlaceActivity.this,
					ChooseAddrActivity.class).putExtra("AddPlaceItem",
					placeItem);
			startActivityForResult(intent, ChooseAddrActivity.REQUEST_CODE);
			break;
		case R.id.bt_addplace_ensure:
			// Taps that come close together are dropped before any validation runs.
			if (Utils.isFastDoubleClick()) {
				return;
			}
			// Checks run in order: a name of 2 to 12 characters, then an address of 3 to 100, then
			// the phone by StringUtils.isPhoneNum. The first failure shows its toast and nothing
			// is sent; for example, a 1-character name shows the name toast even if the phone is
			// also wrong.
			if (nameEdit.getText().toString().length() >= 2
					&& nameEdit.getText().toString().length() <= 12) {
				if (addressText.getText().toString().length() >= 3
						&& addressText.getText().toString().length() <= 100) {
					if (StringUtils.isPhoneNum(phoneEdit.getText().toString())) {
						submitForm();
					} else {
						DataUtil.getToast("请填写正确手机");
					}
				} else {
					DataUtil.getToast("请填写地址");
				}
			} else {
				DataUtil.getToast("请填写正确姓名");
			}

			break;
		}
	}

	private void submitForm() {
		// The loading view is shown before either path; onGetGeoCodeResult hides it again when the
		// geocode fails.
		showLoading(true, "", "请稍后……");

		placeItem.name = nameEdit.getText().toString();
		placeItem.phone = phoneEdit.getText().toString();
		placeItem.is_default = defaultCheck.isChecked() ? 1 : 0;

		// An unchanged address keeps the item's stored lat and lon and saves at once. Changed text
		// must be geocoded first, and saving then continues in onGetGeoCodeResult.
		if (placeItem.address.equals(addressText.getText().toString())) {
			savePlace(placeItem);
		} else {
			geocodeAddress(0, 0, addressText.getText().toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED)
			return;
		switch (resultCode) {
		// The branch is matched on resultCode, so the text is taken only when the returned code
		// equals ChooseAddrActivity.REQUEST_CODE and addr_result is non-empty.
		case ChooseAddrActivity.REQUEST_CODE:
			String result = data.getStringExtra("addr_result");
			if (result != null && !result.equals("")) {
				addressText.setText("" + result);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 根据地址查询经纬度
	 */
	public void geocodeAddress(double m, double n, String addr) {
		// The condition holds only when m is 0 and addr is non-empty. With m 0 the first part is
		// true, and the other parts need a non-empty addr. submitForm passes 0, 0, so only the
		// address decides, and an empty one sends no query.
		if ((!(m > 0) || !addr.equals("")) && m == 0 && !addr.equals("")) {
			geoCoder.geocode(new GeoCodeOption().city("").address(addr));
		}
	}

	private void savePlace(AddPlaceItem place) {
		OrderApi api = new OrderApi(this);
		if (!submitting) {
			// An aid of 0 marks an address that is added as new; any other aid modifies that
			// record. Each branch has its own callback class.
			if (place.aid == 0) {
				submitting = true;
				api.addAddress(place.name, place.phone, place.address,
						place.is_default, place.lat, place.lon)
						.setCallback(new AddPlaceUploadCallback(this))
						.execute();
			} else {
				submitting = true;
				api.modifyAddress(place.aid, place.name, place.phone,
						place.address, place.is_default, place.lat, place.lon)
						.setCallback(new AddPlaceCallback(this)).execute();
			}
		}
	}

	/**
	 * 加载地址
	 */
	final void loadPlaces() {
		// The list is requested only when the app state reports a login, and the answer goes to
		// PlaceListCallback.
		if (HiPigApp.appState.isLoggedIn()) {
			new OrderApi(this).getAddressList()
					.setCallback(new PlaceListCallback(this)).execute();
		}
	}

	@Override
	public void onPopupDlgOK(int which, Object data1, Object data2) {

	}

	@Override
	public void onPopupDlgCancel(int which, Object data) {

	}

	private void initPlaceLocation() {
		// The client uses the application context. Its options ask for GPS, the full address,
		// bd09ll coordinates, a 5000 ms scan span without cache, and up to 5 POIs within 1000 m
		// with extra info. Fixes go to AddPlaceLocationListener.
		placeLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.disableCache(true);
		option.setPoiNumber(5);
		option.setPoiDistance(1000);
		option.setPoiExtraInfo(true);
		placeLocationClient.setLocOption(option);
		placeLocationClient
				.registerLocationListener(new AddPlaceLocationListener(this));
	}

	private void startLocating() {
		placeLocationClient.start();
		// A location request is sent only if the client reports itself started after start();
		// otherwise only a debug line is logged.
		if (placeLocationClient != null && placeLocationClient.isStarted()) {
			placeLocationClient.requestLocation();
		} else
			Log.d("LocSDK3", "locClient is null or not started");
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed geocode hides the loading and shows a toast; it does not call savePlace, and the
		// new address is taken only with its coordinates.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showLoading(false, "", "");
			DataUtil.getToast("抱歉,未找到结果");
		} else {
			// On success the shown text becomes the item's address together with the returned
			// latitude and longitude, so a later submit with the same text skips geocoding.
			String strInfo = "纬度：" + result.getLocation().latitude + " " + "经度："
					+ result.getLocation().longitude;
			ULogger.d("" + strInfo);
			placeItem.address = addressText.getText().toString();
			placeItem.lat = result.getLocation().latitude;
			placeItem.lon = result.getLocation().longitude;
			savePlace(placeItem);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Reverse-geocode answers only show a toast with the address or a not-found message; this
		// class itself sends only forward geocode queries.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			DataUtil.getToast("抱歉,未找到结果");
		} else {
			DataUtil.getToast(result.getAddress() + "");
		}
	}

	@Override
	protected void onDestroy() {
		// Locating and the geocoder stop with the screen, whether or not their answers have come.
		if (placeLocationClient != null) {
			placeLocationClient.stop();
		}
		geoCoder.destroy();
		super.onDestroy();
	}
}
