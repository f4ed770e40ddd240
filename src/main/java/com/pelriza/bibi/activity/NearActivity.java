/*
 * Shows two swipeable pages of nearby content, a theme-filtered list of cowry items and a list of
 * shops, both paged from OrderApi using coordinates held in static fields of HiPigActivity. A
 * Baidu LocationClient writes fixes into those fields, while a "location" broadcast and the
 * lifecycle callbacks start first-page loads. Pull-to-refresh and load-more gestures go through
 * loadCowry and loadShop, which keep a next-page counter and a busy flag per list. A row of theme
 * labels above the cowry list is rebuilt from FileCenter on every resume and after the theme types
 * are fetched, and picking a label reloads the cowry list for that theme. A connectivity receiver
 * shows a no-network frame and restarts the socket connector when the user is logged in.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.MyPagerAdapter;
import com.pelriza.bibi.adapter.NearCowryAdapter2;
import com.pelriza.bibi.adapter.NearShopAdapter;
import com.pelriza.bibi.common.Constants;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.ShopInfo;
import com.pelriza.bibi.entity.ThemeTypeInfo;
import com.pelriza.bibi.net.CacheHandler;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.socket.SocketConnectionManager;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.KScreen;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NearActivity extends AppActivity implements View.OnClickListener,XListView.IXListViewListener {
	/**
	 * loadCowry and loadShop reset their page counter to 1 for LOAD_INIT and LOAD_REFRESH and keep
	 * it for any other value; loadCowry also skips its own startRefresh for LOAD_REFRESH, since
	 * the pull gesture already shows that state.
	 */
	public final static int LOAD_INIT = 0;
	public final static int LOAD_MORE = 1;
	public final static int LOAD_RESET = 2;
	public final static int LOAD_REFRESH = 3;
	
	private ImageView searchImage;
	private TextView addCowryText;
	private FrameLayout netFrame;
	
	/**
	 * Inflated once in initCowryList and added as the extra header of both the cowry list and the
	 * shop list.
	 */
	private View headerView;
	
	TextView cowryTxt, shopTxt;
	private ViewPager pager;
	private MyPagerAdapter pagerAdapter;
	
	XListView cowryListView;
	NearCowryAdapter2 cowryAdapter;
	private View cowryPageView;
	
	XListView shopListView;
	NearShopAdapter shopAdapter;
	private View shopPageView;
	
	/**
	 * Child 0 is the default theme item added in initViews; loadThemes keeps it and rebuilds every
	 * child after it, so child index i matches the index passed to addThemeItem and selectTheme.
	 */
	private LinearLayout themeContainer;
	/**
	 * Theme of the cowry request: its id_tag and the tag set by addThemeItem are passed to
	 * getCowryList.
	 */
	ThemeTypeInfo currentTheme;
	private List<ThemeTypeInfo> themeList;
	List<CowryItem> cowryItems;
	List<ShopInfo> shopItems;
	
	/**
	 * 0 until a "location" broadcast arrives, then 1 when its "loa" extra is true or missing, and
	 * 2 when it is false.
	 */
	private int locationState = 0;
	/**
	 * Next page each list asks for; both start at 1 and go up by one after each non-empty answer.
	 */
	int cowryPage = 1;
	int shopPage = 1;
	
	/**
	 * Label text colours, cycled by theme index modulo 4.
	 */
	private int[] themeColors = {R.color.e74c393, R.color.f29671,
							   		R.color.df598b, R.color.e9063b6};
	/**
	 * Last result of getNetworkType; a value above 0 means some network is connected.
	 */
	private static int networkType = -1;
	/**
	 * Set while a cowry request is pending; together with lastThemeId it lets loadCowry skip a
	 * second request for the same theme.
	 */
	boolean cowryLoading = false;
	private int lastThemeId = 0;
	boolean shopLoading = false;
	/**
	 * Checked before startLocation in onResume and in onClick.
	 */
	private boolean locationStarted = false;
	
	@SuppressLint("NewApi") 
	@Override
	public 
	void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerActivity(this);
		setContentView(R.layout.near_three);
		
		// StrictMode first appears in API 9, so the check skips older systems; permitAll lifts
		// every thread-policy check, including network access on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}

        currentTheme = new ThemeTypeInfo();
        cowryItems = new ArrayList<CowryItem>();
        shopItems = new ArrayList<ShopInfo>();
        
        // initViews must run before the receiver is registered and before the list calls below,
        // because it creates cowryAdapter, both list views and netFrame.
        initViews();
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		// An empty list shows the pull-refresh header while the first load is pending.
		if (cowryAdapter.getCount() == 0)
			cowryListView.startRefresh();
		
        // The first pages are requested at once only when a location broadcast has already been
        // seen with an empty list, or a positive longitude is already stored from an earlier fix;
        // otherwise the location broadcast starts them.
        if ((locationState > 0 && cowryAdapter.getCount() == 0)
    		|| HiPigActivity.longitude > 0) {
        	loadCowry(LOAD_INIT);
    		loadShop(LOAD_INIT);
    		cowryListView.setHeadViewTwoState(false, HiPigActivity.loadingText);
    		shopListView.setHeadViewTwoState(false, HiPigActivity.loadingText);
    	}
        
        // Only builds and configures the client; startLocation, called from onResume or the
        // address item, is what starts it.
        initLocation();
        
        // cowryTxt and shopTxt are assigned in bindListeners, so this must follow
        // initViews.
        switchTab(cowryTxt.getId());
        // Requests the theme types; until the answer arrives the row shows what onResume reads
        // from FileCenter.
        loadDefaultData();
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	protected void onResume() {
		super.onResume();
		try {
			// Both receivers are registered here and removed in onStop, so they only run while the
			// screen is started; a failing registration is printed and does not stop the resume.
			registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			registerReceiver(locationReceiver, new IntentFilter("location"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rebuilds the theme row from FileCenter on every resume, so themes saved by
		// loadDefaultData appear after returning to the screen.
		loadThemes();
		// A stored longitude means an earlier fix exists, so only the list headers are updated;
		// with no fix, location is started unless locationStarted is set.
		if (HiPigActivity.longitude != 0) {
			cowryListView.setHeadViewTwoState(false, HiPigActivity.loadingText);
    		shopListView.setHeadViewTwoState(false, HiPigActivity.loadingText);
		} else if (!locationStarted) {
			startLocation();
		}
        MobclickAgent.onResume(this);
		// netFrame is shown only when getNetworkType returns 0, that is when no network is
		// connected.
		networkType = NearActivity.getNetworkType(this);
        if (networkType > 0)
        	netFrame.setVisibility(View.GONE);
        else
        	netFrame.setVisibility(View.VISIBLE);
	}
	
 	protected void onStop() {
        try {
        	// unregisterReceiver throws IllegalArgumentException for a receiver that is not
        	// registered; the empty catch lets onStop go on to super.onStop either way.
        	unregisterReceiver(connectivityReceiver);
            unregisterReceiver(locationReceiver);
        } catch (Exception e) {
        }
        super.onStop();
    }
	@Override
	protected void onDestroy() {
        cowryAdapter.clear();
        super.onDestroy();
    }
	
	private void initViews() {
		netFrame = (FrameLayout)findViewById(R.id.net_frame);
		addCowryText = (TextView)findViewById(R.id.near_add_corwy_txt);
		searchImage = (ImageView)findViewById(R.id.near_three_search_img);
		pager = (ViewPager)findViewById(R.id.near_three_pager);
		pagerAdapter = new MyPagerAdapter();
		pager.setAdapter(pagerAdapter);
		// Both pages come from the same layout, so each has its own near_listView; the theme row
		// is taken from the cowry page only.
		cowryPageView = LayoutInflater.from(this).inflate(R.layout.near_three_list_layout, null);
		shopPageView = LayoutInflater.from(this).inflate(R.layout.near_three_list_layout, null);
		themeContainer = (LinearLayout)cowryPageView.findViewById(R.id.near_cowry_theme_linear);
		// initCowryList must come before initShopList, since it inflates headerView, which
		// initShopList adds to the shop list as well.
		initCowryList();
		initShopList();
		// Page order matters: switchTab and the page listener treat page 0 as the cowry list and
		// page 1 as the shop list.
		pagerAdapter.addPage(cowryPageView);
		pagerAdapter.addPage(shopPageView);
		pagerAdapter.notifyChanged();
		// bindListeners needs cowryListView from initCowryList and assigns the shopTxt and
		// cowryTxt fields.
		bindListeners();
		// Adds the default theme as child 0 with index 0, which starts selected and which
		// loadThemes never removes.
		addThemeItem(0, currentTheme);
	}
	
	private void addThemeItem (final int index, final ThemeTypeInfo theme) {
		// The tag sent with the cowry request is "tag" for a positive id_tag and "dist" for any
		// other value.
		if (theme.id_tag > 0)
			theme.tag = "tag";
		else 
			theme.tag = "dist";
		View v = LayoutInflater.from(this).inflate(R.layout.near_three_theme_item, null);
		LinearLayout layout = (LinearLayout)v.findViewById(R.id.near_three_theme_linear);
		// Each item takes a quarter of the screen width, so four labels fill one screen.
		layout.getLayoutParams().width = KScreen.screenSize.x / 4;
		final View verticalLine = v.findViewById(R.id.near_three_theme_view_vertical);
		final View horizontalLine = v.findViewById(R.id.near_three_theme_view_horizontal);
		final TextView titleText = (TextView)v.findViewById(R.id.near_three_theme_txt);
		titleText.setText("" + theme.name);
		titleText.setTag(theme);
		// Only the first item hides its left divider and starts with its underline selected.
		if (index > 0) {
			verticalLine.setVisibility(View.VISIBLE);
		}
		else {
			verticalLine.setVisibility(View.INVISIBLE);
			horizontalLine.setSelected(true);
		}
		// Colour follows the index modulo 4; for example index 5 gives 5 % 4 = 1 and takes
		// themeColors[1], so colours repeat every four items.
		if (index % 4 == 0) {
			titleText.setTextColor(getResources().getColor(themeColors[index % 4]));
		} 
		else if (index % 4 == 1) {
			titleText.setTextColor(getResources().getColor(themeColors[index % 4]));
		}
		else if (index % 4 == 2) {
			titleText.setTextColor(getResources().getColor(themeColors[index % 4]));
		}
		else if (index % 4 == 3) {
			titleText.setTextColor(getResources().getColor(themeColors[index % 4]));
		}
		titleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The theme is read back from the label's tag, which holds the same object passed
				// in here.
				selectTheme(index, (ThemeTypeInfo)titleText.getTag());
			}
		});
		themeContainer.addView(v);
	}
	
	final void selectTheme (int index, ThemeTypeInfo theme) {
		// Only the child at index gets its underline selected; every other child is cleared.
		for (int i = 0; i < themeContainer.getChildCount(); i++) {
			if (i == index) 
				themeContainer.getChildAt(i).findViewById(R.id.near_three_theme_view_horizontal).setSelected(true);
			else 
				themeContainer.getChildAt(i).findViewById(R.id.near_three_theme_view_horizontal).setSelected(false);
		}
		currentTheme = theme;
		// The adapter is emptied before the request, so the old theme's items vanish at once and
		// loadCowry shows the refresh header for the empty list.
		cowryAdapter.reset();
		cowryAdapter.notifyDataSetChanged();
		// A changed id_tag makes loadCowry issue this request even if an earlier one is still
		// pending; the earlier one's answer is then dropped.
		loadCowry(LOAD_INIT);
	}
	
	private void bindListeners() {
		// Swiping keeps the tab labels in step: page 0 selects the cowry tab, any other page the
		// shop tab.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switchTab(position == 0 ? cowryTxt.getId() : shopTxt.getId());
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		shopTxt = (TextView) findViewById(R.id.near_three_shop_txt);
		cowryTxt = (TextView) findViewById(R.id.near_three_cowry_txt);
		addCowryText.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		// The activity itself handles pull and load-more on the cowry list through onRefresh and
		// onLoadMore; the shop list gets its own listener in initShopList.
		cowryListView.setXListViewListener(this);
		shopTxt.setOnClickListener(this);
		cowryTxt.setOnClickListener(this);
	}
	
	private void initCowryList() {
		cowryListView = (XListView) cowryPageView.findViewById(R.id.near_listView);
		cowryListView.setPullLoadEnable(true);
		cowryListView.setPullRefreshEnable(true);
		cowryAdapter = new NearCowryAdapter2(this, cowryListView);
		cowryListView.setAdapter(cowryAdapter);
		headerView = LayoutInflater.from(this).inflate(R.layout.near_three_content, null);
		headerView.setOnClickListener(this);
		// The callbacks for the cowry list are left empty; only the shop list reacts to item
		// clicks.
		cowryListView.addHeadViewTwo(headerView, new OnHeadViewListener() {
			@Override
			public void onHintClickListener(View view, String query, TextView errorInfo) {
				
			}
			@Override
			public void onAddressClickListener(View view,TextView locationProgress, TextView locationAddress, TextView reloadBtn) {
			}
			@Override
			public void onListItemClickListener(View view, int position) {
			}
			@Override
			public void onimageClickListener(View mGeoLay,TextView cowryLocText,final int mPosition) {
			}
		});
	}
	
	private void initShopList() {
		shopListView = (XListView)shopPageView.findViewById(R.id.near_listView);
		shopAdapter = new NearShopAdapter(this, shopListView);
		shopListView.setPullLoadEnable(true);
		shopListView.setPullRefreshEnable(true);
		shopListView.setAdapter(shopAdapter);
		shopListView.addHeadViewTwo(headerView, new OnHeadViewListener() {
			@Override
			public void onHintClickListener(View view, String query, TextView errorInfo) {
				
			}
			@Override
			public void onAddressClickListener(View view,TextView locationProgress, TextView locationAddress, TextView reloadBtn) {
			}
			@Override
			public void onListItemClickListener(View view, int position) {
				Intent intent = new Intent(NearActivity.this,ShopDetailActivity.class);
				// The list position counts two rows ahead of the first shop, so the adapter's shop 0
				// is at position 2.
				intent.putExtra("shopInfo",shopAdapter.getShop(position-2));
				startActivity(intent);
			}
			@Override
			public void onimageClickListener(View mGeoLay,TextView cowryLocText,int mPosition) {
				
			}
		});
		shopListView.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				shopListView.stopLoadMore();
				// LOAD_REFRESH restarts at page 1.
				loadShop(LOAD_REFRESH);
			}
			public void onLoadMore() {
				// LOAD_MORE keeps the current shopPage.
				loadShop(LOAD_MORE);
			}
		});
	}
	
	final void loadThemes() {
		// themeList may be null or empty, in which case only the default item remains.
		themeList = FileCenter.getThemeTypeInfoList();
		try {
			// Removes every child after the default one; an exception here is logged and the
			// rebuild still goes ahead.
			themeContainer.removeViews(1, themeContainer.getChildCount()-1);
		} catch (Exception e) {
			ULogger.e(""+e);
			e.printStackTrace();
		}
		if (themeList != null && themeList.size() > 0) {
			for (int i = 0; i < themeList.size(); i++) {
				// Fetched themes take indexes 1 and up, so their colours start at themeColors[1]
				// while the default keeps themeColors[0].
				addThemeItem(i+1, themeList.get(i));
			}
		}
	}
	
	private void loadDefaultData() {
		CowryRequest request = new CowryRequest(this);
		request.enableCache();
		// The callback keeps the returned tags where FileCenter reads them and rebuilds the row
		// from FileCenter.
		request.fetchThemeTypes().setCallback(
			new BasicCallback() {
				public void onSuccess(Object object) {
					new CacheHandler().saveData(Constants.ResultShape.LIST, ThemeTypeInfo.ThemeTypeInfoName, object);
					loadThemes();
				}
			}).execute();
	}
	
	/**
	 * Requests one page of cowry items for currentTheme near the shared coordinates and appends it
	 * to the adapter (the first page takes the place of what it held).
	 */
	private void loadCowry(int loadType) {
		ULogger.e("page:"+loadType);
		// LOAD_REFRESH comes from the pull gesture, which already shows the refresh header.
		if (cowryAdapter.getCount() == 0 && loadType != LOAD_REFRESH)
			cowryListView.startRefresh();
		// A request runs when none is pending or when the theme changed since the last one.
		// Example: while a request for id_tag 3 is pending, another id_tag 3 load is dropped, but
		// selecting id_tag 5 goes ahead and moves lastThemeId to 5.
		if (!cowryLoading || lastThemeId != currentTheme.id_tag) {
			cowryLoading = true;
			lastThemeId = currentTheme.id_tag;
			// The callback compares this captured id with lastThemeId to tell whether its theme is
			// still the current one.
			final int themeId = lastThemeId;
			
			if (loadType == LOAD_INIT || loadType == LOAD_REFRESH) 
				cowryPage = 1;
			OrderApi api = new OrderApi(this);
			api.enableCache();
			// Coordinates are read from HiPigActivity at call time, so the request uses whatever
			// the location listener last stored there.
			api.getCowryList(
				currentTheme.id_tag,cowryPage,currentTheme.tag,"",
				HiPigActivity.longitude,HiPigActivity.latitude)
				.setCallback(new BasicCallback() {
					// A dropped answer returns with cowryLoading still set; the newer request that
					// changed lastThemeId clears it when it finishes.
					public void onSuccess(final Object result) {
						// The answer for a theme left meanwhile is dropped; the first page
						// replaces the list.
						if (themeId != lastThemeId) return;
						if (result != null && ((JSONArray)result).length() > 0) {
							if (cowryPage == 1) cowryAdapter.reset();
							cowryAdapter.addCowry(NearCowryAdapter2.JsonToCowryList((JSONArray)result));
							cowryAdapter.notifyDataSetChanged();
							
							// An answer shorter than 10 items is taken as the last page and ends
							// load-more; for example 7 items on page 2 turn it off and move
							// cowryPage to 3.
							if (((JSONArray)result).length() < 10) cowryListView.setPullLoadFinish(false);
							
							cowryPage = cowryPage + 1;
						}
						else {
							// A null or empty answer also ends load-more and leaves cowryPage
							// unchanged.
							cowryListView.setPullLoadFinish(false);
						}
						
						finishCowryRefresh();
						cowryLoading = false;
					}
					public void onFail(int errType, int errCode, String errDesc) {
						// On failure cowryPage is not advanced, so the next load asks for the same
						// page again.
						cowryListView.stopRefresh();
						cowryListView.stopLoadMore();
						cowryLoading = false;
					}
			}).execute();
		} 
	}
	
	final void loadShop(int loadType) {
		// Unlike loadCowry there is no theme check: any call while a shop request is pending is
		// ignored, including LOAD_INIT from the location broadcast.
		if (!shopLoading) {
			shopLoading = true;
			
			if (loadType == LOAD_INIT || loadType == LOAD_REFRESH) 
				shopPage = 1;
			OrderApi api = new OrderApi(this);
			api.enableCache(); 
			// Shops are always requested with the "dist" tag at the shared coordinates.
			api.getShopList(
				shopPage, "dist", "",
				HiPigActivity.longitude,HiPigActivity.latitude)
				.setCallback(new BasicCallback() {
					public void onSuccess(final Object result) {
						if (result != null && ((JSONArray)result).length() > 0) {
							// The first page replaces the list.
							if (shopPage == 1) shopAdapter.reset();
							shopAdapter.addShopInfo(NearShopAdapter.jsonToShopList((JSONArray)result));
							shopAdapter.notifyDataSetChanged();
							// Fewer than 10 shops ends load-more; an empty answer only stops the
							// indicators and keeps shopPage.
							if (((JSONArray)result).length() < 10) shopListView.setPullLoadFinish(false);
							shopPage = shopPage + 1;
						}
						finishShopRefresh();
						shopLoading = false;
					}
					public void onFail(int errType, int errCode, String errDesc) {
						// shopPage stays as it was, so a later load repeats the failed page.
						shopListView.stopRefresh();
						shopLoading = false;
					}
			}).execute();
		} 
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.near_login_txt:
			startActivity(new Intent(NearActivity.this, LoginTwoActivity.class));
			break;
		case R.id.near_three_search_img:
			startActivity(new Intent(NearActivity.this, SearchCowryActivity.class));
			break;
		case R.id.near_three_cowry_txt:
			switchTab(cowryTxt.getId());
			break;
		case R.id.near_three_shop_txt:
			switchTab(shopTxt.getId());
			break;
		case R.id.near_add_corwy_txt:
			// Adding an item needs a login; without one the login screen opens instead.
			if (HiPigApp.appState.isLoggedIn())
				startActivity(new Intent(NearActivity.this, AddCowryActivity.class));
			else
				startActivity(new Intent(NearActivity.this, LoginTwoActivity.class));
			break;
		case R.id.near_three_address_linear:
			if(!locationStarted) startLocation();
			break;
		}
	}
	
	final void switchTab(int tabId) {
		// Only the tab whose id equals tabId is selected; any id other than the shop tab's, such
		// as the cowry tab's, shows page 0.
		shopTxt.setSelected(shopTxt.getId() == tabId);
		cowryTxt.setSelected(cowryTxt.getId() == tabId);
		if (shopTxt.getId() != tabId) {
			shopTxt.setTextColor(Color.WHITE);
			cowryTxt.setTextColor(Color.parseColor("#e74131"));
			pager.setCurrentItem(0);
		} else {
			cowryTxt.setTextColor(Color.WHITE);
			shopTxt.setTextColor(Color.parseColor("#e74131"));
			pager.setCurrentItem(1);
		}
	}
	
	@Override
	protected void startLocation() {
		// requestLocation is only called once the client reports it started; otherwise the attempt
		// is just logged.
		locationClient.start();
		if (locationClient != null && locationClient.isStarted()) {
            locationClient.requestLocation();
        } 
        else {
            Log.d("LocSDK3", "locClient is null or not started");
        }
	}
	
	@Override
	protected void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setAddrType("all");// 设置定位结果包含地址信息
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(5000);  //设置5秒更新一次定位信息
        option.disableCache(true);  //禁止启用缓存定位
        option.setPoiNumber(5);    //最多只返回5条POI结果    
        option.setPoiDistance(1000); //poi查询距离        
        option.setPoiExtraInfo(true); //是否需要POI的电话和地址等详细信息        
        locationClient.setLocOption(option);
        // The listener only writes the shared HiPigActivity fields and stops the client; it does
        // not reload the lists, which the "location" broadcast and the lifecycle callbacks do.
        locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
	            if (bdLocation == null)
	                return;
	            StringBuffer sb = new StringBuffer(256);
	            // GPS and network fixes both copy city, latitude, longitude, address and radius
	            // into the static fields read by loadCowry and loadShop; other result types leave
	            // them unchanged.
	            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation){
	            	HiPigActivity.cityName = bdLocation.getCity();
	            	HiPigActivity.latitude = bdLocation.getLatitude();
			        HiPigActivity.longitude = bdLocation.getLongitude();
			        HiPigActivity.addressName = bdLocation.getAddrStr();
			        HiPigActivity.radius = bdLocation.getRadius();
	            }
	            else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException){
	            	// A criteria exception shows a toast, logs its details and stops the client,
	            	// returning before the general logging below.
	            	Toast.makeText(NearActivity.this, "找不到设置的仿真位置点", Toast.LENGTH_SHORT).show();
	            	sb.append("time : ");
	                sb.append(bdLocation.getTime());
	                sb.append("\nerror code : ");
	                sb.append(bdLocation.getLocType());
	                sb.append("\nlatitude : ");
	                sb.append(bdLocation.getLatitude());
	                sb.append("\nlontitude : ");
	                sb.append(bdLocation.getLongitude());
	                sb.append("\nradius : ");
	                sb.append(bdLocation.getRadius());
	                if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
	                    sb.append("\ncriteria exception, using wifi or celll location failure condition");
	                }
	                Log.d("LocSDK3","addrss------ "+sb.toString());
	                locationClient.stop();
	                return;
	            }
	            else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation){
	            	HiPigActivity.cityName = bdLocation.getCity();
	            	HiPigActivity.latitude = bdLocation.getLatitude();
			        HiPigActivity.longitude = bdLocation.getLongitude();
			        HiPigActivity.addressName = bdLocation.getAddrStr();
			        HiPigActivity.radius = bdLocation.getRadius();
	            }
	        	sb.append("time : ");
	            sb.append(bdLocation.getTime());
	            sb.append("\nerror code : ");
	            sb.append(bdLocation.getLocType());
	            sb.append("\nlatitude : ");
	            sb.append(bdLocation.getLatitude());
	            sb.append("\nlontitude : ");
	            sb.append(bdLocation.getLongitude());
	            sb.append("\nradius : ");
	            sb.append(bdLocation.getRadius());
	            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation){
	                sb.append("\nspeed : ");
	                sb.append(bdLocation.getSpeed());
	                sb.append("\nsatellite : ");
	                sb.append(bdLocation.getSatelliteNumber());
	                sb.append("\ndirection : ");
	                sb.append(bdLocation.getDirection());
	                sb.append("\naddr : ");
	            } 
	            else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation){
	                sb.append("\naddr : ");
	                //运营商信息
	                sb.append("\noperationers : ");
	                sb.append(bdLocation.getOperators());
	            }
	            if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
		            sb.append("\npoilist size = : ");
		            sb.append(bdLocation.getPoiList().size());
	            }
	            
	            Log.d("LocSDK3","addrss------ "+sb.toString());
	        	// Stopping after each delivered result gives one fix per startLocation call, even
	        	// though the scan span asks for an update every 5 seconds.
	        	locationClient.stop();
	        }
	    });
	}
	
	final void finishCowryRefresh() {
		// Ends both the pull and the load-more indicators, whichever one started the load, and
		// stamps the header with the current time.
		cowryListView.stopRefresh();
		cowryListView.stopLoadMore();
		cowryListView.setRefreshTime(CalendarUtils.getStringNowCalender());
	}
	
	final void finishShopRefresh() {
		shopListView.stopRefresh();
		shopListView.stopLoadMore();
		shopListView.setRefreshTime(CalendarUtils.getStringNowCalender());
	}
	
	@Override
	public void onRefresh() {
		// A refresh ends a running load-more indicator and restarts at page 1; loadCowry still
		// skips it if a request for the same theme is pending.
		cowryListView.stopLoadMore();
		loadCowry(LOAD_REFRESH);
	}
	@Override
	public void onLoadMore() {
		loadCowry(LOAD_MORE);
	}
	
	private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
	private LocationReceiver locationReceiver = new LocationReceiver();
	
	private class LocationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			ULogger.e(""+action);
			// The "loa" extra defaults to true, so a broadcast without it counts as a successful
			// fix.
			if (action.equals("location")) {
				ULogger.e("shuj" + intent.getBooleanExtra("loa", true));
				boolean isOK = intent.getBooleanExtra("loa", true);

				if (isOK)
					locationState = 1;
				else
					locationState = 2;
		    	
		    	// Both lists restart at page 1 whatever they hold; loadShop ignores this if a shop
		    	// request is pending.
		    	loadCowry(LOAD_INIT);
				cowryListView.setHeadViewTwoState(false, HiPigActivity.loadingText);
				loadShop(LOAD_INIT);
				shopListView.setHeadViewTwoState(false, HiPigActivity.loadingText);
			} 
		}
	}
	
	private class ConnectivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				ULogger.d("网络监听");
				// netFrame is hidden for any connected type, that is 1, 2 or 3.
				networkType = NearActivity.getNetworkType(context);
				if (networkType > 0)
					netFrame.setVisibility(View.GONE);
				else 
					netFrame.setVisibility(View.VISIBLE);
				// The socket connector is restarted only when a network is up, the user is logged
				// in and the socket manager reports no connection.
				if (networkType > 0 && HiPigApp.appState.isLoggedIn() && !SocketConnectionManager.getInstance().isConnected()) {
					HiPigApp.instance.startConnector();
				}else if (action.equals("location")) {
					ULogger.e("shuj" + intent.getBooleanExtra("loa", true));
					boolean isOK = intent.getBooleanExtra("loa", true);

					if (isOK)
						locationState = 1;
					else
						locationState = 2;
			    	if ((cowryAdapter.getCount() == 0))
			    		loadCowry(LOAD_INIT);
			    	if ((shopAdapter.getCount() == 0))
			    		loadShop(LOAD_INIT);
				}
			} 
		}
	}
	
	//判断网络连接的类型
	public static int getNetworkType(Context context) {
		   // Returns 1 for mobile, 2 for Wi-Fi, 3 when the active network is of another type or
		   // there is none but some network still reports CONNECTED, and 0 otherwise; for example
		   // an active Ethernet link gives 3.
		   int netType;
		   ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		   NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		   if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
		    netType = 1;
		   } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
		    netType = 2;
		   } else {
		    if (hasConnectedNetwork(context)) {
		     netType = 3;// other connected network
		    } else {
		     netType = 0;// no network
		    }
		   }
		   return netType;
		  }
	
	 //判断网络连接
	 public static boolean hasConnectedNetwork(Context context) {
	  boolean has = false;
	  // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
	  ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  // 获取网络连接管理的对象
	  NetworkInfo[] info = connectivity.getAllNetworkInfo();
	  // A null array counts as no network; the loop stops at the first CONNECTED entry.
	  if (info != null) {
	   for (int i = 0; i < info.length; i++) {
	    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	     has = true;
	     break;
	    }
	   }
	  }
	  return has;
	 }
}
