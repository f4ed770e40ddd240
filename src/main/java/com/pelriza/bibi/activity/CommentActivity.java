/*
 * Shows the comments on one CowryItem in a paged, pull-to-refresh list and lets the user post a
 * new comment or a reply. loadComments requests a page through CowryRequest, and the loading flag
 * blocks overlapping requests until finishLoading clears it. sendComment posts a comment built
 * from the edit text and the reply target held in commentInfo. The list listener, the adapter's
 * handler and the request callbacks each receive this activity to act on.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.CommentAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.CommentInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.view.XListView;

/**
 * 评论界面
 */
public class CommentActivity extends AppActivity implements View.OnClickListener {

	/** 发表按钮 */
	private TextView msgText;
	/** 评论内容的编辑区 */
	EditText msgEdit;
	/** 启动本页面的Intent */
	private Intent intent;
	/** 评论列表 */
	XListView listView;
	/** 评论中Item的适配器 */
	CommentAdapter adapter;
	/** 回复目标的评论信息 */
	CommentInfo commentInfo;
	/** 消息处理 */
	@SuppressLint("HandlerLeak")
	private Handler replyHandler = new CommentHandler(this);
	/** 是否在请求数据 */
	private boolean loading = false;
	/** 被评论的动态 */
	private CowryItem cowryItem;
	/** 输入法管理工具 */
	InputMethodManager inputMethodManager;
	/** 当前刷新到的页数 */
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_activity);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		intent = getIntent();
		// Starts empty. Its r_uid, r_commentid and r_nickname are copied into each sent comment,
		// so they name the reply target whenever they are set.
		commentInfo = new CommentInfo();
		cowryItem = (CowryItem) intent.getSerializableExtra("CowryItem");
		// A missing extra falls back to an empty CowryItem, so the later cid reads have an object
		// to read from.
		if (cowryItem == null) {
			cowryItem = new CowryItem();
		}
		initViews();
		loadComments(3);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		TitleHolder.setFXVisible(this, false);
		TitleHolder.setHolderView(this, "留言");
		msgEdit = (EditText) findViewById(R.id.comment_msg_edt);
		msgText = (TextView) findViewById(R.id.comment_msg_txt);
		listView = (XListView) findViewById(R.id.comment_layout_listView);
		adapter = new CommentAdapter(this, replyHandler);
		listView.setAdapter(adapter);
		msgText.setOnClickListener(this);
		listView.setXListViewListener(new CommentRefreshListener(this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.comment_msg_txt:
			// Any non-empty text is sent, including text that is only whitespace.
			if (msgEdit.getText().toString().length() > 0) {
				sendComment();
			} else {
				DataUtil.getToast("请编辑评论内容");
			}
			break;
		}
	}

	/**
	 * 获取评论列表
	 */
	public void loadComments(int loadMode) {
		// On an empty list, mode 3 also shows the refresh header. Modes 0 and 3 both restart at
		// page 1, while any other mode requests whatever page currently holds.
		if (adapter.getCount() == 0 && loadMode == 3) {
			listView.startRefresh();
		}

		// Calls made while a request is in flight are dropped. Only finishLoading clears
		// loading again.
		if (!loading) {
			loading = true;
			if (loadMode == 0 || loadMode == 3) {
				page = 1;
			}
			// Requests the current page of comments for cowryItem.cid, and CommentLoadCallback
			// receives the reply.
			new CowryRequest(this).getCowryComments(cowryItem.cid, page)
					.setCallback(new CommentLoadCallback(this)).execute();
		}
	}

	/**
	 * 结束加载状态
	 */
	final void finishLoading() {
		// Resets every busy indicator: the spinner shown by sendComment, the loading flag, and the
		// list's refresh and load-more states. It then stamps the current time as the refresh
		// time.
		showLoading(false, "", "请稍后……");
		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(CalendarUtils
				.getStringNowCalender());
	}

	/**
	 * 发表评论
	 */
	private void sendComment() {
		CommentInfo commentOne = new CommentInfo();
		// commentInfo also records the cid and text, but the request sends commentOne, a fresh
		// object with the member's uid plus the reply-target fields.
		commentInfo.cid = cowryItem.cid;
		commentInfo.content = msgEdit.getText().toString();

		commentOne.uid = HiPigApp.appState.getMemberInfo().uid;
		commentOne.cid = cowryItem.cid;
		commentOne.content = msgEdit.getText().toString();
		commentOne.r_uid = commentInfo.r_uid;
		commentOne.r_commentid = commentInfo.r_commentid;
		commentOne.r_nickname = commentInfo.r_nickname;
		CowryRequest commentRequest = new CowryRequest(this);
		showLoading(true, "", "请稍后……");
		// commentOne is also handed to CommentSendCallback along with this activity.
		commentRequest.addCowryComment(commentOne)
				.setCallback(new CommentSendCallback(this, commentOne))
				.execute();
	}

	@Override
	protected void onDestroy() {
		adapter.clear();
		adapter.notifyDataSetChanged();
		super.onDestroy();
	}

}
