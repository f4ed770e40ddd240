/*
 * Lists address entries as single text rows for ChooseAddrActivity, and each row tap goes to
 * AddrClick, which reads the entry back from addrs by position. The adapter owns its list and
 * replaces its contents in setAddrs, which does not refresh the view itself.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.Addr;

import java.util.ArrayList;
import java.util.List;

public class AddrListAdapter extends BaseListAdapter {

	Context context;
	/**
	 * Package-visible because AddrClick reads entries from it at tap time.
	 */
	List<Addr> addrs;

	public AddrListAdapter(Context context) {
		this.context = context;
		addrs = new ArrayList<Addr>();
	}

	/**
	 * The old entries are cleared before addAll, so a null argument throws with the list already
	 * empty.
	 */
	public void setAddrs(List<Addr> addrs) {
		this.addrs.clear();
		this.addrs.addAll(addrs);
	}

	@Override
	public int getCount() {
		return addrs.size();
	}

	@Override
	public Object getItem(int position) {
		return addrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AddrHolder holder;
		if (view == null) {
			holder = new AddrHolder();
			view = LayoutInflater.from(context).inflate(R.layout.text_item,
					parent, false);
			holder.name = (TextView) view
					.findViewById(R.id.text_item_txt);
			view.setTag(holder);
		} else {
			holder = (AddrHolder) view.getTag();
		}
		// Concatenating with an empty string turns a null name into the text null.
		holder.name.setText("" + addrs.get(position).name);
		// The listener keeps the position, not the entry, so it reads whatever sits at that index
		// when tapped.
		holder.name.setOnClickListener(new AddrClick(this,position));
		return view;
	}

	class AddrHolder {

		private TextView name;
	}

}
