/*
 * Shows orders as images, each with a placeholder picture and a buy or sell badge chosen from the
 * order's state. The real picture from item.img is loaded only while the inherited canLoadPicture
 * flag is set. Clicking an image hands the order to UserMsgActivity.bindOrder through
 * CowryImageClickListener, so the context must be a UserMsgActivity. The list changes only through
 * addItems, clearItems and setData.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class CowryImageAdapter extends BaseListAdapter {

	Context context;

	private List<OrderItem> items;

	public CowryImageAdapter(Context context) {
		this.context = context;
		items = new ArrayList<OrderItem>();
	}

	public void addItems(List<OrderItem> list) {
		items.addAll(list);
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * Replaces the orders shown.
	 */
	public void setData(List<OrderItem> list) {
		// The list passed in must not be null, since addAll would throw a NullPointerException.
		items.clear();
		items.addAll(list);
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
	public View getView(int position, View convertView, ViewGroup parent) {

		CowryImageViewHolder holder = null;

		if (convertView == null) {
			holder = new CowryImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cowry_img_pop_item, null);

			holder.img = (ImageView) convertView
					.findViewById(R.id.cowry_img_pop_item_img);

			holder.stateImg = (ImageView) convertView
					.findViewById(R.id.cowry_img_pop_item_state_img);

			convertView.setTag(holder);
		} else {
			holder = (CowryImageViewHolder) convertView.getTag();
		}

		// The placeholder is set before any load, so a recycled view does not show the previous
		// row's picture while the new one loads.
		holder.img.setImageResource(R.drawable.pic_cowry);

		OrderItem item = items.get(position);

		// A state of 0 gives the buy icon, and every other value gives the sell icon.
		if (item.state == 0) {
			holder.stateImg.setImageResource(R.drawable.ico_iconbuy);
		} else {
			holder.stateImg.setImageResource(R.drawable.ico_iconsell);
		}

		// The tag joins the position with the image value, so it changes whenever either of them
		// changes for this view.
		holder.img.setTag(position + item.img);
		if (canLoadPicture)
			PictureUtil.loadPicture(context, holder.img, item.img,
					7);

		// A new listener is made on every bind, so a click always refers to the order now shown.
		holder.img.setOnClickListener(new CowryImageClickListener(this, item));

		return convertView;
	}

	class CowryImageViewHolder {
		public ImageView img;
		public ImageView stateImg;
	}

}
