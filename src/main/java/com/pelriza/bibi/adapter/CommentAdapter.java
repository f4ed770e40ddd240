/*
 * Shows a comment thread in which each row has an avatar, nickname, time and content, and a reply
 * starts with a bold line naming the user it answers. addComments appends comments and
 * insertCommentFirst puts one at the top. A tap on any row makes CommentReplyClick post a message
 * to the handler passed in at construction. None of the list methods refresh the view.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.CommentInfo;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseListAdapter {

	private Context context;
	List<CommentInfo> comments;
	/**
	 * Package-visible because CommentReplyClick posts its reply message through it.
	 */
	Handler handler;

	public CommentAdapter(Context context,Handler handler) {
		super();
		this.context = context;
		this.comments = new ArrayList<CommentInfo>();
		this.handler = handler;
	}

	public void addComments(List<CommentInfo> comments) {
		this.comments.addAll(comments);
	}

	public void insertCommentFirst(CommentInfo info) {
		this.comments.add(0, info);
	}

	public void clear() {
		this.comments.clear();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CommentHolder holder;
		if (view == null) {
			holder = new CommentHolder();
			view = LayoutInflater.from(context).inflate(R.layout.comment_item,
					parent, false);
			holder.fav = (ImageView) view.findViewById(R.id.comment_item_fav_img);
			holder.uname = (TextView) view
					.findViewById(R.id.comment_item_uname_txt);
			holder.time = (TextView) view
					.findViewById(R.id.comment_item_time_txt);
			holder.content = (TextView) view
					.findViewById(R.id.comment_item_conent_txt);
			holder.divider = view.findViewById(R.id.comment_item_view);
			view.setTag(holder);
		} else {
			holder = (CommentHolder) view.getTag();
		}
		// The first row hides its divider so no line shows above the top comment. Other rows must
		// set it visible again because rows are reused.
		if (position == 0) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// The default avatar goes in first, so a recycled row does not keep the previous user's
		// picture when loadImages is off.
		holder.fav.setImageResource(R.drawable.icon_user_fav);
		// The tag joins position and avatar string: position 3 with a null fav gives fav3null.
		holder.fav.setTag("fav" + position + comments.get(position).fav);
		if (loadImages) {
			// Avatars whose string begins with http are loaded with 20 as the last argument, and
			// all others with 5.
			if (StringUtils.NullToString(comments.get(position).fav).startsWith("http")) {
				PictureUtil.loadPicture(context, holder.fav,
						StringUtils.NullToString(comments.get(position).fav), 20);
			} else {
				PictureUtil.loadPicture(context, holder.fav,
						StringUtils.NullToString(comments.get(position).fav), 5);
			}

		}
		holder.uname.setText("" + StringUtils.NullToString(comments.get(position).nickname));
		holder.time.setText("" + comments.get(position).created);
		// A positive r_uid marks a reply, and the text is then parsed as HTML so the reply prefix
		// shows in bold. An r_uid of 0 or below shows the plain content.
		if (comments.get(position).r_uid > 0) {
			holder.content
					.setText(Html.fromHtml("<b>回复 "
							+ comments.get(position).r_nickname + " :</b>"
							+ comments.get(position).content));
		} else {
			holder.content.setText("" + comments.get(position).content);
		}
		// The whole row is the tap target, and the listener holds the position, so it reads the
		// comment at that index when tapped.
		view.setOnClickListener(new CommentReplyClick(this,position));

		return view;
	}

	class CommentHolder {
		public ImageView fav;
		public TextView uname;
		public TextView time;
		public TextView content;
		public View divider;

	}
}
