/*
 * Shows two pages in a ViewPager, the trends list and the follow list, each an XListView with its
 * own adapter and page counter. The tab texts and swiping are kept in step: a tap sets the pager
 * and colours the tab, and a swipe colours it through onPageSelected. Both lists load their first
 * page at creation. Refresh resets a list's counter to 1 and load-more reuses it. Each reply
 * clears the list on page 1, appends its rows and then advances the counter.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.FollowListAdapter;
import com.pelriza.bibi.adapter.FollowListAdapter2;
import com.pelriza.bibi.adapter.MyPagerAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.FollowInfo;
import com.pelriza.bibi.request.MarkRequest;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ref.JSON2Object;
import com.pelriza.bibi.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 动态 and 关注: the new items of the users I follow (mark/get_dyna; reading them clears the badge
 * on my page), and the users I follow (mark/get_mark), ten a page each.
 */
public class TrendsActivity extends AppActivity implements View.OnClickListener {
	private TextView trendsTab, followTab;
	private ViewPager pager;
	private XListView trendsList, followList;
	private FollowListAdapter trendsAdapter;
	private FollowListAdapter2 followAdapter;
	/**
	 * Each list pages on its own; a refresh of one does not reset the other.
	 */
	private int trendsPage = 1, followPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.follow_all_layout);
		findViewById(R.id.title_three_back).setOnClickListener(this);
		trendsTab = (TextView) findViewById(R.id.title_three_trends);
		followTab = (TextView) findViewById(R.id.title_three_follow);
		trendsTab.setOnClickListener(this);
		followTab.setOnClickListener(this);

		// The pages are inflated without a parent, because the pager adapter is what places them.
		View trendsPageView = LayoutInflater.from(this).inflate(R.layout.trends_list, null);
		View followPageView = LayoutInflater.from(this).inflate(R.layout.follow_list, null);
		trendsList = (XListView) trendsPageView.findViewById(R.id.trends_trends_list);
		followList = (XListView) followPageView.findViewById(R.id.trends_follow_list);
		trendsAdapter = new FollowListAdapter(this);
		followAdapter = new FollowListAdapter2(this);
		trendsList.setAdapter(trendsAdapter);
		followList.setAdapter(followAdapter);
		trendsList.setPullLoadEnable(true);
		followList.setPullLoadEnable(true);
		trendsList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				trendsPage = 1;
				loadTrends();
			}

			@Override
			public void onLoadMore() {
				loadTrends();
			}
		});
		followList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				followPage = 1;
				loadFollows();
			}

			@Override
			public void onLoadMore() {
				loadFollows();
			}
		});

		// Page 0 is trends and page 1 follows, matching the indices showTab and onClick use.
		MyPagerAdapter pagerAdapter = new MyPagerAdapter();
		pagerAdapter.addPage(trendsPageView);
		pagerAdapter.addPage(followPageView);
		pager = (ViewPager) findViewById(R.id.trends_list_pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTab(position);
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Both lists are requested at once, so the follow page already has data when it is first
		// shown.
		showTab(0);
		loadTrends();
		loadFollows();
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
		switch (v.getId()) {
		case R.id.title_three_back:
			finish();
			break;
		case R.id.title_three_trends:
			// showTab is also called directly, because setCurrentItem for the page already shown
			// fires no page change.
			pager.setCurrentItem(0);
			showTab(0);
			break;
		case R.id.title_three_follow:
			pager.setCurrentItem(1);
			showTab(1);
			break;
		}
	}

	private void showTab(int index) {
		// The chosen tab is white, the other pink.
		trendsTab.setTextColor(index == 0 ? 0xffffffff : 0xfff2a09a);
		followTab.setTextColor(index == 1 ? 0xffffffff : 0xfff2a09a);
	}

	private void loadTrends() {
		new MarkRequest(this).getDynaPage(trendsPage).setCallback(new BasicCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				trendsList.stopRefresh();
				trendsList.stopLoadMore();
				// Starts as an empty list, so a reply that cannot be parsed shows no rows and ends
				// paging.
				List<FollowInfo> list = new ArrayList<FollowInfo>();
				try {
					// The reply is wrapped under "data" because parseJSONList reads a named list
					// from an object.
					JSONObject root = new JSONObject().put("data", object);
					List<FollowInfo> parsed = new JSON2Object().parseJSONList(FollowInfo.class, root, "data");
					if (parsed != null) {
						list = parsed;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Page 1 replaces the list; later pages are appended.
				if (trendsPage == 1) {
					trendsAdapter.clearFollows();
					// What is read now is no longer new on my page.
					SharedPreferencesUtil.getInstance().setDynaTime(HiPigApp.serverTime);
				}
				trendsAdapter.addFollows(list);
				trendsAdapter.notifyDataSetChanged();
				// Ten rows means another page may follow; fewer marks the list as finished.
				trendsList.setPullLoadFinish(list.size() >= 10);
				// The counter advances even for an empty page, so the next load-more asks for the
				// page after it.
				trendsPage++;
			}

			@Override
			public void onFail(int errType, int errCode, String errDesc) {
				trendsList.stopRefresh();
				trendsList.stopLoadMore();
				super.onFail(errType, errCode, errDesc);
			}
		}).execute();
	}

	private void loadFollows() {
		new MarkRequest(this).getMarks(followPage).setCallback(new BasicCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				followList.stopRefresh();
				followList.stopLoadMore();
				// The follow reply arrives already as a list of FollowInfo, unlike the trends
				// reply, which is parsed here.
				List<FollowInfo> list = (List<FollowInfo>) object;
				if (followPage == 1) {
					followAdapter.clearItems();
				}
				followAdapter.addItems(list);
				followAdapter.notifyDataSetChanged();
				followList.setPullLoadFinish(list.size() >= 10);
				// As for trends, the counter advances whatever the page's size.
				followPage++;
			}

			@Override
			public void onFail(int errType, int errCode, String errDesc) {
				followList.stopRefresh();
				followList.stopLoadMore();
				super.onFail(errType, errCode, errDesc);
			}
		}).execute();
	}
}
