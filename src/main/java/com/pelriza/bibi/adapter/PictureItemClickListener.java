package com.pelriza.bibi.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.pelriza.bibi.activity.ChooseSDPictureActivity;

/**
 * Toggles one picture's selection. The check mark's visibility is the selection state. The handler
 * gets the path, with what 3 to deselect and 2 to select.
 */
class PictureItemClickListener implements View.OnClickListener {
	private final PictureGridAdapter.PictureViewHolder holder;
	private final int position;
	final  PictureGridAdapter adapter;
	PictureItemClickListener(PictureGridAdapter adapter, PictureGridAdapter.PictureViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder=holder;
		this.position=position;
	}
	public void onClick(View v) {
		if (holder.checkBox.isShown()) {
			holder.checkBox.setVisibility(View.GONE);
			Message message=adapter.handler.obtainMessage();
			// 取消选中
			message.what=3;
			message.obj=adapter.paths.get(position);
			adapter.handler.sendMessage(message);
		} else {
        	// Deselecting is always allowed. A new selection is refused with a toast once the
        	// shared list holds maxCount paths.
        	if (ChooseSDPictureActivity.selectedPictures.size()<adapter.maxCount){
        	     holder.checkBox.setVisibility(View.VISIBLE);
     			 Message message=adapter.handler.obtainMessage();
     			// 选中
    			message.what=2;
    			message.obj=adapter.paths.get(position);
    			adapter.handler.sendMessage(message);
        	} else {
        		Toast.makeText(adapter.context, "超过规定数量……", Toast.LENGTH_SHORT).show();
        	}
        }
	}
}
