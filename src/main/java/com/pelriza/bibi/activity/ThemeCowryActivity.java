/*
 * Lists a theme's items through an XListView whose refresh and load-more both go through
 * loadCowries. The loading flag lets only one request run at a time, and ThemeCowryCallback clears
 * it again by calling finishLoading on success or error. That callback also reads and advances
 * page. The add button sends a logged-out user to the login screen. Otherwise it shows the rule
 * dialog, if the theme has a rule, before opening JoinThemeActivity for a result, and a RESULT_OK
 * reloads page 1.
 */
package com.pelriza.bibi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.ThemeCowryAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ThemeInfo;
import com.pelriza.bibi.request.ThemeRequest;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.view.XListView;

/**
 * A theme's items (extra "THEMEINFO"), by page. A row opens the item, its consult button the chat
 * with the seller; the add button shows the theme's rule and leads to recommending my own items
 * to the theme (JoinThemeActivity), after which the list reloads.
 */
public class ThemeCowryActivity extends AppActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Request code that links the JoinThemeActivity result back to this screen.
	 */
	private static final int REQUEST_JOIN = 1;

	ThemeInfo themeInfo;
	XListView listView;
	ThemeCowryAdapter adapter;
	int page = 1;
	/**
	 * Set while a request runs; loadCowries returns early while it is set.
	 */
	private boolean loading = false;
	private Dialog ruleDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_cowry_activity);
		registerActivity(this);
		themeInfo = (ThemeInfo) getIntent().getSerializableExtra(ThemeInfo.ThemeKeyName);
		TitleHolder.setHolderView(this, themeInfo.name);
		TitleHolder.setFXVisible(this, false);
		listView = (XListView) findViewById(R.id.theme_cowry_listView);
		adapter = new ThemeCowryAdapter(this, listView);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		findViewById(R.id.them_corwy_add_txt).setOnClickListener(this);
		loadCowries(0);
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

	@Override
	protected void onDestroy() {
		// The adapter's items are cleared before the activity is torn down.
		adapter.clearCowries();
		super.onDestroy();
	}

	/**
	 * 0 loads the first page again; any other value the next page.
	 */
	void loadCowries(int loadType) {
		// The refresh spinner shows whenever the list is empty, even if a request is already
		// running.
		if (adapter.getCount() == 0) {
			listView.startRefresh();
		}
		if (loading) {
			return;
		}
		loading = true;
		if (loadType == 0) {
			// A reload asks for page 1, and the callback then replaces the list instead of
			// appending.
			page = 1;
		}
		// The callback reads and advances page, so it must not change while the request runs; the
		// loading guard ensures this.
		new ThemeRequest(this).getThemeCowries(page, themeInfo.tid)
				.setCallback(new ThemeCowryCallback(this)).execute();
	}

	/**
	 * The only place that clears loading; both callback paths call it.
	 */
	final void finishLoading() {
		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(CalendarUtils.getStringNowCalender());
	}

	@Override
	public void onRefresh() {
		loadCowries(0);
	}

	@Override
	public void onLoadMore() {
		loadCowries(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.them_corwy_add_txt:
			if (!HiPigApp.appState.isLoggedIn()) {
				startActivity(new Intent(this, LoginTwoActivity.class));
			} else if (themeInfo.rule == null || themeInfo.rule.length() == 0) {
				openJoin();
			} else {
				// A new dialog is built on every tap; its two buttons come back to this onClick.
				ruleDialog = new Dialog(this, R.style.dialog_style);
				ruleDialog.setContentView(R.layout.theme_add_dialog);
				((TextView) ruleDialog.findViewById(R.id.theme_add_rule_txt)).setText(themeInfo.rule);
				ruleDialog.findViewById(R.id.theme_add_rule_close_btn).setOnClickListener(this);
				ruleDialog.findViewById(R.id.theme_add_rule_choose_btn).setOnClickListener(this);
				ruleDialog.show();
			}
			break;
		case R.id.theme_add_rule_close_btn:
			ruleDialog.dismiss();
			break;
		case R.id.theme_add_rule_choose_btn:
			ruleDialog.dismiss();
			openJoin();
			break;
		}
	}

	private void openJoin() {
		Intent intent = new Intent(this, JoinThemeActivity.class);
		intent.putExtra(ThemeInfo.ThemeKeyName, themeInfo);
		startActivityForResult(intent, REQUEST_JOIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful join reloads, so a cancelled one keeps the current list and page.
		if (requestCode == REQUEST_JOIN && resultCode == Activity.RESULT_OK) {
			loadCowries(0);
		}
	}
}
