/*
 * Shows the saved addresses in a DelSlideListView backed by a static AddPlaceAdapter3. On each
 * resume the adapter is rebuilt from MainTabActivity.addressList when it has entries. When the
 * list is empty, an empty adapter is set and loadAddresses asks the server for the list if the
 * user is logged in. A true back_result extra makes rows clickable through
 * AddressItemClickListener. Deletion runs through confirmDelete, which shows an ActionSheet, and
 * deleteAddress, which sends the request with DeleteAddressCallback; a picture overlay may be laid
 * over the screen on first use.
 */
package com.pelriza.bibi.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.AddPlaceAdapter3;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.DelSlideListView;
import com.pelriza.bibi.view.ListViewonSingleTapUpListenner;
import com.pelriza.bibi.view.OnDeleteListioner;

public class AddressListActivity extends AppActivity implements
		DialogInterface.OnCancelListener, ListViewonSingleTapUpListenner, OnDeleteListioner {
	private DelSlideListView listView;
	/**
	 * Static and replaced on every resume, so it holds the adapter of whichever instance resumed
	 * last; onDestroy clears it.
	 */
	public static AddPlaceAdapter3 adapter;
	/**
	 * A boolean extra under this key; when it is true, list rows get an item click listener.
	 */
	public static final String backResultKey = "back_result";
	public static final int backResultCode = 200;
	Intent intent;
	private boolean backResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerActivity(this);
		setContentView(R.layout.address_layout);
		intent = getIntent();
		backResult = intent.getBooleanExtra(backResultKey, false);
		initViews();
		// The introduction overlay appears only when SharedPreferencesUtil reports that it is due.
		if (SharedPreferencesUtil.getInstance().isAddressListIntroduce()) {
			showIntroduction(new int[] { R.drawable.all_pager_addresslist });
		}
	}

	@Override
	protected void onDestroy() {
		adapter.clear();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		TitleHolder.setHolderView(AddressListActivity.this, "地址设置");
		TitleHolder.setFXVisible(AddressListActivity.this, false);
		listView = (DelSlideListView) findViewById(R.id.address_list);
		listView.setDeleteListioner(this);
		listView.setSingleTapUpListenner(this);
		((Button) findViewById(R.id.address_place_btn)).setOnClickListener(
				new OpenAddPlaceListener(this));
		if(backResult){
			listView.setOnItemClickListener(new AddressItemClickListener(this));
		}
	}

	@Override
	protected void onResume() {
		// Rebuilt on every resume, so the screen reflects MainTabActivity.addressList as it stands
		// when the activity returns to the front.
		if (MainTabActivity.addressList.size() > 0) {

			adapter = new AddPlaceAdapter3(AddressListActivity.this,
					MainTabActivity.addressList);
			listView.setAdapter(adapter);
		} else {
			adapter = new AddPlaceAdapter3(AddressListActivity.this);
			listView.setAdapter(adapter);
			// With an empty shared list the screen starts empty and loadAddresses fetches the
			// list; AddressListLoadCallback is given no reference to this adapter here.
			AddressListActivity.loadAddresses(this);
		}
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * 删除地址
	 */
	public void deleteAddress(int id) {
		new OrderApi(this).deleteAddress(id)
				.setCallback(new DeleteAddressCallback(this, id)).execute();
	}

	/**
	 * 提示用户确认删除收获地址
	 */
	public void confirmDelete(AddPlaceItem item) {
		// The sheet receives this activity through AddressSheetListener together with the address
		// id item.aid.
		ActionSheet.showSheet(this, new AddressSheetListener(this), item.aid,
				"删除之后不能再恢复，确定要删除该地址吗？");
	}

	public static void loadAddresses(Context mContext) {
		ULogger.i("haveLogin:" + HiPigApp.appState.isLoggedIn());
		// Static and context-based, so it can be called from outside this activity; nothing is
		// requested while logged out.
		if (HiPigApp.appState.isLoggedIn()) {
			new OrderApi(mContext).getAddressList()
					.setCallback(new AddressListLoadCallback()).execute();
		}
	}

	@Override
	public boolean isCandelete(int position) {
		// Every row may be slid to delete.
		return true;
	}

	@Override
	public void onDelete(int index) {

	}

	@Override
	public void onSingleTapUp() {

	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public void onBack() {

	}

	/**
	 * 显示介绍
	 *
	 */
	public void showIntroduction(final int[] imgRes) {
		View decorView = getWindow().getDecorView();
		View parentLinear = decorView
				.findViewById(R.id.addressList_parent_linear);
		// The overlay is added only when the parent of addressList_parent_linear is a FrameLayout;
		// otherwise nothing appears.
		if (parentLinear != null) {
			ViewParent parent = parentLinear.getParent();

			if (parent instanceof FrameLayout) {
				final FrameLayout fl = (FrameLayout) parent;
				ImageView guideImageView = new ImageView(this);
				// A full-size FIT_XY image covers the whole frame, starting with imgRes[0], so the
				// array must hold at least one entry. IntroductionClickListener gets the array,
				// the frame and the view to handle taps.
				guideImageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				guideImageView.setScaleType(ImageView.ScaleType.FIT_XY);

				guideImageView.setImageResource(imgRes[0]);

				guideImageView.setOnClickListener(new IntroductionClickListener(
						this, imgRes, fl, guideImageView));

				fl.addView(guideImageView);
			}
		}

	}
}
