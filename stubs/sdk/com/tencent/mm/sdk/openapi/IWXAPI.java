/*
 * Stand-in for the WeChat open SDK (the WeChat app cannot run here): the handle through which
 * the app reads what WeChat hands it in an Intent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/**
	 * Hands the request or the response the Intent carries to the handler; false when it carries
	 * neither.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
