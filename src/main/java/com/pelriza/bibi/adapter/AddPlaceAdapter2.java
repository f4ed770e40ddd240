/*
 * Shows address entries inside a dialog: it keeps its own copy of the list it is given and binds
 * each row's name, phone, address and default marker. Each row's modify text gets an
 * AddPlaceClickListener, which opens AddPlaceActivity for that item and dismisses the dialog. The
 * delete image gets an AddPlaceDeleteListener but is hidden on every bind. Both listeners read the
 * package-private context and dialog fields, so these must be set before any row is clicked.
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

public class AddPlaceAdapter2 extends BaseListAdapter {

	/**
	 * After construction this is always an ArrayList owned by the adapter, so clearPlaces and
	 * setPlaces never change the list the caller passed in.
	 */
	private List<AddPlaceItem> places = null;
	private LayoutInflater inflater;
	/**
	 * Package-private so that the click listeners can start activities from it.
	 */
	Context context;
	Dialog dialog;

	public AddPlaceAdapter2(Context context, List<AddPlaceItem> places,
			Dialog dialog) {

		this.context = context;

		this.places = new ArrayList<AddPlaceItem>();

		// A null list leaves the adapter empty, and getCount returns 0.
		if (places != null)
			this.places.addAll(places);

		this.inflater = LayoutInflater.from(context);

		this.dialog = dialog;
	}

	public void clearPlaces() {
		this.places.clear();
	}

	/**
	 * The list must not be null, because addAll throws a NullPointerException on null.
	 */
	public void setPlaces(List<AddPlaceItem> list) {
		this.places.clear();
		this.places.addAll(list);
	}

	@Override
	public int getCount() {
		return (places == null) ? 0 : places.size();
	}

	@Override
	public Object getItem(int position) {
		return places.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AddPlaceViewHolder holder = null;

		// The holder is created only when a row is first inflated and is kept as the view's tag,
		// so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_add_place_item, null);

			holder = new AddPlaceViewHolder();

			holder.nameText = (TextView) convertView
					.findViewById(R.id.place_name);
			holder.phoneText = (TextView) convertView
					.findViewById(R.id.place_phone_num);
			holder.infoText = (TextView) convertView
					.findViewById(R.id.place_info);
			holder.modifyText = (TextView) convertView
					.findViewById(R.id.place_modify);
			holder.deleteImg = (ImageView) convertView
					.findViewById(R.id.place_delete_img);

			holder.defaultText = (TextView) convertView
					.findViewById(R.id.place_isdefualt_txt);

			convertView.setTag(holder);
		} else {
			holder = (AddPlaceViewHolder) convertView.getTag();
		}
		AddPlaceItem place = places.get(position);

		bindPlace(holder, place);

		// New listeners are made on every bind, so a recycled row acts on its current item and not
		// on the item it was first built for.
		holder.modifyText.setOnClickListener(new AddPlaceClickListener(this,
				place));


		// The image is hidden on each bind, whatever the item holds.
		holder.deleteImg.setVisibility(View.GONE);
		holder.deleteImg.setOnClickListener(new AddPlaceDeleteListener(this,
				place));
		
		
		return convertView;
	}

	private void bindPlace(AddPlaceViewHolder holder, AddPlaceItem item) {
		if (item.getName() != null) {
			holder.nameText.setText(item.name);
		}

		if (item.getPhone() != null) {
			holder.phoneText.setText(item.phone);
		}

		if (item.getAddress() != null) {
			holder.infoText.setText(item.address);
		}

		// The default marker needs both a non-null address and is_default equal to 1; any other
		// case hides it, which resets rows that are recycled.
		if (item.getAddress() != null && item.is_default == 1) {
			holder.defaultText.setVisibility(View.VISIBLE);
		} else {
			holder.defaultText.setVisibility(View.GONE);
		}

	}

	private class AddPlaceViewHolder {
		private TextView nameText;
		private TextView phoneText;
		private TextView infoText;
		private TextView modifyText;
		private ImageView deleteImg;
		private TextView defaultText;
	}

}
