/*
 * Sends a unit price change for the current order over the socket when the price dialog is
 * confirmed, and records the request's uniq token and price as pending on the activity.
 */
package com.pelriza.bibi.activity;

import android.view.View;
import android.widget.EditText;

import com.pelriza.bibi.socket.SocketConnectionManager;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.StringUtils;

class UnitPriceClickListener implements View.OnClickListener {
    final UserMsgActivity activity;
    private final EditText input;

    UnitPriceClickListener(UserMsgActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // Empty text, or a parsed value of zero or less, is refused with a toast and the dialog
        // stays open.
        if (!input.getText().toString().equals("") && StringUtils.StringToDouble(input.getText().toString()) > 0) {
            // The current time in milliseconds serves as the request's uniq token.
            String uniq = System.currentTimeMillis() + "";
            String price = activity.orderItem.price;
            // orderItem.price holds the new value only for the send call and is restored
            // afterwards, so the order keeps its old price locally.
            activity.orderItem.price = StringUtils.StringToDouble(input.getText().toString()) + "";
            activity.pendingUniq = uniq;
            activity.orderItem.reseverid = activity.userInfo.sendid;
            SocketConnectionManager.getInstance().sendOrderModify(activity.orderItem, "unitprice", StringUtils.StringToDouble(input.getText().toString()), activity.orderItem.cid, activity.orderItem.price, uniq);
            activity.pendingPrice = StringUtils.StringToDouble(input.getText().toString()) + "";
            activity.orderItem.price = price;
            activity.priceDialog.dismiss();
        } else {
            DataUtil.getToast("请设置正确的价格");
        }

    }
}
