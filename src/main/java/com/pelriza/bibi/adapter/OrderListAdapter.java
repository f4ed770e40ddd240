/*
 * Lists orders with a buy or sell badge, the first image, the description, the total price and a
 * status label. The label's text comes from status, state and payment, and its color from status
 * alone. getView sets the image to a placeholder before bindItem loads the first image, so an
 * order without images shows the placeholder and not a recycled picture. Each row click opens the
 * order through OrderClickListener. release() drops the list, so the adapter must not be queried
 * after it.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseListAdapter {

	private List<OrderItem> orders;
	Context context;

	public OrderListAdapter(Context context) {
		this.context = context;
		orders = new ArrayList<OrderItem>();
	}

	/**
	 * 添加订单
	 * 
	 * @param orderInfos
	 */
	public void addOrders(List<OrderItem> orderInfos) {
		// The list passed in must not be null, and entries are appended in order with no duplicate
		// check.
		orders.addAll(orderInfos);
	}
	
	public void clearOrders(){
		orders.clear();
	}

	public void release() {
		orders.clear();
		orders = null;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_list_item_two, parent, false);
			holder = new OrderViewHolder();
			
			holder.cowryImg = (ImageView)convertView.findViewById(R.id.order_list_item_two_cowry_img);
			holder.stateImg = (ImageView)convertView.findViewById(R.id.order_list_item_two_state_img);
			holder.descText = (TextView)convertView.findViewById(R.id.order_list_item_two_desc_txt);
			holder.priceText = (TextView)convertView.findViewById(R.id.order_list_item_two_price_txt);
			holder.stateText = (TextView)convertView.findViewById(R.id.order_list_item_two_state_txt);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		OrderItem order = orders.get(position);
		
		// This reset must come before bindItem, because bindItem loads nothing when imgs is empty.
		holder.cowryImg.setImageResource(R.drawable.pic_cowry);
		
		bindItem(holder, order, position);

		// Writes a debug line with the position and the order's string value on every bind.
		ULogger.d("订单：" + position + String.valueOf(orders.get(position)));

		convertView.setOnClickListener(new OrderClickListener(this,order));

		return convertView;
	}

	private void bindItem(OrderViewHolder holder, OrderItem order, int position) {
		if (order.state == 0) {
			holder.stateImg.setImageResource(R.drawable.ico_iconbuy);
		} else {
			holder.stateImg.setImageResource(R.drawable.ico_iconsell);
		}

		// Only the first image is used, and imgs must not be null.
		if (order.imgs.size() > 0) {
			holder.cowryImg.setTag(position + order.imgs.get(0));
			if (canLoadPicture) {
				PictureUtil.loadPicture(context, holder.cowryImg, order.imgs.get(0),
						5);
			}
		}

		holder.descText.setText("" + order.description);
		holder.priceText.setText("" + order.total_price);
		holder.stateText.setText("" + getStatusText(order));

		// Status values 4 and above get grey text, and every lower value gets red: status 5 is
		// grey, status 2 is red.
		if (order.status > 3) {
			holder.stateText.setTextColor(Color.parseColor("#c1c1c1"));
		} else {
			holder.stateText.setTextColor(Color.parseColor("#ff0000"));
		}

	}

	/**
	 * Maps status 1 to 6 to labels, and any other value, such as 0 or 7, gives an empty string.
	 * For status 2 the label depends on state, 0 or any other value, and an "offline" payment
	 * replaces either choice. Status 5 switches to the offline label the same way: status 2, state
	 * 1 and payment "offline" give the offline label. payment must not be null for status 2 or 5,
	 * since equals is called on it.
	 */
	private String getStatusText(OrderItem order) {
		int index = order.status;
		String text = "";
		switch (index) {
		case 1: {
			// The assignment returns the same string, so text and the return value always match.
			return text = "虚拟订单";
		}
		case 2: {
			if (order.state == 0) {
				text = "确认收货";
				if (order.payment.equals("offline")) {
					text = "订单待确认";
				}
			} else {
				text = "待送货";
				if (order.payment.equals("offline")) {
					text = "订单待确认";
				}
			}
			return text;
		}
		case 3: {
			return text = "投诉处理中";
		}
		case 4: {
			return text = "投诉处理完成";
		}
		case 5: {
			text = "订单已完成";
			if (order.payment.equals("offline")) {
				text = "已确认订单";
			}
			return text;
		}
		case 6: {
			return text = "订单已取消";
		}
		}
		return text;
	}

	class OrderViewHolder {
		public ImageView stateImg;
		public ImageView cowryImg;
		public TextView descText;
		public TextView priceText;
		public TextView stateText;
	}

}
