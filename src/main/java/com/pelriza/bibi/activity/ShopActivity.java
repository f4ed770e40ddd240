/*
 * Shows one shop's page: a header with its icon, name, address and description, follow and message
 * buttons, and a paged list of its items. The shop uid comes from the "uid" extra. loadPage
 * requests that uid with the current page, and handleMessages fills the header, the list and the
 * item count from the reply, then advances page. The loading flag keeps pull-to-refresh and
 * load-more from starting a second request until the callback clears it. Following and messaging
 * need a login; without one, both open LoginTwoActivity instead.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.CowryListAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryDetailItem;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.net.DataHandleHelper;
import com.pelriza.bibi.request.ICallback;
import com.pelriza.bibi.request.MarkRequest;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.request.Worker;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ref.JSON2Object;
import com.pelriza.bibi.view.MyListViewToScroll;
import com.pelriza.bibi.view.TabScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopActivity extends AppActivity implements View.OnClickListener{
	private MyListViewToScroll listView;
	private View headerView;
	private ImageView shopImg;
	private TextView countTxt,addressTxt,descTxt;
	private LinearLayout followLayout,msgLayout,infoLayout;
	ImageView followImg;
	TextView followTxt;
	private Intent intent;
	private CowryListAdapter adapter;
	List<CowryItem> cowryItems;
	/**
	 * From the "uid" extra, 0 when it is absent; compared with the logged-in member's uid to tell
	 * whether this is the user's own shop.
	 */
	int shopUid=0;
	/**
	 * Next page to request: starts at 1, is reset to 1 by a top pull and goes up by one after each
	 * reply is handled.
	 */
	int page=1;
	/**
	 * True from the start of loadPage until its callback runs.
	 */
	boolean loading=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent=getIntent();
		shopUid=intent.getIntExtra("uid", 0);
		setContentView(R.layout.shop_activity_layout);
		initViews();
		// Created before loadPage, so the list exists by the time handleMessages adds to it.
		cowryItems=new ArrayList<CowryItem>();
		loadPage();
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
	
	MemberInfo memberInfo;
	TabScrollView scrollView;
	private void initViews() {
		TitleHolder.setHolderView(this,"商铺");
		TitleHolder.setFXVisible(this, false);
		scrollView=(TabScrollView)findViewById(R.id.shop_activity_layout_scrollview);
		headerView=LayoutInflater.from(this).inflate(R.layout.shop_scorll_layout, null);
		// The inflated header goes in as child 0 of the scroll view, ahead of the item list.
		scrollView.addChild(headerView, 0);
		shopImg=(ImageView)findViewById(R.id.shop_activity_layout_shop_img);
		countTxt=(TextView)findViewById(R.id.shop_activity_layout_count_txt);
		followLayout=(LinearLayout)findViewById(R.id.shop_activity_layout_follow_linear);
		followImg=(ImageView)findViewById(R.id.shop_activity_layout_follow_img);
		followTxt=(TextView)findViewById(R.id.shop_activity_layout_follow_txt);
		msgLayout=(LinearLayout)findViewById(R.id.shop_activity_layout_msg_linear);
		addressTxt=(TextView)findViewById(R.id.shop_activity_layout_address_txt);
		descTxt=(TextView)findViewById(R.id.shop_activity_layout_desc_txt);
		listView=(MyListViewToScroll)findViewById(R.id.shop_activity_layout_list);
		infoLayout=(LinearLayout)findViewById(R.id.shop_activity_layout_info_linear);
		// The adapter's flag is true when the shop shown belongs to the logged-in member.
		adapter=new CowryListAdapter(this, shopUid==HiPigApp.appState.memberInfo.uid);
		listView.setAdapter(adapter);
		shopImg.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		scrollView.setScrollTop(false);
		// A pull at the top (isTop) starts again from the first page, loading more asks for the
		// current value of page; neither while a request is already marked loading.
		scrollView.setonRefreshListener(new TabScrollView.OnRefreshScorllListener() {
			
			@Override
			public void onRefresh(boolean isTop) {
				if(!loading && isTop)
					page=1;
				if(!loading)
					loadPage();
			}
		});
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.shop_activity_layout_shop_img: {
			// The icon can be enlarged only after a reply has filled memberInfo; before that the
			// tap does nothing. The single icon URL is sent as a one-item list opened at index 0.
			if(null == memberInfo)
				break;
			CowryDetailItem detail=new CowryDetailItem();
			detail.img=new ArrayList<String>();
			detail.img.add(memberInfo.getIcon());
			Intent intent=new Intent();
			intent.setClass(this, ShowPhotoActivity.class);
			intent.putExtra(ShowPhotoActivity.EXTRA_IMAGE_LIST, detail.img);
			intent.putExtra("index", 0);
			startActivity(intent);
			break;
		}
		case R.id.shop_activity_layout_follow_linear:
			if(!HiPigApp.appState.isLoggedIn()){
				DataUtil.getToast("请登录");
				Intent intent=new Intent();
				intent.setClass(this, LoginTwoActivity.class);
				startActivity(intent);
			} else {
				// Uses the relation from the last reply or toggle: 0 means not followed, so the
				// tap adds a follow, and any other value cancels it.
				if(null != memberInfo){
					toggleFollow(memberInfo.relation, memberInfo.uid);
				}
			}
			break;
		case R.id.shop_activity_layout_msg_linear:
			if(!HiPigApp.appState.isLoggedIn()){
				DataUtil.getToast("请登录");
				Intent intent=new Intent();
				intent.setClass(this, LoginTwoActivity.class);
				startActivity(intent);
			} else {
				// Uid 0, the default when no extra was given, opens no chat; otherwise the shop
				// uid travels as sendid in a BBUserInfo extra.
				if(shopUid!=0){
					BBUserInfo userinfo=new BBUserInfo();
					userinfo.sendid=shopUid;
					Intent intent=new Intent(this,UserMsgActivity.class);
					intent.putExtra(BBUserInfo.getPlaceitemname(), userinfo);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	final void loadPage(){
		MemberRequest request = new MemberRequest(this);
		// loading is set and the dialog shown before the request starts; the callback clears both,
		// stops the load-more indicator and hands the whole reply to handleMessages, which checks
		// each key itself.
		request.enableCache();
		loading=true;
		showLoading(true, "", "请稍后……");
		request.getHomepage(shopUid,page).setCallback(new ICallback() {
			
			@Override
			public void call(Worker worker, JSONObject result) {
				dismissLoading();
				loading=false;
				scrollView.stopLoadmore();
				handleMessages(result);
			}
		}).execute();
	}
	
	protected void handleMessages(JSONObject res) {
		try {
			// Each of the three sections, user, cowry and globals, is parsed in its own try, so a
			// failure in one still lets the others update.
			if (DataHandleHelper.haveChange(res, "user")) {
				memberInfo=(MemberInfo) new JSON2Object().parseJSONObject(MemberInfo.class, res, "user");
				updateShopInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (DataHandleHelper.haveChange(res, "cowry")) {
				ArrayList<CowryItem> tmpList = (new JSON2Object().parseJSONList(
						CowryItem.class, res, "cowry"));
				// An empty or missing list leaves the items as they were. On page 1 the old items
				// are replaced so a refresh does not append them twice; later pages append.
				if (tmpList != null && tmpList.size() > 0) {
					if (page == 1) {
						cowryItems.clear();
					}
					cowryItems.addAll(tmpList);
					adapter.setItems(cowryItems);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (DataHandleHelper.haveChange(res, "globals")) {
				JSONObject globals = (JSONObject) res.get("globals");
				String count = globals.getString("count");
				// A count of "0" empties the list even when no cowry list came back.
				if (count.equals("0")) {
					cowryItems.clear();
					adapter.setItems(cowryItems);
					adapter.notifyDataSetChanged();
				}
				countTxt.setText(count+"件宝贝");
				int total=StringUtils.StringToInteger(count);
				// Load more is marked finished once the adapter holds as many items as the total,
				// e.g. 20 of 20; 15 of 20 keeps it open.
				if (adapter.getCount() == total)
					scrollView.setLoadMoreFinish(true);
				else
					scrollView.setLoadMoreFinish(false);

			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// After a first-page reply, stopRefresh runs 150 ms later through a new Handler on the
		// current thread.
		if(page==1)
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					scrollView.stopRefresh();	
				}
			}, 150);
		// Incremented after every reply, even an empty one, so the next load-more asks for the
		// following page.
		page++;
	}

	private void updateShopInfo() {
		TitleHolder.setHolderView(this, memberInfo.nickname);
		// The picture is loaded only for a non-empty URL, and that URL is also set as the image
		// view's tag.
		if(!(memberInfo.getIcon()).equals("")){
			shopImg.setTag(memberInfo.getIcon());
			PictureUtil.loadPicture(this, shopImg, memberInfo.getIcon(), 20);
		}
		addressTxt.setText(""+memberInfo.address);
		descTxt.setText("    "+memberInfo.description);
		// The follow and message row is hidden on the member's own shop.
		if(memberInfo.uid == HiPigApp.appState.memberInfo.uid){
			infoLayout.setVisibility(View.GONE);
		} else {
			infoLayout.setVisibility(View.VISIBLE);
		}
		// Relation 0 shows 关注 and any other value 已关注; the icon changes too but stays GONE in both
		// cases.
		if(memberInfo.relation == 0){
			followTxt.setText("关注");
			followImg.setImageResource(R.drawable.ico_plus);
			followImg.setVisibility(View.GONE);
		} else {
			followTxt.setText("已关注");
			followImg.setImageResource(R.drawable.ico_use_abolish);
			followImg.setVisibility(View.GONE);
		}
		
	}
	//关注
	private void toggleFollow(int relation,final int uid){
		// The local relation and button text are flipped inside each callback once the request
		// returns, whatever the result JSON holds.
		final MarkRequest request = new MarkRequest(this);
		if(relation == 0){
			showLoading(true, "", "请稍后……");
			request.addMark(uid).setCallback(new ICallback() {
				
				@Override
				public void call(Worker worker, JSONObject result) {
					dismissLoading();
					memberInfo.relation=1;
					followTxt.setText("已关注");
					followImg.setOnClickListener(null);
					followImg.setVisibility(View.GONE);
					followImg.setImageResource(R.drawable.ico_use_abolish);
				}
			}).execute();
		} else {
			showLoading(true, "", "请稍后……");
			request.cancelMark(uid).setCallback(new ICallback() {
				
				@Override
				public void call(Worker worker, JSONObject result) {
					dismissLoading();
					memberInfo.relation=0;
					followTxt.setText("关注");
					followImg.setOnClickListener(null);
					followImg.setVisibility(View.GONE);
					followImg.setImageResource(R.drawable.ico_plus);
				}
			}).execute();
		}
	}
}
