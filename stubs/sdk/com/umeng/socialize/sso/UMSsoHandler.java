/*
 * Stand-in for Umeng's social sign-in SDK: a platform's sign-in app, answering on a request code.
 * The stand-in opens no other app, so there is nothing to hand back.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
	public abstract int getRequestCode();

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
