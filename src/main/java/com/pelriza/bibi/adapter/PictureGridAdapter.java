package com.pelriza.bibi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.activity.ChooseSDPictureActivity;
import com.pelriza.bibi.util.ImageLoader;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picture paths for the picker. Selection state lives in
 * ChooseSDPictureActivity.selectedPictures, and taps are reported to the handler.
 */
public class PictureGridAdapter extends BaseListAdapter {
	Context context;
	List<String> paths;
	Handler handler;
	/**
	 * Cap on selections, checked only when a new picture is selected. The default is 6.
	 */
	int maxCount=6;

	public PictureGridAdapter(Context context, Handler handler) {
		this.context = context;
		paths = new ArrayList<String>();
		this.handler=handler;
	}

	public void setPaths(List<String> paths) {
		this.paths.clear();
		this.paths.addAll(paths);
	}

	public void setMaxCount(int count){
		this.maxCount=count;
	}
	
	public void clear() {
		this.paths.clear();
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final PictureViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.grid_media_item, null);
			holder = new PictureViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.grid_media_img);
			holder.checkBox = (ImageView) view.findViewById(R.id.grid_media_chekbox_img);
			view.setTag(holder);
		} else {
			holder = (PictureViewHolder) view.getTag();
		}
		// 保持选中状态
		holder.checkBox.setVisibility(View.GONE);
		// A recycled view keeps its last visibility, so the check mark is hidden first and shown
		// again only if this path is selected.
		for (int i=0;i<ChooseSDPictureActivity.selectedPictures.size();i++) {
			if (paths.get(position).equals(ChooseSDPictureActivity.selectedPictures.get(i))){
				holder.checkBox.setVisibility(View.VISIBLE);
			}
		}
		
		// The placeholder goes in first so a recycled view never shows the previous row's picture
		// while loading.
		holder.imageView.setImageResource(R.drawable.pic_cowry);
		// The tag is the position plus the path. ImageLoadTask compares against it before drawing.
		holder.imageView.setTag(position+paths.get(position));
		// On a memory-cache hit the bitmap is drawn at once and no task is started.
		if (ImageLoader.getInstance().getBitmapFromMemoryCache(paths.get(position))!=null){
			holder.imageView.setImageBitmap(ImageLoader.getInstance().getBitmapFromMemoryCache(paths.get(position)));
		}else{
			ImageLoadTask loadTask=null;
			try{
				 loadTask=new ImageLoadTask(holder.imageView, position+paths.get(position));
				loadTask.execute(paths.get(position));
			}catch(Exception e){
				
			}
		};
		holder.imageView.setOnClickListener(new PictureItemClickListener(this, holder, position));

		return view;
	}

	class PictureViewHolder {
        public ImageView imageView;
        public ImageView checkBox;
    }


	// 异步加载照片
	class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

		private ImageView imageView;
		private String tag;

		public ImageLoadTask(ImageView imageView, String tag) {
			super();
			this.imageView = imageView;
			this.tag = tag;
		}

		/**
		 * A decode failure or OutOfMemoryError yields null, which leaves the placeholder in place.
		 */
		protected Bitmap loadBitmap(String... params) {
			Bitmap map = null;
			try {
				map =PictureUtil.getLoacalBitmapSmoll(params[0], 10);
			} catch (Exception e) {} catch (OutOfMemoryError e) {}
			return map;
		}

		protected void showBitmap(Bitmap bitmap) {
			// If the view was rebound to another row its tag has changed, so this stale bitmap is
			// dropped.
			if (bitmap != null && imageView.getTag().equals(tag)) {
				imageView.setImageBitmap(bitmap);
			}
			super.onPostExecute(bitmap);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showBitmap(result);
		}

	}
}
