/*
 * Answers false for every intent and context, so the platform's check of whether an intent is for
 * an SDK-sandbox activity always says no; isInAndroidSdk = false lets the shadow name a class that
 * is not part of the public SDK.
 */
package com.pelriza.bibi;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device no activity of this app is an SDK-sandbox activity; Robolectric's package manager
 * cannot answer the question, so this shadow does (MainTabActivity starts its tab screens through
 * LocalActivityManager, which asks).
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
