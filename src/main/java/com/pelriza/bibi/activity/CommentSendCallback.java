/*
 * Finishes a comment post started by CommentActivity. The callback holds the CommentInfo that was
 * sent and fills in what only the server and the logged-in member know before the comment is
 * shown.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.CommentInfo;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONObject;

/**
 * A posted comment goes to the top of the list, with the id and time the server gave it, and the
 * first page is listed again so that the next pages follow on; the input is cleared and the next
 * comment is no reply. When the server refuses a comment of someone
 * logged out, the login screen opens.
 */
class CommentSendCallback implements ResultCallback {
	final CommentActivity activity;
	private final CommentInfo comment;

	CommentSendCallback(CommentActivity activity, CommentInfo comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		activity.dismissLoading();
		// If the answer is not a JSONObject, the comment keeps the commentid and created values it
		// was sent with.
		if (obj instanceof JSONObject) {
			comment.commentid = ((JSONObject) obj).optInt("commentid");
			comment.created = ((JSONObject) obj).optString("created");
		}
		// The name and picture come from the stored member, not from the response.
		MemberInfo me = HiPigApp.appState.getMemberInfo();
		comment.nickname = me.nickname;
		comment.fav = me.favicon;
		activity.adapter.insertCommentFirst(comment);
		activity.adapter.notifyDataSetChanged();
		// Reloading from page 0 after the local insert keeps the page numbers in line with the
		// server's list.
		activity.loadComments(0);
		activity.msgEdit.setText("");
		activity.msgEdit.setHint("");
		// A fresh CommentInfo drops the r_uid, r_commentid and r_nickname that CommentHandler set.
		activity.commentInfo = new CommentInfo();
		activity.inputMethodManager.hideSoftInputFromWindow(activity.msgEdit.getWindowToken(), 0);
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.dismissLoading();
		DataUtil.getToast(errMsg);
		// The login check runs after the toast, so a member who is still logged in sees only the
		// message.
		if (!HiPigApp.appState.isLoggedIn()) {
			activity.startActivity(new Intent(activity, LoginTwoActivity.class));
		}
	}
}
