/*
 * Lists recommended items for one theme page by page, lets the user select some, and submits the
 * selected ids to join the theme. loadData requests a page through CowryRequest, and finishLoading
 * ends that request cycle. The list adapter reports selection changes through selectionHandler,
 * and updateCount shows the running total. The loading and committing flags block overlapping list
 * and commit requests.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.NearCowryAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ThemeInfo;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.request.ThemeRequest;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class JoinThemeActivity extends AppActivity implements View.OnClickListener {
	private TextView countText,commitText;
	private Intent intent;
	private ThemeInfo themeInfo;
	XListView listView;
	LinearLayout joinLayout;
	NearCowryAdapter listAdapter;
	int pageIndex = 1;
	List<Integer> selectedIds = new ArrayList<Integer>();
	/**
	 * initViews passes this handler to listAdapter, which uses it to report selection changes.
	 */
	@SuppressLint("HandlerLeak") private Handler selectionHandler = new JoinThemeHandler(this);
	private boolean loading = false;
	boolean committing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_theme_activity);
		intent = getIntent();
		themeInfo = new ThemeInfo();
		// If there is no intent, the empty ThemeInfo created above stays in use.
		if (intent != null) {
			// themeInfo comes from the "THEMEINFO" extra. It must be set before initViews and
			// loadData, which read its name, tid and uid fields.
			themeInfo = (ThemeInfo) intent.getSerializableExtra("THEMEINFO");
			ULogger.i("" + themeInfo.toString());
		}
		initViews();
		// Type 3 starts from the first page. Because the adapter is still empty at this point, it
		// also shows the pull-refresh indicator.
		loadData(3);

	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	
	
	private void initViews() {
		
		TitleHolder.setFXVisible(this,false);
		TitleHolder.setHolderView(this,themeInfo.name);
		listView = (XListView) findViewById(R.id.theme_join_listView);
		listAdapter = new NearCowryAdapter(this,listView);
		listView.setAdapter(listAdapter);
		
		countText = (TextView) findViewById(R.id.theme_join_count_txt);
		commitText = (TextView) findViewById(R.id.theme_join_comit_txt);
		joinLayout = (LinearLayout) findViewById(R.id.theme_join_linear);
		
		// The global layout listener and the list listener both receive this activity, so they can
		// call back into its package-visible methods.
		joinLayout.getViewTreeObserver().addOnGlobalLayoutListener(new JoinLayoutListener(this));
		
		listAdapter.setHandler(selectionHandler);
		commitText.setOnClickListener(this);
		// Shows a count of zero before any data arrives.
		updateCount(0);
		
		listView.setXListViewListener(new JoinListViewListener(this));
		
	}
	
	// loadtype 0 or 3 restarts from the first page
	void loadData(int loadtype){
		// The refresh indicator is shown only for a type 3 load on an empty list. A reset on a
		// filled list keeps its current indicator state.
		if(listAdapter.getCount() == 0 && loadtype == 3){
			listView.startRefresh();
		}
		// Only one page request runs at a time. loading is cleared in finishLoading when a
		// request ends.
		if(!loading){
			
			loading = true;
			// A reset also drops the current selection and redraws the count, so ids never carry
			// over from a list that is being replaced.
			if (loadtype == 0 || loadtype == 3) {
				pageIndex = 1;
				selectedIds.clear();
				updateCount(selectedIds.size());
			}
			CowryRequest request = new CowryRequest(this);
			// The request is keyed by theme tid, the current page and the uid of the signed-in
			// member in HiPigApp.appState, which must already be set.
			request.getRecomCowry(themeInfo.tid, pageIndex, HiPigApp.appState.memberInfo.uid).setCallback(new RecomCowryCallback(this)).execute();
		}
	}
	
	/**
	 * Stops both the refresh and the load-more indicators, because either may be running. Clearing
	 * loading lets the next loadData go ahead.
	 */
	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		loading = false;
		listView.setRefreshTime(CalendarUtils.getStringNowCalender());
	}

	final void updateCount(int length){
		// The number is drawn in red through Html.fromHtml. For example, a length of 2 gives
		// 已选择<font color="#ff0000">2</font>个宝贝.
		String content = "已选择<font color=\"#ff0000\">"+length+"</font>个宝贝";
		countText.setText(Html.fromHtml(content));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.theme_join_comit_txt:
				// An empty selection shows a toast and sends nothing.
				if(selectedIds.size() == 0){
					DataUtil.getToast("请选择宝贝");
					return;
				}
				submitJoin();
				break;
			default:
				break;
		
		}
	}
	
	private void submitJoin(){
		
		// committing is set before the request runs and is not cleared in this method, so repeated
		// taps send only one request until something else resets it.
		if (!committing) {
			ThemeRequest request = new ThemeRequest(this);
			showLoading(true,"","请稍后");
			committing = true;
			request.getRecommendedCowries(themeInfo.tid, selectedIds).setCallback(new JoinThemeCallback(this)).execute();
		}
	
		
	}
	
	

	

	@Override
	protected void onDestroy() {
		// Empties the adapter's items before the activity is torn down.
		listAdapter.clearItems();
		super.onDestroy();
	}

	
	
	
}
