/*
 * Binds posts from followed users into recycled rows: avatar, nickname, formatted creation time,
 * description and at most three item photos. Each getView first calls resetViews, which hides all
 * four photo slots and gives them a placeholder. bindFollow then shows and loads only the slots
 * that have a photo, so a recycled row keeps no earlier photos. Pictures load only while the
 * inherited canLoadPicture flag is set. Each row gets a FollowCowryClickListener built with its
 * post. release() drops the list, so the adapter must not be queried after it.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.FollowInfo;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends BaseListAdapter {

	Context context;

	private List<FollowInfo> follows;

	public FollowListAdapter(Context context) {
		this.context = context;

		this.follows = new ArrayList<FollowInfo>();
	}

	/*
	 * 添加
	 */
	public void addFollows(List<FollowInfo> follows) {
		// Appends without checking for duplicates, so an entry added twice shows in two rows.
		this.follows.addAll(follows);
	}

	public void clearFollows() {
		this.follows.clear();
	}

	public void release() {
		follows.clear();
		// After this, getCount and getView throw a NullPointerException until a new adapter is
		// made.
		follows = null;
	}

	@Override
	public int getCount() {
		return follows.size();
	}

	@Override
	public Object getItem(int position) {
		return follows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FollowViewHolder holder = null;

		if (convertView == null) {
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it, which the ListView does itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.trends_list_item, parent, false);
			holder = new FollowViewHolder();

			holder.photoImg = (ImageView) convertView
					.findViewById(R.id.trends_list_item_userphoto_img);

			holder.nickText = (TextView) convertView
					.findViewById(R.id.trends_list_item_usernick_txt);

			holder.timeText = (TextView) convertView
					.findViewById(R.id.trends_list_item_msgtime_txt);

			holder.descText = (TextView) convertView
					.findViewById(R.id.trends_list_item_cowrydesc_txt);

			holder.photo1Img = (ImageView) convertView
					.findViewById(R.id.trends_list_item_cowry_one_img);

			holder.photo2Img = (ImageView) convertView
					.findViewById(R.id.trends_list_item_cowry_two_img);

			holder.photo3Img = (ImageView) convertView
					.findViewById(R.id.trends_list_item_cowry_three_img);

			holder.photo4Img = (ImageView) convertView
					.findViewById(R.id.trends_list_item_cowry_four_img);

			convertView.setTag(holder);
		} else {
			holder = (FollowViewHolder) convertView.getTag();
		}

		// This must run before bindFollow, because bindFollow only makes slots visible and never
		// hides one.
		resetViews(holder);

		FollowInfo follow = follows.get(position);

		bindFollow(holder, follow, position);

		convertView.setOnClickListener(new FollowCowryClickListener(this,follow));

		return convertView;
	}

	private void bindFollow(FollowViewHolder holder, FollowInfo follow,
			int position) {

		// The "fav" prefix keeps avatar tags apart from photo tags: at position 4 with photo
		// "a.png" the avatar tag is "fav4a.png", while photo slot 0 at the same position would be
		// "04a.png".
		holder.photoImg.setTag("fav" + position + follow.photo);

		// A null photo, the literal text "null" or an empty string each give the default icon, and
		// no load starts.
		if (follow.photo == null || follow.photo.equals("null")
				|| follow.photo.length() <= 0) {
			holder.photoImg.setImageResource(R.drawable.icon_user_fav);
		} else {

			// Sources that begin with "http" are passed to PictureUtil with a different last
			// argument from other paths.
			if (follow.photo.startsWith("http")) {
				if (canLoadPicture)
					PictureUtil.loadPicture(context, holder.photoImg,
							follow.photo, 20);
			} else {
				if (canLoadPicture)
					PictureUtil.loadPicture(context, holder.photoImg,
							follow.photo, 5);
			}
		}

		// Joining with "" turns a null nickname into the text "null" instead of throwing.
		holder.nickText.setText("" + follow.nickname);

		holder.timeText.setText(""
				+ CalendarUtils.getStringToCalender(follow.created));

		holder.descText.setText("" + follow.cowry_des);

		// The count is capped at three, and cowry_photo must not be null. With 5 photos, slots 0
		// to 2 are filled; with 2 photos, only slots 0 and 1 are shown and the rest stay hidden
		// from resetViews.
		int photoLength = follow.cowry_photo.size() > 3 ? 3
				: follow.cowry_photo.size();

		for (int i = 0; i < photoLength; i++) {

			switch (i) {
			case 0:

				holder.photo1Img.setVisibility(View.VISIBLE);
				// The leading "" makes i and position join as text instead of adding up: i=1,
				// position=12 and "b.jpg" give the tag "112b.jpg".
				holder.photo1Img.setTag("" + i + position
						+ follow.cowry_photo.get(i));
				if (canLoadPicture)
					PictureUtil.loadPicture(context, holder.photo1Img,
							follow.cowry_photo.get(i), 5);

				break;
			case 1:

				holder.photo2Img.setVisibility(View.VISIBLE);
				holder.photo2Img.setTag("" + i + position
						+ follow.cowry_photo.get(i));
				if (canLoadPicture)
					PictureUtil.loadPicture(context, holder.photo2Img,
							follow.cowry_photo.get(i), 5);

				break;
			case 2:

				holder.photo3Img.setVisibility(View.VISIBLE);
				holder.photo3Img.setTag("" + i + position
						+ follow.cowry_photo.get(i));
				if (canLoadPicture)
					PictureUtil.loadPicture(context, holder.photo3Img,
							follow.cowry_photo.get(i), 5);

				break;
			case 3:

				holder.photo4Img.setVisibility(View.VISIBLE);
				holder.photo4Img.setTag("" + i + position
						+ follow.cowry_photo.get(i));
				if (canLoadPicture)
					PictureUtil.loadPicture(context, holder.photo4Img,
							follow.cowry_photo.get(i), 5);
				break;
			}
		}
	}

	/**
	 * Hides and resets every photo slot, so a recycled row starts without any earlier images.
	 */
	private void resetViews(FollowViewHolder holder) {
		// 隐藏
		holder.photo1Img.setVisibility(View.GONE);
		holder.photo2Img.setVisibility(View.GONE);
		holder.photo3Img.setVisibility(View.GONE);
		holder.photo4Img.setVisibility(View.GONE);
		// 图片复位
		holder.photo1Img.setImageResource(R.drawable.pic_cowry);
		holder.photo2Img.setImageResource(R.drawable.pic_cowry);
		holder.photo3Img.setImageResource(R.drawable.pic_cowry);
		holder.photo4Img.setImageResource(R.drawable.pic_cowry);
	}

	class FollowViewHolder {

		public ImageView photoImg;
		public TextView nickText;
		public TextView timeText;
		public TextView descText;

		public ImageView photo1Img;
		public ImageView photo2Img;
		public ImageView photo3Img;
		public ImageView photo4Img;

	}

}
