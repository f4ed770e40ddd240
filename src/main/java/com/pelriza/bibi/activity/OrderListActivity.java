/*
 * Shows the user's orders in a pull-to-refresh list, fetching them page by page through OrderApi.
 * loadOrders sends the request and showOrders parses the JSON answer into OrderItem objects,
 * replacing the list for page 1 and appending later pages. The loading flag keeps requests from
 * overlapping unless the static needReload flag, which any class can set, is raised; onResume
 * reloads page 1 while it is set.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.OrderListAdapter;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends AppActivity {
	
	XListView orderList;
	OrderListAdapter orderAdapter;
	/**
	 * Public and static so other screens can ask for a reload; cleared after each successful load.
	 */
	public static boolean needReload = false;
	boolean loading = false;
	int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.order_list_activity);
		 initViews();
		 // a new list is loaded here anyway, so onResume has nothing to reload
		 needReload = false;
		 loadOrders(1);
	}
	
	protected void onResume() {
        MobclickAgent.onResume(this);
	    if (needReload) {
	    	loadOrders(1);
	    }
    	super.onResume();
	}
	
    protected void onPause() {
        MobclickAgent.onPause(this);
    	super.onPause();
    }
    protected void onDestroy() {
    	orderAdapter.clearOrders();
    	super.onDestroy();
    }
    
    private void loadOrders(int requestedPage) {
    	// A pending request blocks a new one and only the indicators are stopped, unless
    	// needReload is set, which lets a reload go out alongside it.
    	if (loading && !needReload) {  
    		finishRefresh(); 
    		return;
    	}
	        loading = true;
        if (orderAdapter.getCount() == 0) 
			orderList.startRefresh();
		// Only requestedPage == 1 changes page, resetting it to the first page; any other value
		// keeps the current page.
		if (requestedPage == 1) page = requestedPage;
		OrderApi api = new OrderApi(this);
		api.enableCache();
		api.getOrderList(page).setCallback(
			new BasicCallback() {
				public void onSuccess(Object object) {
					showOrders(object);
				}
				// a failed load is over too: a later pull or load-more asks again
				public void onFail(int errType, int errCode, String errDesc) {
					super.onFail(errType, errCode, errDesc);
					loading = false;
					finishRefresh();
				}
		}).execute();
    }
    
    private void showOrders(Object resultObj) {
		final JSONArray array = (JSONArray)resultObj; 
		List<OrderItem> orders = new ArrayList<OrderItem>();
		// A key missing from an order makes getInt or getString throw; the exception is printed
		// and the partly filled item is still added.
		for(int i = 0; i < array.length(); i++) {
			OrderItem ord = new OrderItem();
			try {
				JSONObject json = (JSONObject)array.get(i);
				ord.oid = json.getInt("oid");
				ord.state = json.getInt("state");
				ord.cid = json.getInt("cid");
				ord.uid = json.getInt("uid");
				ord.payment = json.getString("payment");
				ord.description = json.getString("description");
				ord.imgs.add("" + json.getString("img"));
				ord.price = json.getString("price");
				ord.num = json.getInt("num");
				ord.total_price = json.getString("total_price");
				ord.status = json.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			orders.add(ord);
		}
		// The first page replaces the list, later pages are added to it, and the next load asks
		// for the page after this one.
		loading = false;
		needReload = false;
		if (page == 1)
			orderAdapter.clearOrders();
		orderAdapter.addOrders(orders);
		orderAdapter.notifyDataSetChanged();
		page++;
		finishRefresh();
		// Fewer than 10 orders is taken as the last page; for example 4 orders on page 2 are
		// appended, page moves to 3 and load-more is turned off.
		if (orders.size() < 10)
			orderList.setPullLoadFinish(false);
    }
	
	private void initViews() {
		TitleHolder.setFXVisible(this, false);
		TitleHolder.setHolderView(this, "订单信息");
		orderList = (XListView)findViewById(R.id.order_list_activity_list);
		orderAdapter = new OrderListAdapter(this);
		orderList.setAdapter(orderAdapter);
		orderList.setPullRefreshEnable(true);  //下拉刷新
		orderList.setPullLoadEnable(true);    //加载更多
		orderList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				orderList.stopLoadMore();
				loadOrders(1);
			}
			@Override
			public void onLoadMore() {
				loadOrders(page);
			}
		});
		
	}
	final void finishRefresh() {
		// Stops both indicators, whichever one started the load, and stamps the current time on
		// the header.
		orderList.stopRefresh();
	  	orderList.stopLoadMore();
	  	ULogger.e("stopLoadMore()");
	  	orderList.setRefreshTime(CalendarUtils.getStringNowCalender());
	}
}
