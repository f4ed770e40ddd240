/*
 * Shows a paged list of themes in an XListView. onCreate builds the list and adapter, then asks
 * for the first page, and the refresh and layout listeners are attached to the list. A loading
 * flag keeps requests from overlapping. finishLoading clears that flag and stops both the refresh
 * and load-more indicators, so a response handler must call it before another page can load.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.ThemeListAdapter;
import com.pelriza.bibi.request.ThemeRequest;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.XListView;

public class FindActivity extends AppActivity {
	XListView listView;
	ThemeListAdapter adapter;
	/**
	 * Page number sent with the request. loadPage resets it to 1 only for loadType 0; any other
	 * load type sends the value it already holds.
	 */
	int page = 1;

	private boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_activity_layout);
		initViews();
		// The list and adapter must already exist from initViews, since loadPage uses both.
		loadPage(0);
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
		TitleHolder.setFXVisible(this, false);
		TitleHolder.setHolderView(this, "发现");
		TitleHolder.setBackVisible(this, false);
		// 初始化列表
		listView = (XListView) findViewById(R.id.find_layout_listView);
		adapter = new ThemeListAdapter(this);
		listView.setAdapter(adapter);
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new FindLayoutListener(this));
		listView.setXListViewListener(new FindRefreshListener(this));
	}

	@Override
	protected void onDestroy() {
		adapter.clear();
		super.onDestroy();
	}

	void loadPage(int loadType) {
		ULogger.e("page:" + loadType);
		// The refresh indicator starts for an empty list even when a request is already in flight,
		// because this check runs before the loading guard.
		if (adapter.getCount() == 0) {
			listView.startRefresh();
		}
		if (loading) {
			return;
		}

		loading = true;
		if (loadType == 0) {
			page = 1;
		}
		ThemeRequest request = new ThemeRequest(this);
		request.prepare();
		request.getThemeList(page, 0, "", HiPigActivity.longitude,
				HiPigActivity.latitude).setCallback(new FindResponseListener(this))
				.execute();
	}

	/**
	 * Called when a response is done: it closes the wait dialog, allows the next loadPage and
	 * stamps the current time as the last refresh.
	 */
	final void finishLoading() {
		showLoading(false, "", "请稍后……");
		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(CalendarUtils.getStringNowCalender());
	}

}
