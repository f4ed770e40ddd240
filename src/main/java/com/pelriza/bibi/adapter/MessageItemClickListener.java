package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.entity.BBUserInfo;

/**
 * Opens the chat for the row's user. It then calls setPrivateMsgUnReadNum for the sender at the
 * captured position.
 */
class MessageItemClickListener implements View.OnClickListener {
	final  MessageListAdapter adapter;
	private final BBUserInfo info;
	private final int position;
	MessageItemClickListener(MessageListAdapter adapter,BBUserInfo info,int position) {
		this.adapter = adapter;
		this.info=info;
		this.position=position;
	}
 
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, UserMsgActivity.class);
        intent.putExtra(BBUserInfo.getPlaceitemname(), info);
        adapter.context.startActivity(intent);
        adapter.dbHelper.setPrivateMsgUnReadNum(adapter.userList.get(position).sendid);
	}
}
