/*
 * Lets the user pick local images up to a limit, shown first as folders and then as the pictures
 * of one folder, and returns the chosen paths. onCreate builds a two-page pager and sets the
 * limit. loadFolders then reads every MediaStore image path, filters it and groups it by parent
 * folder for the folder adapter. Both adapters receive the shared gridHandler. The chosen paths
 * live in the static selectedPictures list, which deselectPicture edits and the confirm action
 * returns.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.MediaFolderAdapter;
import com.pelriza.bibi.adapter.MyPagerAdapter;
import com.pelriza.bibi.adapter.PictureGridAdapter;
import com.pelriza.bibi.view.NoTouchViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地图片选择器
 */
public class ChooseSDPictureActivity extends AppActivity implements
		View.OnClickListener {

	/** 已选择的图片路径集合 */
	public static List<String> selectedPictures;
	/** 相册GridView的适配器 */
	MediaFolderAdapter folderAdapter;
	/** picture适配器 */
	PictureGridAdapter pictureAdapterOne;

	/**
	 * gridOne shows one folder's pictures on page 1, and gridTwo shows the folder list on page 0.
	 */
	private GridView gridOne;
	private View viewOne;
	/** 内容解析 */
	private ContentResolver contentResolver;
	/** 启动本页面的Intent */
	private Intent intent;
	/**
	 * Page 0 is the folder grid and page 1 is the picture grid, set by the addPage order in
	 * initViews.
	 */
	NoTouchViewPager viewPager;
	/** viewpager的适配器 */
	private MyPagerAdapter pagerAdapter;
	/** 相册页面 */
	private View viewTwo;
	/** 相册展示的GridView */
	private GridView gridTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_picture_layout);
		// Must run before setMaxCount, because pictureAdapterOne is created here. gridHandler is a
		// field initializer, so it already exists by then.
		initViews();
		// The list is static, so creating a new one here drops any selection left over from an
		// earlier instance.
		selectedPictures = new ArrayList<String>();

		intent = getIntent();
		if (intent != null) {
			// The "count" extra caps how many pictures can be selected. When it is absent, the
			// limit falls back to 6, the same as the field default.
			maxCount = intent.getIntExtra("count", 6);
		}
		pictureAdapterOne.setMaxCount(maxCount);

		loadFolders();
	}

	/** 最大可选择的图片数量 */
	private int maxCount = 6;
	/**
	 * Created during field initialisation, before onCreate runs, so it already exists when
	 * initViews hands it to both adapters.
	 */
	@SuppressLint("HandlerLeak")
	Handler gridHandler = new ChooseSDPictureHandler(this);

	void deselectPicture(String path) {
		// Removes every entry equal to path, so duplicates all go. A path that is not in the list
		// leaves it unchanged.
		Iterator<String> iterator = selectedPictures.iterator();
		while (iterator.hasNext()) {
			String selected = iterator.next();
			if (selected.equals(path)) {
				iterator.remove();
			}
		}

	}

	private void initViews() {
		viewPager = (NoTouchViewPager) findViewById(R.id.grid_media_viewpager);
		pagerAdapter = new MyPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		viewTwo = LayoutInflater.from(this).inflate(
				R.layout.grid_media_item_two, null);

		viewOne = LayoutInflater.from(this).inflate(
				R.layout.grid_media_item_one, null);

		gridOne = (GridView) viewOne.findViewById(R.id.media_grid_one);
		pictureAdapterOne = new PictureGridAdapter(this, gridHandler);
		gridOne.setAdapter(pictureAdapterOne);

		gridTwo = (GridView) viewTwo.findViewById(R.id.media_grid_two);
		folderAdapter = new MediaFolderAdapter(this, gridHandler);
		gridTwo.setAdapter(folderAdapter);
		pagerAdapter.addPage(viewTwo);
		pagerAdapter.addPage(viewOne);
		pagerAdapter.initPages();
		findViewById(R.id.title_three_back).setOnClickListener(this);
		findViewById(R.id.title_three_contile).setOnClickListener(this);

	}

	/** 加载相册分组数据 */
	private void loadFolders() {
		folderAdapter.addFolders(queryImages());
		folderAdapter.notifyDataSetChanged();
	}

	/** 查询所有图片 并分组 */
	private List<List<String>> queryImages() {
		List<String> lists = new ArrayList<String>();
		if (contentResolver == null)
			contentResolver = getContentResolver();
		// Only the file path column is read. Rows come newest first by DATE_ADDED, and that order
		// carries through to the groups.
		String[] column = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA };
		Cursor c = contentResolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, null,
				null, MediaStore.Images.Media.DATE_ADDED + " desc");
		if (c.moveToFirst()) {
			do {
				String full_path = c.getString(c
						.getColumnIndex(MediaStore.Images.Media.DATA));
				lists.add(full_path);
			} while (c.moveToNext());
		}
		c.close();
		return filterImages(lists);
	}

	/**
	 * 过滤图片路径文件列表
	 */
	private List<List<String>> filterImages(List<String> nameList) {
		Iterator<String> iterator = nameList.iterator();
		while (iterator.hasNext()) {
			String path = iterator.next();
			// A path containing "drawable" or "ic_launcher-web" anywhere, in a folder or a file
			// name, is dropped.
			if (path.contains("drawable") || (path.contains("ic_launcher-web"))) {
				iterator.remove();
			}
		}
		return groupByFolder(nameList);
	}

	/**
	 * 将图片按所在目录分组
	 */
	private List<List<String>> groupByFolder(List<String> nameList) {
		List<List<String>> list = new ArrayList<List<String>>();
		for (int i = 0; i < nameList.size(); i++) {
			// The folder key is everything before the last '/'.
			String folderPath = nameList.get(i).substring(0,
					nameList.get(i).lastIndexOf("/"));
			boolean isExist = false;
			// Each path is compared with the folder of every group's first path, so groups appear
			// in order of their first path. Example: /a/x.jpg, /b/y.jpg, /a/z.jpg yields
			// [[/a/x.jpg, /a/z.jpg], [/b/y.jpg]].
			for (int j = 0; j < list.size(); j++) {
				try {
					String itemPath = list.get(j).get(0);
					itemPath = itemPath.substring(0, itemPath.lastIndexOf("/"));
					if (folderPath.equals(itemPath)) {
						isExist = true;
						list.get(j).add(nameList.get(i));
						break;
					}
				} catch (Exception e) {
				}
			}
			if (!isExist) {
				List<String> newList = new ArrayList<String>();
				newList.add(nameList.get(i));
				list.add(newList);
			}
		}
		return list;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_three_back:
			// On the picture page, back returns to the folder page instead of closing.
			// onBackPressed applies the same rule.
			if (viewPager.getCurrentItem() == 1) {
				viewPager.setCurrentItem(0);
			} else {
				finish();
			}
			break;
		case R.id.title_three_contile:
			//完成照片选择
			showLoading(true, "", "请稍后……");
			Intent resultIntent = new Intent();
			// The cast holds because onCreate assigns an ArrayList. The selection is returned
			// under "pictureReturn" with result code 2.
			resultIntent.putStringArrayListExtra("pictureReturn", (ArrayList<String>) selectedPictures);
			setResult(2, resultIntent);
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		if (viewPager.getCurrentItem() == 1) {
			viewPager.setCurrentItem(0);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		pictureAdapterOne.clear();
		folderAdapter.clear();
		super.onDestroy();
	}
}
