/*
 * Loads the wallet summary once, and the settlement records of the chosen status by page. Tapping
 * the pending or paid frame sets status, clears the list and restarts at page 1 through onRefresh.
 * Pull-to-refresh and load-more go through the same loadRecords. That method tags each request
 * with a counter so that replies overtaken by a newer request are dropped.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.FinanceListAdapter;
import com.pelriza.bibi.entity.FinanceInfo;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.view.XListView;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的钱包: my balance, whether an Alipay account is bound for the settlement, and my settlement
 * records, either those still to be paid to me (status 0) or those paid (status 1), ten a page.
 */
public class MoneyActivity extends AppActivity implements View.OnClickListener, XListView.IXListViewListener {
	private TextView sumText, bindText, pendingText, paidText;
	private XListView listView;
	private FinanceListAdapter adapter;
	/**
	 * 0 while the pending frame is chosen, 1 for the paid frame.
	 */
	private int status = 0;
	/**
	 * The page the next loadRecords will ask for; only a successful reply moves it on.
	 */
	private int page = 1;
	/** Counts the record requests: only the answer to the latest one is shown. */
	private int requests;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finance_all_layout);
		TitleHolder.setHolderView(this, "我的钱包");
		TitleHolder.setFXVisible(this, false);
		sumText = (TextView) findViewById(R.id.finance_all_allhave_money_txt);
		bindText = (TextView) findViewById(R.id.finance_all_bind_txt);
		pendingText = (TextView) findViewById(R.id.finance_all_canhave_money_txt);
		paidText = (TextView) findViewById(R.id.finance_all_have_money_txt);
		findViewById(R.id.finance_all_canhave_money_frame).setOnClickListener(this);
		findViewById(R.id.finance_all_have_money_frame).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.finance_list_list);
		adapter = new FinanceListAdapter(this);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// The summary request is independent of the list; showStatus(0) then starts the first page
		// of records.
		loadFinances();
		showStatus(0);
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
	public void onClick(View v) {
		// Any click that is not the paid frame counts as the pending frame.
		showStatus(v.getId() == R.id.finance_all_have_money_frame ? 1 : 0);
	}

	private void showStatus(int status) {
		this.status = status;
		// The chosen status is drawn in red, the other in grey.
		pendingText.setTextColor(status == 0 ? 0xffe74131 : 0xff999999);
		paidText.setTextColor(status == 1 ? 0xffe74131 : 0xff999999);
		// The list is emptied at once so rows of the previous status are not shown while the new
		// page is loading.
		adapter.clear();
		adapter.notifyDataSetChanged();
		onRefresh();
	}

	private void loadFinances() {
		new MemberRequest(this).getFinances().setCallback(new BasicCallback() {
			@Override
			public void onSuccess(Object object) {
				// A reply that is not a JSONObject leaves the summary texts unchanged.
				if (object instanceof JSONObject) {
					JSONObject json = (JSONObject) object;
					sumText.setText("￥" + json.optString("sum", "0.00"));
					bindText.setText(json.optInt("alipaystatus") == 1 ? "已绑定支付宝" : "未绑定支付宝");
				}
			}
		}).execute();
	}

	private void loadRecords() {
		// asked fixes the page this request is for, and request is its number. A reply is then
		// judged against what was asked, even if page or requests change before it arrives.
		final int asked = page, request = ++requests;
		new MemberRequest(this).getFinanceList(asked, status).setCallback(new BasicCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				// The spinners stop even for a dropped reply, since a newer request may still be
				// running and will stop them again.
				listView.stopRefresh();
				listView.stopLoadMore();
				// Example: tap paid (request 2), then pending (request 3); when request 2 answers,
				// requests is 3, so its rows are not shown.
				if (request != requests) {
					return;
				}
				List<FinanceInfo> list = (List<FinanceInfo>) object;
				// A first-page reply replaces the rows; later pages are appended.
				if (asked == 1) {
					adapter.clear();
				}
				adapter.addItems(list);
				adapter.notifyDataSetChanged();
				// Ten rows means another page may follow; fewer marks the list as finished.
				listView.setPullLoadFinish(list.size() >= 10);
				// Setting page from asked, not incrementing it, keeps the next page correct after
				// an earlier refresh reset it.
				page = asked + 1;
			}

			@Override
			public void onFail(int errType, int errCode, String errDesc) {
				listView.stopRefresh();
				listView.stopLoadMore();
				super.onFail(errType, errCode, errDesc);
			}
		}).execute();
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page; loadRecords clears the list when that
		// page arrives.
		page = 1;
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		loadRecords();
	}
}
