/*
 * Grid adapter over picture folders, where each folder is a list of file paths and its first path
 * stands for the folder. A tile shows the folder name taken from that path, a small thumbnail of
 * it when the inherited loadImages flag is set, and the file count. Tapping a tile's image sends
 * message 1 with the position to the handler given in the constructor.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaFolderAdapter extends BaseListAdapter {

	private Context context;

	private List<List<String>> folders;

	/**
	 * Read by MediaFolderClickListener, so it must be non-null before a tile is tapped.
	 */
	Handler handler;

	public MediaFolderAdapter(Context context, Handler handler) {
		this.context = context;
		folders = new ArrayList<List<String>>();
		this.handler = handler;
	}

	public void addFolders(List<List<String>> folders) {
		this.folders.addAll(folders);
	}

	/**
	 * A position past the end gives null instead of throwing; a negative position still throws.
	 */
	public List<String> getFolder(int position) {
		return position < folders.size() ? folders.get(position) : null;
	}

	public void clear() {
		folders.clear();
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MediaFolderViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_media_item_file, null);
			holder = new MediaFolderViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.grid_media_item_file_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.grid_media_item_file_img);
			holder.countView = (TextView) convertView.findViewById(R.id.grid_media_item_file_num);
			convertView.setTag(holder);
		} else {
			holder = (MediaFolderViewHolder) convertView.getTag();
		}
		// Every folder list must hold at least one path, because get(0) supplies both the name and
		// the thumbnail.
		holder.nameView.setText(getFolderName(folders.get(position).get(0)));
		if (loadImages) {
			holder.imageView.setImageBitmap(PictureUtil.getLoacalBitmapSmoll(folders.get(position).get(0), 10));  
		}
		holder.countView.setText(folders.get(position).size() + "");
		// A new listener is set on every bind, so a recycled tile reports the position it now
		// shows.
		holder.imageView.setOnClickListener(new MediaFolderClickListener(this, position));
		return convertView;
	}

	/**
	 * Returns the last folder name of a file path: "/sdcard/DCIM/Camera/a.jpg" is first cut to
	 * "/sdcard/DCIM/Camera", then "Camera" is kept.
	 */
	private String getFolderName(String folderPath) {
		try {
			folderPath = folderPath.substring(0, folderPath.lastIndexOf("/"));
			folderPath = folderPath.substring(folderPath.lastIndexOf("/") + 1);
		} catch (Exception e) {
		}

		// If the path has no "/", substring(0, -1) throws and the catch leaves the original path
		// to be returned, so "a.jpg" stays "a.jpg".
		return folderPath;
	}

	class MediaFolderViewHolder {

		public TextView nameView;

		public ImageView imageView;

		public TextView countView;
	}
}
