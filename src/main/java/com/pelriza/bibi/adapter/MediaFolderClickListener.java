/*
 * Reports a tap on a folder tile by sending message what 1 to the adapter's handler, with arg1 set
 * to the tile's position, so the receiver can read that folder with getFolder(arg1).
 */
package com.pelriza.bibi.adapter;

import android.os.Message;
import android.view.View;

//文件夹点击监听
class MediaFolderClickListener implements View.OnClickListener {

	final MediaFolderAdapter adapter;

	private final int position;

	MediaFolderClickListener(MediaFolderAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 1;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}
}
