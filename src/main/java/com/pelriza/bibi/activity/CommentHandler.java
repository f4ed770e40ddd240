/*
 * Runs on the Looper it was created with and fills the reply fields of CommentActivity from a
 * tapped comment; CommentSendCallback later replaces commentInfo with a fresh one, which ends the
 * reply.
 */
package com.pelriza.bibi.activity;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/**
 * A tapped comment (what 1: uid in arg1, commentid in arg2, nickname in obj) becomes the target
 * of the next comment, which is then sent as a reply to its author.
 */
class CommentHandler extends Handler {
	final CommentActivity activity;

	CommentHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other what values are ignored. The ids travel in arg1 and arg2, so they must fit in an
		// int.
		if (msg.what == 1) {
			activity.commentInfo.r_uid = msg.arg1;
			activity.commentInfo.r_commentid = msg.arg2;
			activity.commentInfo.r_nickname = (String) msg.obj;
			activity.msgEdit.setHint("回复 " + msg.obj + " :");
			activity.msgEdit.requestFocus();
			activity.inputMethodManager.showSoftInput(activity.msgEdit, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
