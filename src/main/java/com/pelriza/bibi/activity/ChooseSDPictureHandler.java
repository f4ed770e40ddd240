/*
 * Applies grid events to the picker screen on the handler's thread. It either swaps the picture
 * page's paths for the chosen folder and switches to that page, or adds a path to or removes it
 * from the static selection list.
 */
package com.pelriza.bibi.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * The picker's grid events: 1 opens the folder at arg1 on the picture page, 2 selects the path in
 * obj and 3 deselects it.
 */
class ChooseSDPictureHandler extends Handler {
	final ChooseSDPictureActivity activity;

	ChooseSDPictureHandler(ChooseSDPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<String> folder = activity.folderAdapter.getFolder(msg.arg1);
			// A null folder leaves the page and the adapter unchanged.
			if (folder != null) {
				activity.pictureAdapterOne.setPaths(folder);
				activity.pictureAdapterOne.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(1);
			}
			break;
		case 2:
			// Adds straight to the shared static list; duplicates are not checked here.
			ChooseSDPictureActivity.selectedPictures.add((String) msg.obj);
			break;
		case 3:
			activity.deselectPicture((String) msg.obj);
			break;
		}
	}
}
