/*
 * Stand-in for Umeng's social sign-in SDK (a remote sign-in service): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QZONE, SINA
}
