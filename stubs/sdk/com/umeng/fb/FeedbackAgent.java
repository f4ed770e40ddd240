/*
 * Stand-in for Umeng feedback (a remote feedback service with its own screens): the settings
 * screen opens it. The stand-in records nothing and shows nothing.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}
}
