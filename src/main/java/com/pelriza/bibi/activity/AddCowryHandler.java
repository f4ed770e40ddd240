/*
 * Hands whatever object a message carries to the publish screen's showCowry, so loaded data is
 * shown on the handler's thread.
 */
package com.pelriza.bibi.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a loaded item's stored fields and photos on the publish screen.
 */
class AddCowryHandler extends Handler {
	final AddCowryActivity activity;

	AddCowryHandler(AddCowryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showCowry(msg.obj);
	}
}
