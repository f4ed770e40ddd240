/*
 * Lets the user pick an address by drilling through province, city and county lists from DBHelper,
 * then typing a detail line, and returns the joined string to the caller. onCreate picks the
 * starting level from an optional AddPlaceItem extra. loadAddrList fetches one level's rows and
 * calls updateLevelViews, which shows a label for each level chosen so far. The labels also hold
 * the state: their text is the parent name used when a label is tapped to step back, and the
 * visible ones are joined when the confirm text is tapped.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.AddrListAdapter;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;

/**
 * 地址选择
 */
public class ChooseAddrActivity extends AppActivity implements
		View.OnClickListener {

	public static final String ADDR_RESULT_KEY = "addr_result";
	/**
	 * Also passed as the result code to setResult when an address is confirmed, so the caller
	 * receives 100 rather than RESULT_OK.
	 */
	public static final int REQUEST_CODE = 100;
	private DBHelper dbHelper;
	private TextView provinceText, cityText, countyText;
	private LinearLayout contelLayout;
	private ListView addrListView;
	private AddrListAdapter addrAdapter;
	private View oneView, twoView, threeView;
	private EditText addrEdit;
	/**
	 * Item read from the "AddPlaceItem" extra; it stays null when the extra is absent or the cast
	 * fails, and the start-level choice in onCreate handles that case.
	 */
	private AddPlaceItem addPlaceItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_addr_activity);
		dbHelper = new DBHelper(this);
		initViews();
		Intent intent = getIntent();
		// Any failure while reading or casting the extra is swallowed, which leaves addPlaceItem
		// null.
		try {
			addPlaceItem = (AddPlaceItem) intent
					.getSerializableExtra("AddPlaceItem");
		} catch (Exception e) {
		}
		// Prefill from the caller's item: an empty province means start at the top level.
		// Otherwise the city list is shown, and the county list too when the city is also set.
		// A saved address may have neither (null), which also starts at the top level.
		if(addPlaceItem != null){
			if(!TextUtils.isEmpty(addPlaceItem.province)){
				loadAddrList(2, 0, addPlaceItem.province);
				if(!TextUtils.isEmpty(addPlaceItem.city)){
					loadAddrList(3, 0, addPlaceItem.city);
				}
				
			}else{
				loadAddrList(1, 0, "");
			}
		}else{
			loadAddrList(1, 0, "");
		}
	}

	private void initViews() {
		TitleHolder.setHolderView(this, "定位");
		TitleHolder.setFXVisible(this, false);
		provinceText = (TextView) findViewById(R.id.choose_addr_province_txt);
		cityText = (TextView) findViewById(R.id.choose_addr_city_txt);
		countyText = (TextView) findViewById(R.id.choose_addr_county_txt);
		addrEdit = (EditText) findViewById(R.id.choose_addr_addr_edt);
		contelLayout = (LinearLayout) findViewById(R.id.choose_addr_contel_linear);
		addrListView = (ListView) findViewById(R.id.choose_addr_list);
		addrAdapter = new AddrListAdapter(this);
		addrListView.setAdapter(addrAdapter);

		oneView = findViewById(R.id.choose_addr_one_view);
		twoView = findViewById(R.id.choose_addr_two_view);
		threeView = findViewById(R.id.choose_addr_three_view);

		findViewById(R.id.choose_addr_contel_txt).setOnClickListener(this);

		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		countyText.setOnClickListener(this);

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

	/**
	 * 按级别加载地址列表并刷新省市区显示
	 */
	public void loadAddrList(int level, int addrId, String parent_id) {
		// The level and the parent name go to DBHelper.getAddrList, and every call in this class
		// passes addrId 0. The same name then becomes the label text for that level: level 2 with
		// "X" lists X's children and labels the province as X.
		addrAdapter.setAddrs(dbHelper.getAddrList(level, addrId, parent_id));
		addrAdapter.notifyDataSetChanged();
		addrListView.setAdapter(addrAdapter);
		updateLevelViews(level,  parent_id);
	}

	/**
	 * 更新省市区显示
	 * @param level
	 * @param areaName
	 */
	private void updateLevelViews(int level, String areaName) {
		// Each level shows the labels down to itself and sets only its own label's text. oneView
		// and twoView appear from level 2 and threeView from level 3. Level 4 is the only case
		// that hides the list and shows contelLayout, the detail-entry block.
		ULogger.d(level+" "+areaName);
		switch (level) {
		case 1:
			provinceText.setVisibility(View.GONE);
			cityText.setVisibility(View.GONE);
			countyText.setVisibility(View.GONE);
			contelLayout.setVisibility(View.GONE);
			addrListView.setVisibility(View.VISIBLE);

			oneView.setVisibility(View.GONE);
			twoView.setVisibility(View.GONE);
			threeView.setVisibility(View.GONE);
			break;
		case 2:
			provinceText.setVisibility(View.VISIBLE);
			provinceText.setText("" + areaName);
			cityText.setVisibility(View.GONE);
			countyText.setVisibility(View.GONE);
			contelLayout.setVisibility(View.GONE);
			addrListView.setVisibility(View.VISIBLE);
			oneView.setVisibility(View.VISIBLE);
			twoView.setVisibility(View.VISIBLE);
			threeView.setVisibility(View.GONE);
			break;
		case 3:
			provinceText.setVisibility(View.VISIBLE);
			cityText.setVisibility(View.VISIBLE);
			cityText.setText("" + areaName);
			countyText.setVisibility(View.GONE);
			contelLayout.setVisibility(View.GONE);
			addrListView.setVisibility(View.VISIBLE);
			oneView.setVisibility(View.VISIBLE);
			twoView.setVisibility(View.VISIBLE);
			threeView.setVisibility(View.VISIBLE);
			break;
			
		case 4:
			provinceText.setVisibility(View.VISIBLE);
			cityText.setVisibility(View.VISIBLE);
			countyText.setVisibility(View.VISIBLE);
			countyText.setText("" + areaName);
			contelLayout.setVisibility(View.VISIBLE);
			addrListView.setVisibility(View.GONE);
			oneView.setVisibility(View.VISIBLE);
			twoView.setVisibility(View.VISIBLE);
			threeView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Scrolls back to the first row, so a newly loaded level does not keep the previous list's
		// scroll position.
		addrListView.setSelection(0);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Tapping a label steps back. The province label reloads level 1. The city label reloads
		// level 2 under the current province text. The county label reloads level 3 under the
		// current city text. Each reload hides the labels below it.
		case R.id.choose_addr_province_txt:
			loadAddrList(1, 0, "");
			break;
		case R.id.choose_addr_city_txt:
			loadAddrList(2, 0, provinceText.getText().toString());
			break;
		case R.id.choose_addr_county_txt:
			loadAddrList(3, 0, cityText.getText().toString());
			break;
		case R.id.choose_addr_contel_txt:
			String detailAddr = addrEdit.getText().toString();
			String province = "";
			String city = "";
			String county = "";
			// A label hidden with GONE keeps its old text, so isShown decides what counts. A level
			// the user backed out of therefore adds an empty string, not a stale name.
			if(provinceText.isShown()){
				province = provinceText.getText().toString();
			}
			if(cityText.isShown()){
				city = cityText.getText().toString();
			}
			if(countyText.isShown()){
				county = countyText.getText().toString();
			}
			// The parts are joined without separators: province "A", city "B", county "C" and
			// detail "D" give "ABCD".
			String addr = new StringBuilder().append(province).append(city)
					.append(county).append(detailAddr).toString();
			// Only a non-empty detail line confirms. Otherwise a toast asks for it and the screen
			// stays open with the chosen levels intact.
			if (!detailAddr.equals("")) {
				intent.setClass(this, AddPlaceActivity.class);
				intent.putExtra(ADDR_RESULT_KEY, addr);
				setResult(REQUEST_CODE, intent);
				finish();
			} else {
				DataUtil.getToast("请填写地址……");
			}

			break;
		default:
			break;
		}
	}

}
