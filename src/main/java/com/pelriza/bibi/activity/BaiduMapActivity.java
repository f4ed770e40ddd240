/*
 * Shows a place as text inside the map frame and, when started for a result, lets the user send
 * back the device's place. onCreate reads the intent and picks one of three modes. In the picking
 * mode it registers for the "location" broadcast before starting a location lookup. The receiver
 * copies HiPigActivity's coordinates into the fields and refreshes the text. onDestroy undoes the
 * registration and stops the client only in that mode.
 */
package com.pelriza.bibi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.R;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;

/**
 * A place on the map. Started for a result (with "addr" "longitude,latitude", the place known
 * so far) it locates the device and "发送" returns the place as "addr" "latitude,longitude", the
 * order the chat's map preview reads. Otherwise it shows a sent place ("addr" as the chat keeps
 * it) or, with "index" 1, an address text. The map itself is a plain view of the place.
 */
public class BaiduMapActivity extends AppActivity implements View.OnClickListener {

	private TextView placeText;
	/**
	 * True only when started for a result, because getCallingActivity is null otherwise.
	 */
	private boolean picking;
	private double latitude;
	private double longitude;
	private String address = "";
	private LocationReceiver locationReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_layou);
		TitleHolder.setHolderView(this, "位置");
		TitleHolder.setFXVisible(this, false);
		placeText = new TextView(this);
		placeText.setGravity(Gravity.CENTER);
		placeText.setTextColor(0xff333333);
		((FrameLayout) findViewById(R.id.bmapView_frame)).addView(placeText, 0,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		View selectView = findViewById(R.id.baidu_map_select_addr);
		selectView.setOnClickListener(this);
		String addr = StringUtils.NullToString(getIntent().getStringExtra("addr"));
		picking = getCallingActivity() != null;
		// index 1 takes priority over picking: the extra is kept as address text and no
		// coordinates are parsed.
		if (getIntent().getIntExtra("index", 0) == 1) {
			address = addr;
		} else if (picking) {
			double[] place = StringUtils.StringTwoDoubles(addr);
			// Picking reads the incoming pair longitude first, so "120.1,30.2" gives longitude
			// 120.1 and latitude 30.2.
			longitude = place[0];
			latitude = place[1];
			address = HiPigActivity.addressName;
			locationReceiver = new LocationReceiver();
			// Registered before startLocation, so the broadcast for the first answer cannot be
			// missed.
			registerReceiver(locationReceiver, new IntentFilter("location"));
			initLocation();
			startLocation();
		} else {
			double[] place = StringUtils.StringTwoDoubles(addr);
			// A shown place is read latitude first, the order onClick sends.
			latitude = place[0];
			longitude = place[1];
		}
		selectView.setVisibility(picking ? View.VISIBLE : View.GONE);
		showPlace();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// locationReceiver is set only in the picking mode, the same mode that built
		// locationClient, so both are undone together.
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationClient.stop();
		}
		super.onDestroy();
	}

	private void showPlace() {
		String text = StringUtils.NullToString(address);
		// Coordinates are added only when at least one is non-zero; 0,0 counts as not yet located.
		if (latitude != 0 || longitude != 0) {
			text = text + "\n纬度 " + latitude + "\n经度 " + longitude;
		}
		placeText.setText(text.trim());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.baidu_map_select_addr) {
			// 0,0 means there is no fix yet, so nothing is returned until the receiver or the
			// intent supplies one.
			if (latitude == 0 && longitude == 0) {
				DataUtil.getToast("正在定位，请稍后……");
				return;
			}
			setResult(RESULT_OK, new Intent().putExtra("addr", latitude + "," + longitude));
			finish();
		}
	}

	/**
	 * The device's place, once the location service has found it.
	 */
	private class LocationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A failed lookup leaves the fields as they were.
			if (intent.getBooleanExtra("loa", false)) {
				latitude = HiPigActivity.latitude;
				longitude = HiPigActivity.longitude;
				address = HiPigActivity.addressName;
				showPlace();
			}
		}
	}
}
