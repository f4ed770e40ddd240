/*
 * List adapter for the saved mailing addresses. It keeps its own copy of the items and fills each
 * row with name, phone, address and a default marker. It also attaches a fresh edit listener and a
 * fresh delete listener to each row. replaceItems swaps the contents, and the caller then calls
 * notifyDataSetChanged, as the address callbacks do.
 */
package com.pelriza.bibi.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.AddPlaceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加位置邮寄地址
 */
public class AddPlaceAdapter extends BaseListAdapter {

	Context context;

	private LayoutInflater inflater;

	private List<AddPlaceItem> items = null;
	Dialog dialog;

	/**
	 * The given list is copied, so later changes to it do not reach the adapter; a null list gives
	 * an empty adapter.
	 */
	public AddPlaceAdapter(Context context, List<AddPlaceItem> items,Dialog dialog) {
		this.context = context;
		this.items = new ArrayList<AddPlaceItem>();
		if (items != null) this.items.addAll(items);
		this.inflater = LayoutInflater.from(context);
		this.dialog = dialog;
	}

	public void clear() {
		this.items.clear();
	}

	/**
	 * newItems must not be null; an empty newItems leaves the adapter empty.
	 */
	public void replaceItems(List<AddPlaceItem> newItems) {
		this.items.clear();
		this.items.addAll(newItems);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		// Rows are recycled: a view is inflated only when convertView is null, and its ViewHolder
		// is stored as the tag for reuse.
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.dialog_add_place_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.place_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.place_phone_num);
			holder.infoView = (TextView) convertView.findViewById(R.id.place_info);
			holder.modifyView = (TextView) convertView.findViewById(R.id.place_modify);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.place_delete_img);
			holder.defaultView = (TextView) convertView.findViewById(R.id.place_isdefualt_txt);
			convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		// The listeners are created again on each bind, so a recycled row acts on the item it now
		// shows and not on the one it first showed.
		final AddPlaceItem placeItem = items.get(position);
		bindView(holder, placeItem);
		holder.modifyView.setOnClickListener(new AddPlaceSelectListener(this, placeItem));
		holder.deleteView.setOnClickListener(new AddressDeleteClick(this,placeItem));
		return convertView;
	}

	private void bindView(ViewHolder holder, AddPlaceItem placeItem) {
		// A null field skips setText, so that view keeps whatever text it last had.
		if(placeItem.getName() != null){
			holder.nameView.setText(placeItem.name);
		}
		if(placeItem.getPhone() != null){
			holder.phoneView.setText(placeItem.phone);
		}
		if(placeItem.getAddress() != null){
			holder.infoView.setText(placeItem.address);
		}
		// The marker shows only when the item has an address and is_default is 1; both branches
		// set the visibility because rows are recycled.
		if(placeItem.getAddress() != null && placeItem.is_default==1){
			//是默认
			holder.defaultView.setVisibility(View.VISIBLE);
		}else{
			//不是默认
			holder.defaultView.setVisibility(View.GONE);
		}
	}

	private class ViewHolder {

		private TextView nameView, phoneView, infoView, modifyView,defaultView;
		private ImageView deleteView;

	}
}
