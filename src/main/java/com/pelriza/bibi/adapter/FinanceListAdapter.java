/*
 * Lists FinanceInfo order records. Each row shows the order number, the amount, a pending or
 * collected state and the time that goes with that state. Items are only appended with addItems or
 * removed with clear. getView recycles rows through a ViewHolder and hands the text to bindView.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.FinanceInfo;

import java.util.ArrayList;
import java.util.List;

public class FinanceListAdapter extends BaseListAdapter {
	private Context context;
	private List<FinanceInfo> items;

	public FinanceListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<FinanceInfo>();
	}

	public void clear() {
		this.items.clear();
	}

	/**
	 * Appends without checking for duplicates, so adding the same page twice shows its rows twice.
	 */
	public void addItems(List<FinanceInfo> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with false gives the row its parent's layout params without attaching
			// it.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.finance_list_item, parent, false);
			holder = new ViewHolder();
			holder.orderNumTxt = (TextView) convertView
					.findViewById(R.id.finance_list_order_num_txt);

			holder.orderMoneyTxt = (TextView) convertView
					.findViewById(R.id.finance_list_order_money_txt);

			holder.orderStateTxt = (TextView) convertView
					.findViewById(R.id.finance_list_order_state_txt);
			
			holder.orderTimeTxt = (TextView) convertView
					.findViewById(R.id.finance_list_order_time_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, items.get(position),position);
		return convertView;
	}
	
	private void bindView(ViewHolder holder, final FinanceInfo item,final int postion) {
		holder.orderNumTxt.setText("订单号  " +  item.order_no);
		holder.orderMoneyTxt.setText("￥" + item.sum);
		// Status 0 means pending and shows tdate. Any other value, for example 1, shows the
		// collected label and sdate instead.
		if (item.status ==0) {
			holder.orderStateTxt.setText("待收款");
			// The "" concatenation shows "null" for a missing date instead of throwing.
			holder.orderTimeTxt.setText(""+item.tdate);
		} else {
			holder.orderStateTxt.setText("已收款");
			holder.orderTimeTxt.setText(""+item.sdate);
		}
	}

	public class ViewHolder {
		public TextView orderNumTxt;
		public TextView orderStateTxt;
		public TextView orderMoneyTxt;
		public TextView orderTimeTxt;
	}

}
