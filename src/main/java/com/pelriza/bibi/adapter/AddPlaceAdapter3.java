/*
 * Turns a list of saved addresses into rows showing name, phone, address and a default marker, and
 * wires each row's controls to the click classes in this package. getView reuses rows through a
 * holder tag, fills them in bindView, then attaches new listeners that each hold the row's item.
 * Edit and modify taps open AddPlaceActivity with that item. Delete taps show a confirmation sheet
 * whose answer calls deleteAddress on the context, so that context must be an AddressListActivity.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ULogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Address list adapter. It keeps its own list, so later changes to a caller's list are not seen
 * until replaceItems is called.
 */
public class AddPlaceAdapter3 extends BaseListAdapter {
	/**
	 * Package-visible so the click and sheet classes can start activities and show sheets from it.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Both constructors replace this with an empty list, so it is never null after construction.
	 */
	private List<AddPlaceItem> items = null;

	public AddPlaceAdapter3(Context context) {
		this.context = context;
		items = new ArrayList<AddPlaceItem>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list gives an empty adapter instead of throwing.
	 */
	public AddPlaceAdapter3(Context context, List<AddPlaceItem> list) {
		this.context = context;
		items = new ArrayList<AddPlaceItem>();
		if (list != null) {
			items.addAll(list);
		}

		inflater = LayoutInflater.from(context);

	}

	/**
	 * Neither this method nor replaceItems refreshes the view. Callers must notify the list
	 * themselves.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * A null argument is not guarded here: the old items are cleared before addAll throws.
	 */
	public void replaceItems(List<AddPlaceItem> addPlaceItems) {
		items.clear();
		items.addAll(addPlaceItems);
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
		// The position is the id, so an id follows the row slot, not the address.
		return position;
	}

	private class AddPlaceHolder {
		private TextView name;
		private TextView phone;
		private TextView info;
		private TextView modify;
		private ImageView deleteImg;

		private TextView defaultTxt;
		private TextView deleteTxt;
		private TextView  editTxt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddPlaceHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_add_place_item, null);
			holder = new AddPlaceHolder();
			holder.name = (TextView) convertView.findViewById(R.id.place_name);
			holder.phone = (TextView) convertView.findViewById(R.id.place_phone_num);
			holder.info = (TextView) convertView.findViewById(R.id.place_info);
			holder.modify = (TextView) convertView.findViewById(R.id.place_modify);
			holder.deleteImg = (ImageView) convertView.findViewById(R.id.place_delete_img);
			holder.defaultTxt = (TextView) convertView.findViewById(R.id.place_isdefualt_txt);
			holder.deleteTxt = (TextView) convertView.findViewById(R.id.add_place_delete_txt);
			holder.editTxt = (TextView) convertView.findViewById(R.id.add_place_edt_txt);
			// The holder rides on the row's tag so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (AddPlaceHolder) convertView.getTag();
		}
		AddPlaceItem item = items.get(position);
		ULogger.d("" + item.toString());
		bindView(holder, item);

		// Listeners are made anew on each bind because a recycled row may now show another item;
		// each one holds the item itself, not its position.
		holder.modify.setOnClickListener(new AddPlaceModifyClick(this,item));
		
		holder.editTxt.setOnClickListener(new AddPlaceEditTextClick(this,item));
		holder.deleteImg.setOnClickListener(new AddPlaceDeleteImageClick(this,item));
		holder.deleteTxt.setOnClickListener(new AddPlaceDeleteTextClick(this,item));

		return convertView;
	}

	private void bindView(AddPlaceHolder holder, AddPlaceItem item) {
		if (item.getName() != null)
			holder.name.setText(item.name);
		if (item.getPhone() != null)
			holder.phone.setText(item.phone);
		if (item.getAddress() != null)
			holder.info.setText(item.address);
		// The marker shows only when the address is non-null and is_default is 1; is_default 0, or
		// 1 with a null address, hides it.
		if (item.getAddress() != null && item.is_default == 1) {
			holder.defaultTxt.setVisibility(View.VISIBLE);
		} else {
			holder.defaultTxt.setVisibility(View.GONE);
		}
	}

}
