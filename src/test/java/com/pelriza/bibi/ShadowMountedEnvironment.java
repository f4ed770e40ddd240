/*
 * Always reports external storage as mounted, replacing ShadowEnvironment's answer, so storage
 * paths read while the app is being created are available.
 */
package com.pelriza.bibi;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A phone has its external storage mounted; Robolectric reports it removed unless told, and the
 * app asks as soon as it is created, before a test could tell it.
 */
@Implements(Environment.class)
public class ShadowMountedEnvironment extends ShadowEnvironment {
	@Implementation
	protected static String getExternalStorageState() {
		return Environment.MEDIA_MOUNTED;
	}
}
