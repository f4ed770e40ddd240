/*
 * Gathers what a buyer needs and drives the purchase. onCreate fills in the item from the intent,
 * or an empty OrderItem if there is none. It seeds the quantity with 1, which through the text
 * watcher shows the first total, and loads the shared address list when it is empty; onResume and
 * the load reply both pick an address from that list. submit checks the quantity and address,
 * places the order once and hands the reply to AddOrderCallback, which sets oid and tradeNo and
 * calls pay. pay runs the payment service and reports a returned trade number through payOrder to
 * PayOrderCallback.
 */
package com.pelriza.bibi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.PayService;
import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.AddPlaceAdapter2;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.util.BigMul;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买: the chat's order ("order") with a quantity, a delivery address from the saved ones and a
 * way to pay. The order is placed (order/add_order); paid by Alipay it goes to the payment
 * service, and a paid answer is reported (order/modify_order, type pay). Face to face (offline)
 * it is settled between the two.
 */
public class BuyAndPayActivity extends AppActivity implements View.OnClickListener {

	/**
	 * Package-private, like payment, oid and tradeNo, because AddOrderCallback reads them and
	 * writes oid and tradeNo.
	 */
	OrderItem order;
	AddPlaceItem address;
	/**
	 * Either "alipay" or "offline"; selectPayment keeps this field and the selection of both
	 * buttons in step.
	 */
	String payment = "alipay";
	/**
	 * The placed order, once order/add_order has answered; paying again does not place another.
	 */
	int oid = 0;
	/**
	 * Passed to the payment service as the trade to pay.
	 */
	String tradeNo = "";
	private EditText numEdit;
	private TextView totalText;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView alipayText;
	private TextView offlineText;
	private Dialog addressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_and_pay_layout);
		TitleHolder.setHolderView(this, "购买");
		TitleHolder.setFXVisible(this, false);
		order = (OrderItem) getIntent().getSerializableExtra("order");
		if (order == null) {
			order = new OrderItem();
		}
		ImageView cowryImg = (ImageView) findViewById(R.id.buy_and_pay_cowry_img);
		// The first entry of imgs is preferred, with img as the fallback when the list is empty.
		String img = order.imgs.size() > 0 ? order.imgs.get(0) : order.img;
		cowryImg.setTag("" + img);
		PictureUtil.loadPicture(this, cowryImg, img, 7);
		((TextView) findViewById(R.id.buy_and_pay_cowry_dexc_txt)).setText("" + order.description);
		((TextView) findViewById(R.id.buy_and_pay_cowry_price_txt)).setText("￥" + order.price);
		numEdit = (EditText) findViewById(R.id.buy_and_pay_cowry_num_edt);
		totalText = (TextView) findViewById(R.id.buy_and_pay_cowry_allp_txt);
		nameText = (TextView) findViewById(R.id.buy_and_pay_cowry_name_txt);
		phoneText = (TextView) findViewById(R.id.buy_and_pay_cowry_phone_txt);
		addressText = (TextView) findViewById(R.id.buy_and_pay_cowry_adress_txt);
		alipayText = (TextView) findViewById(R.id.buy_and_pay_cowry_zf_txt);
		offlineText = (TextView) findViewById(R.id.buy_and_pay_cowry_xx_txt);
		numEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showTotal();
			}
		});
		// Setting the text fires afterTextChanged, so the first total appears without a separate
		// call.
		numEdit.setText("1");
		findViewById(R.id.buy_and_pay_cowry_down_txt).setOnClickListener(this);
		findViewById(R.id.buy_and_pay_cowry_add_txt).setOnClickListener(this);
		findViewById(R.id.buy_and_pay_address_linear).setOnClickListener(this);
		findViewById(R.id.buy_and_pay_cowry_pay_txt).setOnClickListener(this);
		alipayText.setOnClickListener(this);
		offlineText.setOnClickListener(this);
		selectPayment(payment);
		// Loaded only when the list is empty; otherwise onResume picks from whatever the shared
		// list already holds.
		if (MainTabActivity.addressList.isEmpty()) {
			loadAddresses();
		}
	}

	@Override
	protected void onResume() {
		// An address added or edited meanwhile is in MainTabActivity.addressList again.
		pickAddress();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	int getNum() {
		// Parsed from the field each time, so typed text and the minus and plus buttons share one
		// source.
		return StringUtils.StringToInteger(numEdit.getText().toString());
	}

	void showTotal() {
		// Quantity and price go to BigMultiply as strings, and its text result is shown after the
		// ￥ sign.
		totalText.setText("￥" + BigMul.BigMultiply("" + getNum(), order.price));
	}

	void selectPayment(String way) {
		payment = way;
		alipayText.setSelected(way.equals("alipay"));
		offlineText.setSelected(way.equals("offline"));
		alipayText.setTextColor(way.equals("alipay") ? 0xffe74131 : 0xff999999);
		offlineText.setTextColor(way.equals("offline") ? 0xffe74131 : 0xff999999);
	}

	/**
	 * Keeps the chosen address when it is still saved, else takes the default one, else the first.
	 */
	void pickAddress() {
		AddPlaceItem chosen = null;
		for (AddPlaceItem item : MainTabActivity.addressList) {
			// Matches by aid, so the same saved address is kept even when the list holds fresh
			// objects.
			if (address != null && item.aid == address.aid) {
				chosen = item;
			}
		}
		for (AddPlaceItem item : MainTabActivity.addressList) {
			// The chosen == null guard makes the first default found win, and it skips the loop's
			// effect entirely when the current address is still listed.
			if (chosen == null && item.is_default == 1) {
				chosen = item;
			}
		}
		if (chosen == null && MainTabActivity.addressList.size() > 0) {
			chosen = MainTabActivity.addressList.get(0);
		}
		// An empty list leaves address null, which showAddress turns into the prompt to add one
		// and which submit refuses.
		address = chosen;
		showAddress();
	}

	void showAddress() {
		nameText.setText(address == null ? "请添加收货地址" : "" + address.name);
		phoneText.setText(address == null ? "" : "" + address.phone);
		addressText.setText(address == null ? "" : "" + address.address);
	}

	private void loadAddresses() {
		new OrderApi(this).getAddressList().setCallback(new BasicCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				// A null reply leaves the shared list as it was; pickAddress still runs.
				if (object != null) {
					MainTabActivity.addressList.clear();
					MainTabActivity.addressList.addAll((List<AddPlaceItem>) object);
				}
				pickAddress();
			}
		}).execute();
	}

	private void showAddressDialog() {
		// A copy, so a clicked position stays matched to what the dialog shows even if the shared
		// list changes.
		final List<AddPlaceItem> places = new ArrayList<AddPlaceItem>(MainTabActivity.addressList);
		addressDialog = new Dialog(this, R.style.dialog_style);
		ListView list = new ListView(this);
		list.setAdapter(new AddPlaceAdapter2(this, places, addressDialog));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				address = places.get(position);
				showAddress();
				addressDialog.dismiss();
			}
		});
		addressDialog.setContentView(list);
		addressDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_and_pay_cowry_down_txt:
			// The minus button stops at 1; the plus button has no upper bound.
			if (getNum() > 1) {
				numEdit.setText("" + (getNum() - 1));
			}
			break;
		case R.id.buy_and_pay_cowry_add_txt:
			numEdit.setText("" + (getNum() + 1));
			break;
		case R.id.buy_and_pay_address_linear:
			// With no saved address the tap opens the add screen, and the new address is picked up
			// in onResume.
			if (MainTabActivity.addressList.isEmpty()) {
				startActivity(new Intent(this, AddPlaceActivity.class));
			} else {
				showAddressDialog();
			}
			break;
		case R.id.buy_and_pay_cowry_zf_txt:
			selectPayment("alipay");
			break;
		case R.id.buy_and_pay_cowry_xx_txt:
			selectPayment("offline");
			break;
		case R.id.buy_and_pay_cowry_pay_txt:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		if (getNum() < 1) {
			DataUtil.getToast("请填写购买数量");
			return;
		}
		if (address == null) {
			DataUtil.getToast("请添加收货地址");
			return;
		}
		// An order already placed is only paid again, never placed twice, so a quantity or address
		// changed afterwards does not reach the server.
		if (oid != 0) {
			pay();
			return;
		}
		// Copied onto the order object that addOrder sends along with the payment way.
		order.total_num = getNum();
		order.total_price = BigMul.BigMultiply("" + getNum(), order.price);
		order.addr = address;
		showLoading(true, "", "请稍后……");
		// AddOrderCallback hides the loading dialog and then either finishes for offline payment
		// or calls pay.
		new OrderApi(this).addOrder(order, payment).setCallback(new AddOrderCallback(this)).execute();
	}

	/**
	 * Pays the placed order; unpaid, it stays placed and unpaid, and paying can be tried again.
	 */
	void pay() {
		// Gets the trade number and the total_price set in submit; a null answer means nothing was
		// paid.
		String paidTradeNo = new PayService(this).pay(tradeNo, order.description, order.total_price);
		if (paidTradeNo == null) {
			DataUtil.getToast("订单未支付");
			return;
		}
		showLoading(true, "", "请稍后……");
		// The trade number the service returned, not tradeNo, is reported as paid, together with
		// oid and the payment way.
		new OrderApi(this).payOrder(oid, paidTradeNo, payment).setCallback(new PayOrderCallback(this)).execute();
	}
}
