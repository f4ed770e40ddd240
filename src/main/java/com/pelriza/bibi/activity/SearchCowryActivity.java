/*
 * Searches items by keyword and lists the results. initViews wires the list to a NearCowryAdapter2
 * with distance hidden and both pull refresh and pull load turned off. searchCowry sends a
 * "search" list query for the current page with the keyword and the coordinates held in
 * HiPigActivity's static fields, and SearchResultCallback receives the result. The back key clears
 * the result list and finishes the screen.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.NearCowryAdapter2;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchCowryActivity extends AppActivity {
	private List<CowryItem> cowryList = new ArrayList<CowryItem>();
	XListView listView;
	NearCowryAdapter2 adapter;
	View emptyView;
	private ImageView searchBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout_three);
		registerActivity(this);
		// Inflated without a parent and kept hidden until a search returns nothing to show.
		emptyView = LayoutInflater.from(this).inflate(R.layout.list_zero_item,
				null);
		TextView emptyTxt = (TextView) emptyView.findViewById(R.id.zero_item_txt);
		emptyTxt.setText(Html.fromHtml("啊哦！没有找到您想要的宝贝<br/>" + "  修改一下搜索关键词试试"));
		emptyView.setVisibility(View.GONE);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// adapter is created in initViews during onCreate, so it is set by the time the activity
		// is destroyed.
		adapter.clear();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		TitleHolder.setHolderView(this, "搜索");
		TitleHolder.setFXVisible(this, false);
		listView = (XListView) findViewById(R.id.search_list_grid);
		searchEt = (EditText) findViewById(R.id.search_et_search);
		searchBtn = (ImageView) findViewById(R.id.search_ib_search);
		searchBtn.setOnClickListener(new SearchClickListener(this));
		adapter = new NearCowryAdapter2(this, listView);
		adapter.setShowDistance(false);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}

	/**
	 * Page number sent with each search; nothing in this class changes it from 1.
	 */
	int page = 1;
	EditText searchEt ;
	
	void searchCowry(String keyWord) {
		OrderApi api = new OrderApi(this);
		api.enableCache();
		Double latitude = HiPigActivity.latitude;
		Double longitude = HiPigActivity.longitude;
		showLoading(true, "", "请稍后，正在加载数据……");
		api.getCowryList(0, page, "search", keyWord, longitude, latitude)
				.setCallback(new SearchResultCallback(this)).execute();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Only the ACTION_DOWN of the back key is consumed here, which finishes the screen at
		// once; the matching ACTION_UP still goes to the base dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			cowryList.clear();
			finish();
			handled = true;
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}
}
