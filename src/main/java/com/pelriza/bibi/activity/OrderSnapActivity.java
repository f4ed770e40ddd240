/*
 * Shows one order snapshot and lets the viewer contact the other party, open the item, open the
 * address on a map, call a support line, and confirm or cancel the order. Creation reads an
 * OrderItem from the intent extra "order", fills the shared order, userInfo and cowryItem from it,
 * and requests the order detail. parseOrderDetail copies a detail JSON object into that same order
 * and calls showOrder, which sets the texts and picks the right button's label, icon and enabled
 * state from state, status and payment. The right button's label then decides which action sheet
 * opens, and the sheet's choice starts confirmOrder or cancelOrder, with actionPending blocking a
 * second request.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.net.DataHandleHelper;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.util.BigMul;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.ref.JSON2Object;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderSnapActivity extends AppActivity implements View.OnClickListener, ActionSheet.OnActionSheetSelected {

	private TextView orderCodeTxt;
	private TextView orderDescTxt;
	private ImageView cowryImg;
	private TextView cowryNumTxt;
	private TextView cowryPriceTxt;
	private TextView cowryAllPriceTxt;
	private TextView leftBtnTxt;
	private LinearLayout leftBtnLinear;
	private TextView rightBtnTxt;
	private LinearLayout rightBtnLinear;
	private TextView nameTxt;
	private TextView phoneTxt;
	private TextView addressTxt;
	private LinearLayout cowryLinear;
	private LinearLayout tousuPhoneLinear;
	/**
	 * Received through the intent and filled in place by parseOrderDetail; confirmOrder and
	 * cancelOrder read order.oid without a null check, so they rely on loadIntentData having found
	 * it.
	 */
	OrderItem order;
	/**
	 * Chat partner handed to UserMsgActivity; only sendid is set here, always to the order's uid.
	 */
	private BBUserInfo userInfo;
	/**
	 * Item key handed to the detail screen; the item row opens it only when both uid and cid are
	 * positive.
	 */
	private CowryItem cowryItem;
	TextView jiesTxt ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_snap_two);
		registerActivity(this);
		// Both holders must exist before loadIntentData writes into them, so they are created
		// before it runs.
		userInfo = new BBUserInfo();
		cowryItem = new CowryItem();
		initViews();
		// Views are looked up first because the detail request ends in showOrder, which writes
		// into them.
		loadIntentData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking; it is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		TitleHolder.setHolderView(this, "订单快照");
		TitleHolder.setFXVisible(this, false);
		orderCodeTxt = (TextView)findViewById(R.id.order_snap_two_code);
		cowryImg     = (ImageView)findViewById(R.id.order_snap_two_cowry_img);
		orderDescTxt = (TextView)findViewById(R.id.order_snap_two_cowry_desc_txt);
		cowryNumTxt  = (TextView)findViewById(R.id.order_snap_two_cowry_num_txt);
		cowryPriceTxt= (TextView)findViewById(R.id.order_snap_two_cowry_price_txt);
		cowryAllPriceTxt = (TextView) findViewById(R.id.order_snap_two_cowry_allprice_txt);
		leftBtnTxt   = (TextView)findViewById(R.id.order_snap_two_cowry_left_btn_txt);
		leftBtnLinear= (LinearLayout) findViewById(R.id.order_snap_two_cowry_left_btn_linear);
		rightBtnTxt  = (TextView)findViewById(R.id.order_snap_two_cowry_right_btn_txt);
		rightBtnLinear = (LinearLayout) findViewById(R.id.order_snap_two_cowry_right_btn_linear);
		nameTxt      = (TextView) findViewById(R.id.order_snap_two_cowry_name_txt);
		phoneTxt     = (TextView) findViewById(R.id.order_snap_two_cowry_phone_txt);
		addressTxt   = (TextView) findViewById(R.id.order_snap_two_cowry_adress_txt);
		cowryLinear  = (LinearLayout) findViewById(R.id.order_snap_two_cowry_linear);
		tousuPhoneLinear = (LinearLayout) findViewById(R.id.order_snap_two_tousu_phone_linear);
		jiesTxt = (TextView) findViewById(R.id.order_snap_two_jies_txt);
		
		findViewById(R.id.order_snap_two_cowry_adress_frame).setOnClickListener(this);
		leftBtnLinear.setOnClickListener(this);
		cowryLinear.setOnClickListener(this);
		tousuPhoneLinear.setOnClickListener(this);
		rightBtnLinear.setOnClickListener(this);
	}
	
	private void loadIntentData() {
		order = (OrderItem) getIntent().getSerializableExtra("order");
		ULogger.i("接受到的数据" + order);
		// Without the extra no request is made and every view keeps its layout default.
		if (order != null) {
			userInfo.sendid = order.uid;
			// These ids are provisional: showOrder later replaces uid with the first cowry entry's
			// uid.
			cowryItem.uid = order.uid;
			cowryItem.cid = order.cid;
			requestOrderDetail();
		}
	}

	void showOrder() {
		if (order != null) {
			// Needs at least one entry in order.cowry, otherwise get(0) throws.
			cowryItem.uid = order.cowry.get(0).uid;
			cowryItem.cid = order.cid;
			ULogger.i("phone:" + StringUtils.NullToString(order.addr.phone));
			nameTxt.setText("" + StringUtils.NullToString(order.addr.name));
			phoneTxt.setText("" + StringUtils.NullToString(order.addr.phone));
			addressTxt.setText("" + StringUtils.NullToString(order.addr.address));
			orderCodeTxt.setText("" + order.trade_no);
			orderDescTxt.setText("" + order.description);
			cowryImg.setTag("" + order.img);
			PictureUtil.loadPicture(this, cowryImg, order.img,7);
			cowryNumTxt.setText("" + order.total_num);
			cowryPriceTxt.setText("￥" + order.price);
			cowryAllPriceTxt.setText("￥" + order.total_price);
			
			
			// State 0 gives the buyer-side labels (contact seller, confirm receipt); any other
			// state gives the seller-side labels (contact buyer, cancel order).
			if(order.state == 0){
				leftBtnTxt.setText("联系卖家");
				rightBtnTxt.setText("确认收货");
				if(order.payment.equals("offline")){
					jiesTxt.setText("    选择当面交易后，请及时联系卖家交易，如果3天后卖家未进行订单确认，系统则自动取消该订单，交易时请当面确认物品质量数量。");
				}
				Drawable drawable=getResources().getDrawable(R.drawable.ico_affirm);
				// setCompoundDrawables draws with the drawable's own bounds, so without setBounds
				// the icon would have zero size and not show.
				drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
				rightBtnTxt.setCompoundDrawables(drawable, null, null, null);
			}else{
				leftBtnTxt.setText("联系买家");
				rightBtnTxt.setText("取消订单");	
				// A seller viewing an offline order in status 2 gets the hint with a tappable
				// cancel link.
				if(order.status == 2 && order.payment.equals("offline")){
					showOfflineHint();
				}
				
				Drawable drawable=getResources().getDrawable(R.drawable.ico_abolish02);
				drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
				rightBtnTxt.setCompoundDrawables(drawable, null, null, null);
			}
			
			// Status 3 to 6 freezes the button: disabled, no icon, gray text and a status label.
			// For example, status 5 first sets the completed label, then offline payment replaces
			// it with the confirmed-order label.
			if (order.status > 2) {
				rightBtnTxt.setEnabled(false);
				rightBtnTxt.setCompoundDrawables(null, null, null, null);
				rightBtnLinear.setEnabled(false);
				rightBtnTxt.setTextColor(getResources().getColor(R.color.text_color_gay));
				switch (order.status) {
				case 3:
					rightBtnTxt.setText("投诉中");
					break;
				case 4:
					rightBtnTxt.setText("投诉处理完成");
					break;
				case 5:
					rightBtnTxt.setText("订单已完成");
					if(order.payment.equals("offline")){
						rightBtnTxt.setText("已确认订单");
					}
					break;
				case 6:
					rightBtnTxt.setText("订单已取消");
					break;
				default:
					break;
				}
			} else {
				// Status 2 or lower re-enables the text and makes it red.
				rightBtnTxt.setEnabled(true);
				rightBtnTxt.setTextColor(Color.parseColor("#e74131"));
			}
			
			ULogger.d("order.payment:"+order.payment);
			// Status 2 with offline payment overrides the labels set above: state 0 disables the
			// button and shows the awaiting-seller label, while state 1 shows the confirm-order
			// label with the affirm icon, which onClick maps to sheet 10.
			if(order.status == 2 && order.payment != null){
				if(order.state == 0 && order.payment.equals("offline")){
					rightBtnTxt.setCompoundDrawables(null, null, null, null);
					rightBtnLinear.setEnabled(false);
					rightBtnTxt.setText("待卖家确认");
					rightBtnTxt.setTextColor(Color.parseColor("#e74131"));
				}else if(order.state == 1 && order.payment.equals("offline")){
					rightBtnTxt.setText("确认订单");
					Drawable drawable=getResources().getDrawable(R.drawable.ico_affirm);
					drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
					rightBtnTxt.setCompoundDrawables(drawable, null, null, null);
				}
			}
		}
	}
	
	private void showOfflineHint(){
		// The clickable span starts one character after the index of "请取消", so it covers exactly
		// "取消订单" and stops just before "即可".
		SpannableString ss = new SpannableString("    卖家可根据自身实际情况选择当面交易，并确认订单，如果3天后未确认订单，则系统默认取消该订单。如果卖家不支持当面交易，请取消订单即可。");
		  // the "取消订单" part of the hint is clickable
		  ss.setSpan(new CancelHintSpan(this), ss.toString().indexOf("请取消")+1, ss.toString().indexOf("即可"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		  // A highlight color of 0 is fully transparent, so tapping the span leaves no highlight
		  // box.
		  jiesTxt.setHighlightColor(0);
		  jiesTxt.setText(ss);
		  // LinkMovementMethod is what routes taps on the text to the clickable span.
		  jiesTxt.setMovementMethod(LinkMovementMethod.getInstance());
		  jiesTxt.setOnTouchListener(new HintTouchListener(this));
	}

	private int getTotalBuyNum(OrderItem orderItem) {
		int all_buy_num = 0;
		for (int i = 0; i < orderItem.cowry.size(); i++) {
			all_buy_num = all_buy_num + orderItem.cowry.get(i).buy_num;
		}
		return all_buy_num;
	}

	private String getTotalPrice() {
		String price = "0";
		for (int i = 0; i < order.cowry.size(); i++) {
			price = BigMul.BigAdd(price, BigMul.BigMultiply("" + order.cowry.get(i).buy_num, order.cowry.get(i).price));
		}
		return price;
	}

	boolean orderRequested = false;
	boolean actionPending = false;

	private void requestOrderDetail() {
		OrderApi api = new OrderApi(this);
		api.enableCache();
		showLoading(true, "", "请稍后……");
		// While this flag is true, the left button does not open the chat screen.
		orderRequested = true;
		api.getOrderDetail(order.oid).setCallback(new OrderDetailCallback(this)).execute();
	}

	/**
	 * Any missing or mistyped key throws, which stops copying the remaining fields, but showOrder
	 * still runs with whatever was already set.
	 */
	void parseOrderDetail(JSONObject data) {
		try {
			this.order.oid = data.getInt("oid");
			this.order.uid = data.getInt("uid");
			userInfo.sendid = order.uid;
			this.order.status = data.getInt("status");
			this.order.state = data.getInt("state");
			this.order.uid = data.getInt("uid");
			this.order.total_price = data.getString("total_price");
			this.order.total_num = data.getInt("total_num");
			this.order.trade_no = data.getString("order_no");
			this.order.out_trade_no = data.getString("trade_no");
			
			order.payment = data.getString("payment");
			// org.json getString returns the text "null" for a JSON null, and that case is stored
			// as "0".
			if (!data.getString("extra").equals("null")) {
				this.order.extra = data.getString("extra");
			} else {
				this.order.extra = "0";
			}
			JSON2Object parser = new JSON2Object();
			if (DataHandleHelper.haveChange(data, "cowry")) {
				ArrayList<CowryItem> cowrys = parser.parseJSONList(CowryItem.class, data, "cowry");
				// An empty list leaves image, cid and address unchanged; otherwise the first item
				// supplies them.
				if (cowrys.size() > 0) {
					this.order.cowry.addAll(cowrys);
					this.order.img = cowrys.get(0).img;
					this.order.cid = cowrys.get(0).cid;
					this.order.addr.address = cowrys.get(0).address;
					this.order.addr.phone = cowrys.get(0).phone;
					this.order.addr.name = cowrys.get(0).name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		showOrder();
	}

	@Override
	public void onClick(View v) {
		// Disabled views deliver no clicks, so a right button frozen by showOrder never reaches
		// its case here.
		switch (v.getId()) {
		case R.id.order_snap_two_cowry_linear:
			if (cowryItem.uid > 0 && cowryItem.cid > 0) {
				Intent detailIntent = new Intent(this, CowryDetailsThreeActivity.class);
				detailIntent.putExtra("CowryItem", cowryItem);
				startActivity(detailIntent);
			}
			break;
		case R.id.order_snap_two_cowry_adress_frame:
			// The map screen is opened only when an address text was shown.
			if(addressTxt.getText().toString().length()>0){
				Intent mapIntent = new Intent(this, BaiduMapActivity.class);
				mapIntent.putExtra("index", 1);
				mapIntent.putExtra("addr", addressTxt.getText().toString());
				startActivity(mapIntent);
			}
			
			break;
		case R.id.order_snap_two_tousu_phone_linear:
			try {
				// DIAL opens the dialer with the number filled in; the catch branch starts a CALL
				// intent when that fails.
				Intent phoneIntent = new Intent("android.intent.action.DIAL");
				phoneIntent.setData(Uri.parse("tel:" + "4000000000"));
				startActivity(phoneIntent);
			} catch (Exception e) {
				Intent phoneIntent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" + "tel:4000000000"));
				startActivity(phoneIntent);
			}
			break;
		case R.id.order_snap_two_cowry_left_btn_linear:
			if (!orderRequested) {
				Intent chatIntent = new Intent(this, UserMsgActivity.class);
				chatIntent.putExtra(BBUserInfo.getPlaceitemname(), userInfo);
				startActivity(chatIntent);
			}
			break;
		case R.id.order_snap_two_cowry_right_btn_linear:
			// The action is chosen by the current label text, so these strings must match the
			// labels showOrder sets. Both confirm labels use sheet code 10 and every other label
			// uses code 2; onClick(int) reads these codes back.
			if(rightBtnTxt.getText().toString().equals("确认收货") || rightBtnTxt.getText().toString().equals("确认订单")){
				if(rightBtnTxt.getText().toString().equals("确认收货")){
					ActionSheet.showSheet(this, this, 10, "请确认收到商品哟！");
				}else{
					ActionSheet.showSheet(this, this, 10, "是否同意该订单当面交易？");
				}
				
			}else{
				ActionSheet.showSheet(this, this, 2, "取消订单就少一笔生意哟！");
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unused")
	private String getStatusText(int[] status) {
		if (status != null) {
			String text = "";
			for (int i = 0; i < status.length; i++) {
				switch (status[i]) {
				case 1:
					text = "订单未接收";
					break;
				case 2:
					text = "订单未接收";
					break;
				case 3:
					text = "订单未接收";
					break;
				case 4:
					text = "订单已接收";
					break;
				case 5:
					text = "订单配送中";
					break;
				case 6:
					text = "订单已完成";
					break;
				case 7:
					text = "订单已关闭";
					break;
				}
			}
			return text;
		}
		return "";
	}

	private void confirmOrder() {
		OrderApi api = new OrderApi(this);
		// Set before the request so that a second sheet choice cannot send another one; this code
		// never clears it.
		actionPending = true;
		showLoading(true, "", "请稍后……");
		api.confirmOrder(order.oid).setCallback(new ConfirmOrderCallback(this)).execute();
	}

	private void cancelOrder() {
		OrderApi api = new OrderApi(this);
		// Shares the actionPending guard with confirmOrder, so only one of the two requests can be
		// started.
		actionPending = true;
		showLoading(true, "", "请稍后……");
		api.cancelOrder(order.oid).setCallback(new CancelOrderCallback(this)).execute();
	}

	@Override
	public void onClick(int which) {
		switch (which) {
		case 2:
			if (!actionPending) {
				cancelOrder();
				OrderListActivity.needReload = true;
			}
			break;
		case 10:
			if (!actionPending) {
				confirmOrder();
				OrderListActivity.needReload = true;
		
			}
			break;
		default:
			break;
		}
		super.onClick(which);
	}

	@Override
	public void onCancel(int which) {
		super.onCancel(which);
	}

}
