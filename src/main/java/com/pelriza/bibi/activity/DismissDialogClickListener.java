/*
 * Click handler that closes AppActivity's bindPayDialog, which must already be set when the click
 * arrives.
 */
package com.pelriza.bibi.activity;

import android.view.View;

//消除提示对话框点击监听
class DismissDialogClickListener implements View.OnClickListener {

	final AppActivity appActivity;

	DismissDialogClickListener(AppActivity appActivity) {
		this.appActivity = appActivity;
	}

	@Override
	public void onClick(View view) {
		appActivity.bindPayDialog.dismiss();
	}

}
