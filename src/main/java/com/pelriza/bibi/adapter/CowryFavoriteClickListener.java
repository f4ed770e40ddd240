/*
 * Toggles the check mark of a row whose item has status "3" and tells the adapter's handler: what
 * 1 when the mark becomes selected, 0 when it is cleared, with arg1 set to the item's cid. Nothing
 * happens when no handler is set or the status differs.
 */
package com.pelriza.bibi.adapter;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.pelriza.bibi.entity.CowryItem;

//切换宝贝选中状态并通知handler
class CowryFavoriteClickListener implements View.OnClickListener {

	final NearCowryAdapter adapter;

	private final CowryItem cowryItem;

	private final ImageView imageView;

	CowryFavoriteClickListener(NearCowryAdapter adapter,
			CowryItem cowryItem, ImageView imageView) {
		this.adapter = adapter;
		this.cowryItem = cowryItem;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// The handler is tested first, and status must not be null, because equals is called on
		// it.
		if (adapter.handler != null&&cowryItem.status.equals("3")) {
			Message message = adapter.handler.obtainMessage();
			// The new state is the opposite of the view's selected flag, which getView resets to
			// false on every bind.
			if (imageView.isSelected()) {
				imageView.setSelected(false);
				message.what = 0;
			} else {
				imageView.setSelected(true);
				message.what = 1;
			}
			message.arg1 = cowryItem.cid;
			adapter.handler.sendMessage(message);
		}

	}

}
