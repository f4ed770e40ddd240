/*
 * Resends a chat message: the stored copy is deleted by its old uniq and the message gets a fresh
 * uniq and time. UserMsgActivity then resends it with sendMessage when imgSucces is set, or with
 * sendImage and just the content otherwise.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.util.DBHelper;

import java.util.Iterator;

class PrivateMsgRetryClick implements View.OnClickListener {
	final ChatAdapter adapter;
	
	
	private final PrivateMsgInfo info;

	PrivateMsgRetryClick(ChatAdapter chatAdapter, PrivateMsgInfo info) {
		adapter = chatAdapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {

		// enabled stays true while a retry runs and is reset at the end, so a click arriving
		// meanwhile is skipped.
		if (!adapter.enabled) {
			adapter.enabled = true;
			// 删除自己会话中重发消息
			new DBHelper(adapter.context).deletePrivateByUniq(info.uniq);
			
			info.uniq = System.currentTimeMillis()+"";
			info.createTime = System.currentTimeMillis();
			
			if (info.imgSucces) {
				((UserMsgActivity) adapter.context).sendMessage(info);
			} else {
				((UserMsgActivity) adapter.context).sendImage(info.content);
			}
			Iterator<PrivateMsgInfo> iterator = adapter.messages.iterator();
			while (iterator.hasNext()) {
				PrivateMsgInfo p = iterator.next();
				// Because uniq was just replaced by a new string, this matches info itself and
				// drops it from its old place in the list.
				if(p.uniq==info.uniq){
					iterator.remove();
				}
			}
			
			
			if (info.imgSucces) {
				
				adapter.self.addMessage(info);
				adapter.self.notifyDataSetChanged();
			}
			
			adapter.enabled = false;
		}
	}

}
