/*
 * Stand-in for Umeng's social sign-in SDK: hands out the sign-in service.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String name, RequestType type) {
		return new UMSocialService();
	}
}
