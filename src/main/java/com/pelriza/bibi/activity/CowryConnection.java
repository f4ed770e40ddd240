/*
 * A ServiceConnection whose callbacks do nothing, so binding with it only ties the service's life
 * to AddCowryActivity; the activity field is stored but not read here.
 */
package com.pelriza.bibi.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the chat connection service bound while the publish screen is open; the service offers
 * no binder, so there is nothing to hold.
 */
class CowryConnection implements ServiceConnection {
	final AddCowryActivity activity;

	CowryConnection(AddCowryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
