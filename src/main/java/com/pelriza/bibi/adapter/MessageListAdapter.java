package com.pelriza.bibi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.receiver.MsgBrodcastReceiver;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list with one row per sender. The unread count is read from the local database on
 * every bind.
 */
public class MessageListAdapter extends BaseListAdapter implements ActionSheet.OnActionSheetSelected{
	List<BBUserInfo> userList;
	Context context;
	MessageListAdapter selfAdapter;
	private LayoutInflater inflater;
	DBHelper dbHelper;

	public MessageListAdapter(Context context) {
		this.context = context;
		userList = new ArrayList<BBUserInfo>();
		dbHelper = new DBHelper(context);
		inflater = LayoutInflater.from(this.context);
		// Kept so the long-click listener can hand this adapter to ActionSheet as its selection
		// callback.
		selfAdapter = this;
	}

	public void setUsers(List<BBUserInfo> users) {
		this.userList.clear();
		// The list was just cleared, so inserting at 0 keeps the same order as users.
		this.userList.addAll(0, users);
	}

	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final MessageViewHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.msg_main_list_item, parent, false);
			viewHolder = new MessageViewHolder();
			viewHolder.contentView=(TextView)view.findViewById(R.id.msg_main_item_msg_content_txt);
	        viewHolder.titleView=(TextView)view.findViewById(R.id.msg_main_item_msg_title_txt);
	        viewHolder.unreadView=(TextView)view.findViewById(R.id.msg_main_item_user_unread_msg);
	        viewHolder.avatarView=(ImageView)view.findViewById(R.id.msg_main_item_user_img);
	        viewHolder.timeView=(TextView)view.findViewById(R.id.msg_main_item_msg_time_txt);
	        view.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) view.getTag();
		}
		// 解决ImageView重复显示问题
		viewHolder.avatarView.setImageResource(R.drawable.icon_user_fav);
		BBUserInfo userInfo = userList.get(position);
		int num = dbHelper.quryPrivateMsgUnReadNum(userInfo.sendid);
		// A count of zero or less hides the badge.
		if (num <= 0) {
			viewHolder.unreadView.setVisibility(View.GONE);
		} else {
			viewHolder.unreadView.setVisibility(View.VISIBLE);
			viewHolder.unreadView.setText(""+StringUtils.StringMsgNum(num));
		}
		// Normalised here because startsWith is called on it next.
		userInfo.img = StringUtils.NullToString(userInfo.img);
	    // Identifies the row and the image this view is bound to, for the image loader.
	    viewHolder.avatarView.setTag("fav" + position + userInfo.img);
		// http URLs and other values are loaded with different last arguments. When loadImages is
		// false, only the placeholder shows.
		if (userInfo.img.startsWith("http")) {
			if(loadImages)PictureUtil.loadPicture(context, viewHolder.avatarView, userInfo.img,20);
		} else {
			if(loadImages)PictureUtil.loadPicture(context, viewHolder.avatarView, userInfo.img,5);
		}
        // Sender id 28 always gets the system_photo drawable, set after the load call.
        if (userInfo.sendid == 28) {
        	viewHolder.avatarView.setImageResource(R.drawable.system_photo);
		}
		viewHolder.contentView.setText(""+userInfo.content);
		viewHolder.titleView.setText(""+userInfo.nickname);
		viewHolder.timeView.setText(""+CalendarUtils.longToString(userInfo.time));
		// Listeners are rebuilt on each bind so the captured position matches the row shown.
		view.setOnClickListener( new MessageItemClickListener(this, userInfo,position));
		view.setOnLongClickListener(new MessageItemLongClickListener(this, position));
		return view;
	}

	public class MessageViewHolder {
		public TextView contentView;
		public TextView titleView;
		public TextView unreadView;
		public ImageView avatarView;
		public TextView timeView;
	}

	@Override
	public void onCancel(int position) {
		
	}

	/**
	 * Confirmed delete from the action sheet. The sender id is read before the row is removed. The
	 * broadcast carries order "delete" on MsgBrodcastReceiver.ACTION.
	 */
	@Override
	public void onClick(int position) {
		DBHelper dbHelper=new DBHelper(context);
		dbHelper.deleteBBUserInfoAndMsg(userList.get(position).sendid);
		Intent intent = new Intent(MsgBrodcastReceiver.ACTION);
	    intent.putExtra("order", "delete");
	    context.sendBroadcast(intent);
	    userList.remove(position);
	    selfAdapter.notifyDataSetChanged();
	}

}
