package com.pelriza.bibi.adapter;

import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.record.PlayAmr;

/**
 * The task's animation follows playback: it starts on start and stops on both stop and error.
 */
class VoicePlayListener implements PlayAmr.IAmrListener {
	final ChatAdapter.AudioDownloadTask task;

	VoicePlayListener(ChatAdapter.AudioDownloadTask audioDownloadTask) {
	
		task = audioDownloadTask;
	}

	@Override
	public void onStopAmr() {
		ULogger.i("onStopAmr");
		task.animation.stop();
	}

	@Override
	public void onStartAmr() {
		ULogger.i("onStartAmr" );
		task.animation.start();
	}

	@Override
	public void onErrorAmr() {
		ULogger.i("onErrorAmr" );
		task.animation.stop();
	}

}
