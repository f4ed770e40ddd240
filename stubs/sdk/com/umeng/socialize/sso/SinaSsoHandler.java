/*
 * Stand-in for Umeng's social sign-in SDK: Sina Weibo sign-in.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
	@Override
	public int getRequestCode() {
		return 5659;
	}
}
