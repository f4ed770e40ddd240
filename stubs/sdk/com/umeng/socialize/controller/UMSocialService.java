/*
 * Stand-in for Umeng's social sign-in SDK (QQ and Sina Weibo sign-in, a remote service that
 * cannot be had here). Signing in completes with the account named by the system property
 * bibi.sso.account ("<id>,<nickname>"), on both platforms, and fails when none is set. Results
 * reach the listeners on the main thread.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

	/** Told how signing in on a platform ended. */
	public interface AuthListener {
		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onError(String error, SHARE_MEDIA platform);
	}

	/** Told the signed-in user's data: status 200 with uid, nickname and favicon, or an error status. */
	public interface DataListener {
		void onComplete(int status, Map<String, Object> info);
	}

	/** The SSO handlers, by the request code of their sign-in screen. */
	public static class Config {
		private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

		public void setSsoHandler(UMSsoHandler handler) {
			handlers.put(handler.getRequestCode(), handler);
		}

		public UMSsoHandler getSsoHandler(int requestCode) {
			return handlers.get(requestCode);
		}
	}

	private final Config config = new Config();

	public Config getConfig() {
		return config;
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final AuthListener listener) {
		final String[] account = account();
		post(new Runnable() {
			@Override
			public void run() {
				if (account == null) {
					listener.onError("授权失败", platform);
				} else {
					Bundle value = new Bundle();
					value.putString("uid", account[0]);
					value.putString("access_token", platform.name().toLowerCase() + "-" + account[0]);
					listener.onComplete(value, platform);
				}
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, final DataListener listener) {
		final String[] account = account();
		post(new Runnable() {
			@Override
			public void run() {
				if (account == null) {
					listener.onComplete(-1, null);
				} else {
					Map<String, Object> info = new HashMap<String, Object>();
					info.put("uid", account[0]);
					info.put("nickname", account.length > 1 ? account[1] : account[0]);
					listener.onComplete(200, info);
				}
			}
		});
	}

	private static String[] account() {
		String setting = System.getProperty("bibi.sso.account");
		return setting == null || setting.isEmpty() ? null : setting.split(",");
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
