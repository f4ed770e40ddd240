/*
 * Shows a fixed block of platform rules in one TextView under a titled header with its extra title
 * item hidden. The text is built from HTML, so each item starts with a red asterisk and the items
 * are separated by blank lines.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.util.TitleHolder;

public class AllTxtActivity extends AppActivity {

	private TextView txtView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_txt_layout);
		initViews();
	}

	private void initViews() {
		TitleHolder.setHolderView(AllTxtActivity.this, "关于邻售");
		TitleHolder.setFXVisible(AllTxtActivity.this, false);
		txtView = (TextView) findViewById(R.id.all_txt);
		txtView.setText(rulesText());
		txtView.setVerticalScrollBarEnabled(true);
	}

	private Spanned rulesText() {
		// Html.fromHtml turns each font tag into a red color span and each pair of br tags into a
		// blank line; the Spanned result is set directly on the TextView.
		return Html
				.fromHtml("<font color=\"#ff0000\">*</font>买家支付成功后，暂时将所付资金冻结在邻售，待买家确认收货后，邻售将冻结款项在3天之内结算给卖家。<br/><br/>"
						+ "<font color=\"#ff0000\">*</font>买家在购买成功后，15天后未确认收货，邻售将默认为交易完成，将所付款项打给卖家。<br/><br/>"
						+ "<font color=\"#ff0000\">*</font>买家支付成功后，卖家由于客观原因可取消订单，邻售将在一日内将所付款项退还给买家所绑定的支付宝账号内。<br/><br/>"
						+ "<font color=\"#ff0000\">*</font>买家在支付成功后，如果未完成交易，可拨打邻售客服电话4000-000-000进行投诉退款。<br/><br/>"
						+ "<font color=\"#ff0000\">*</font>卖/买家请绑定支付宝收款账号，用于邻售结算，如果绑定支付宝姓名和支付宝账号有误，邻售将无法进行结算。<br/><br/>"
						+ "<font color=\"#ff0000\">*</font>如果买卖双方在邻售平台外付款交易，则邻售无需承担任何责任。");
	}
}
