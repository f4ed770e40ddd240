package com.pelriza.bibi.adapter;

import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.record.PlayAmr;

/**
 * The holder's animation follows playback: it starts on start and stops on both stop and error.
 */
class VoicePlayListener implements PlayAmr.IAmrListener {
	final ChatAdapter.AudioDownloadTask holder;

	VoicePlayListener(ChatAdapter.AudioDownloadTask audioDownloadTask) {
	
		holder = audioDownloadTask;
	}

	@Override
	public void onStopAmr() {
		ULogger.i("onStopAmr");
		holder.animation.stop();
	}

	@Override
	public void onStartAmr() {
		ULogger.i("onStartAmr" );
		holder.animation.start();
	}

	@Override
	public void onErrorAmr() {
		ULogger.i("onErrorAmr" );
		holder.animation.stop();
	}

}
