/*
 * Drills down one level in the address picker: a tap logs the entry's level and asks
 * ChooseAddrActivity to load level+1 under the entry's id and name, so an entry at level 1
 * requests level 2.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.activity.ChooseAddrActivity;
import com.pelriza.bibi.util.ULogger;

class AddrClick implements View.OnClickListener {
	final AddrListAdapter adapter;
	
	private final int position;

	AddrClick(AddrListAdapter addrListAdapter, int position) {
		adapter=addrListAdapter;
		this.position=position;
	}

	@Override
	public void onClick(View view) {
		ULogger.e(""+adapter.addrs.get(position).level);
		((ChooseAddrActivity)adapter.context).loadAddrList(adapter.addrs.get(position).level+1, adapter.addrs.get(position).id,adapter.addrs.get(position).name);
	}

}
