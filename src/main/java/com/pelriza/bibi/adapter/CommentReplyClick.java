/*
 * Turns a tap on a comment into a handler message with what 1, arg1 the commenter's uid, arg2 the
 * comment id and obj the nickname, sent to CommentAdapter's handler.
 */
package com.pelriza.bibi.adapter;

import android.os.Message;
import android.view.View;

class CommentReplyClick implements View.OnClickListener {
	final CommentAdapter adapter;
	
	private final int position;

	CommentReplyClick(CommentAdapter commentAdapter, int pos) {
		adapter=commentAdapter;
		position=pos;
	}

	@Override
	public void onClick(View view) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 1;
		msg.arg1 = adapter.comments.get(position).uid;
		msg.arg2 = adapter.comments.get(position).commentid;
		msg.obj = adapter.comments.get(position).nickname;
		adapter.handler.sendMessage(msg);

	}

}
