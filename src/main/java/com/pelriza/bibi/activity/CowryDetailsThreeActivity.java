/*
 * onCreate starts two requests at once, and they may answer in any order: DetailsBaseInfoCallback
 * updates cowryItem and calls showCowry, and DetailsSellerCallback replaces seller and calls
 * showSeller. Before either answers, the screen is drawn from the item as passed in and an empty
 * seller part, so both show methods must cope with partial data and with being called again.
 * showCowry and each photo's click listener both read photos(), so a tap uses the photos from the
 * latest answer.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.CowrySmallImageAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.view.HorizontalViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝详情: the item of the extra "CowryItem" (cid and the seller's uid at least), loaded from
 * cowry/baseinfo (photos, description, price, quantity, address, phone) and cowry/detail_cowry
 * (the seller, the seller's other items, the number of comments). A photo opens full screen, the
 * seller row the seller's page, the comment row the comments; consult and buy open the chat with
 * the seller about this item, where it is bought.
 */
public class CowryDetailsThreeActivity extends AppActivity implements View.OnClickListener {
	/**
	 * Starts as the item from the intent and is updated in place by DetailsBaseInfoCallback; it is
	 * passed to the comments and chat screens in whatever state it is in at that moment.
	 */
	CowryItem cowryItem;
	/** 卖家 */
	MemberInfo seller;
	private HorizontalViewpager photoPager;
	private TextView priceText, stockText, descText, addressText, phoneText, phoneLookText,
			commentText, sellerNameText;
	private View phoneLinear, consultLinear, buyLinear;
	private ImageView sellerIcon;
	private GridView otherGrid;
	/**
	 * Holds the seller's other items shown in otherGrid; showSeller replaces its list.
	 */
	private CowrySmallImageAdapter otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cowry_details_three);
		registerActivity(this);
		cowryItem = (CowryItem) getIntent().getSerializableExtra(CowryItem.CowryKeyName);
		// A placeholder seller with only the uid and nickname from the item, so the seller row has
		// a name until cowry/detail_cowry answers.
		seller = new MemberInfo();
		seller.uid = cowryItem.uid;
		seller.nickname = cowryItem.nickname;
		TitleHolder.setHolderView(this, "宝贝详情");
		TitleHolder.setFXVisible(this, false);
		LinearLayout content = (LinearLayout) findViewById(R.id.cowry_details_scrollview_linear);
		LayoutInflater.from(this).inflate(R.layout.cowry_detail_scroll_three, content);
		photoPager = (HorizontalViewpager) findViewById(R.id.cowry_detail_scoll_three_horizontalviewpager);
		priceText = (TextView) findViewById(R.id.cowry_detail_three_price);
		stockText = (TextView) findViewById(R.id.cowry_stock);
		descText = (TextView) findViewById(R.id.cowry_detail_three_desc);
		addressText = (TextView) findViewById(R.id.cowry_detail_three_address);
		phoneLookText = (TextView) findViewById(R.id.cowry_detail_three_phone_look_txt);
		phoneLinear = findViewById(R.id.cowry_detail_three_phone_linear);
		phoneText = (TextView) findViewById(R.id.cowry_detail_three_phone_txt);
		commentText = (TextView) findViewById(R.id.cowry_detail_comment_item_txt);
		sellerIcon = (ImageView) findViewById(R.id.cowry_details_shop_icon);
		sellerNameText = (TextView) findViewById(R.id.cowry_details_shop_name_txt);
		otherGrid = (GridView) findViewById(R.id.cowry_details_grid);
		otherAdapter = new CowrySmallImageAdapter(this);
		otherGrid.setAdapter(otherAdapter);
		consultLinear = findViewById(R.id.cowry_detail_three_consult_linear);
		buyLinear = findViewById(R.id.cowry_detail_three_buy_linear);
		phoneLookText.setOnClickListener(this);
		findViewById(R.id.cowry_detail_three_call_phone_txt).setOnClickListener(this);
		findViewById(R.id.cowry_detail_three_comment_layout).setOnClickListener(this);
		findViewById(R.id.cowry_details_shop_frame).setOnClickListener(this);
		consultLinear.setOnClickListener(this);
		buyLinear.setOnClickListener(this);
		// No consulting or buying one's own item.
		if (cowryItem.uid == HiPigApp.appState.memberInfo.uid) {
			consultLinear.setVisibility(View.GONE);
			buyLinear.setVisibility(View.GONE);
		}
		// The screen is drawn once from the passed item before the requests go out; each answer
		// then redraws its own part.
		showCowry();
		showSeller(new ArrayList<CowryItem>(), 0);
		// Both requests use the cid and the seller's uid, and each callback touches only its own
		// part of the screen.
		new CowryRequest(this).getCowryBaseInfo(cowryItem.cid, cowryItem.uid)
				.setCallback(new DetailsBaseInfoCallback(this)).execute();
		new CowryRequest(this).getCowryDetail(cowryItem.cid, cowryItem.uid)
				.setCallback(new DetailsSellerCallback(this)).execute();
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

	/**
	 * The photos, or the single picture the item came with, then price, quantity, description,
	 * address with the distance, and the phone behind its button.
	 */
	final void showCowry() {
		List<String> photos = photos();
		// The pager is cleared first because showCowry runs again after cowry/baseinfo answers and
		// would otherwise repeat the photos.
		photoPager.Clear();
		for (int i = 0; i < photos.size(); i++) {
			// Each photo gets its index, which DetailsPhotoClickListener passes on as the starting
			// photo.
			photoPager.setImageUrl(photos.get(i), new DetailsPhotoClickListener(this, i));
		}
		// A price that StringToFloat turns into 0 shows as 免费; any other price keeps its text, so
		// "12.5" shows as ￥12.5.
		if (StringUtils.StringToFloat(cowryItem.price) == 0) {
			priceText.setText("免费");
		} else {
			priceText.setText("￥" + cowryItem.price);
		}
		stockText.setText("数量：" + cowryItem.num);
		descText.setText("" + cowryItem.description);
		// No distance is shown when it is 0 or less; for example, 3.46 adds "  3.5公里" after the
		// address. String.format uses the default locale, so the decimal sign can differ.
		String distance = cowryItem.distance > 0 ? String.format("  %.1f公里", cowryItem.distance) : "";
		addressText.setText(StringUtils.NullToString(cowryItem.address) + distance);
		// The phone shows once its button is tapped; without a phone there is no button.
		phoneText.setText(StringUtils.NullToString(cowryItem.phone));
		// The length is read after NullToString, so a missing phone counts as empty and hides the
		// button.
		if (phoneText.length() == 0) {
			phoneLookText.setVisibility(View.GONE);
		} else if (phoneLinear.getVisibility() != View.VISIBLE) {
			phoneLookText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The seller's picture and name, the seller's other items (four to a row) and the comment
	 * count.
	 */
	final void showSeller(List<CowryItem> others, int comments) {
		sellerIcon.setTag("fav" + seller.favicon);
		PictureUtil.loadPicture(this, sellerIcon, seller.favicon, 5);
		sellerNameText.setText(StringUtils.NullToString(seller.nickname));
		otherAdapter.setItems(others);
		otherAdapter.notifyDataSetChanged();
		ViewGroup.LayoutParams lp = otherGrid.getLayoutParams();
		// Rows of four, rounded up, at 80dp each: 5 items give (5+3)/4 = 2 rows, which at density
		// 2.0 is 2 * 160 = 320 px; no items give a height of 0.
		lp.height = (others.size() + 3) / 4 * (int) (80 * getResources().getDisplayMetrics().density);
		otherGrid.setLayoutParams(lp);
		commentText.setText("留言(" + comments + ")");
	}

	ArrayList<String> photos() {
		// A copy, so the photo screen gets a list separate from cowryItem.cowimg.
		ArrayList<String> photos = new ArrayList<String>(cowryItem.cowimg);
		// The single img is used only when the photo list is empty, so it is never shown twice.
		if (photos.isEmpty() && cowryItem.img != null && cowryItem.img.length() > 0) {
			photos.add(cowryItem.img);
		}
		return photos;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cowry_detail_three_phone_look_txt:
			phoneLookText.setVisibility(View.GONE);
			phoneLinear.setVisibility(View.VISIBLE);
			break;
		case R.id.cowry_detail_three_call_phone_txt:
			// ACTION_DIAL only fills in the dialer; placing the call is left to the user.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cowryItem.phone)));
			break;
		case R.id.cowry_detail_three_comment_layout:
			startActivity(new Intent(this, CommentActivity.class).putExtra(CowryItem.CowryKeyName, cowryItem));
			break;
		case R.id.cowry_details_shop_frame:
			openSeller();
			break;
		case R.id.cowry_detail_three_consult_linear:
		case R.id.cowry_detail_three_buy_linear:
			// Consult and buy share one path. Their buttons are already hidden for one's own item,
			// and the uid check below repeats that guard.
			if (!HiPigApp.appState.isLoggedIn()) {
				startActivity(new Intent(this, LoginTwoActivity.class));
			} else if (cowryItem.uid != HiPigApp.appState.memberInfo.uid) {
				BBUserInfo bbUserInfo = new BBUserInfo();
				bbUserInfo.nickname = seller.nickname;
				bbUserInfo.sendid = cowryItem.uid;
				Intent intent = new Intent(this, UserMsgActivity.class);
				intent.putExtra(BBUserInfo.getPlaceitemname(), bbUserInfo);
				intent.putExtra(CowryItem.CowryKeyName, cowryItem);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * A shop's page for a shop, otherwise the seller's home page (one's own as such).
	 */
	private void openSeller() {
		// Until cowry/detail_cowry has answered, seller is the placeholder made in onCreate, whose
		// type was not set there.
		if ("shop".equals(seller.type)) {
			startActivity(new Intent(this, ShopActivity.class).putExtra("uid", cowryItem.uid));
		} else {
			Intent intent = new Intent(this, HomePageActivity.class);
			// One's own page is opened without a uid and is flagged with KEY_IS_OWN and
			// KEY_IS_COWRY.
			if (cowryItem.uid == HiPigApp.appState.memberInfo.uid) {
				intent.putExtra(HomePageActivity.KEY_IS_OWN, true);
				intent.putExtra(HomePageActivity.KEY_IS_COWRY, true);
			} else {
				intent.putExtra(HomePageActivity.KEY_IS_OWN, false);
				intent.putExtra(HomePageActivity.KEY_UID, cowryItem.uid);
			}
			startActivity(intent);
		}
	}
}
