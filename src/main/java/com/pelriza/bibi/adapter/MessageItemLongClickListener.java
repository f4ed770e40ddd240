package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.util.ActionSheet;

class MessageItemLongClickListener implements View.OnLongClickListener {
	final  MessageListAdapter adapter;
	private final int position;
	MessageItemLongClickListener(MessageListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position=position;
	}
	/**
	 * Consumes the long press, so the row's click listener does not fire on release.
	 */
	@Override
	public boolean onLongClick(View v) {
		ActionSheet.showSheet(adapter.context, adapter.selfAdapter, position,"您确定要删除该用户同时删除历史消息？");
		return true;
	}
}
