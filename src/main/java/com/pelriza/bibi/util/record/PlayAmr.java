/*
 * One shared instance holds the current MediaPlayer and the listener of the file it plays; stop
 * releases both and is the one place onStopAmr is sent from.
 */
package com.pelriza.bibi.util.record;

import android.media.MediaPlayer;

import com.pelriza.bibi.util.ULogger;

/**
 * Plays voice messages, one at a time: starting one stops the one playing.
 */
public class PlayAmr {

	/**
	 * Told when playback starts, ends (or is stopped) and fails.
	 */
	public interface IAmrListener {
		void onStopAmr();

		void onStartAmr();

		void onErrorAmr();
	}

	private static PlayAmr instance;
	private MediaPlayer player;
	private IAmrListener listener;

	private PlayAmr() {
	}

	public static synchronized PlayAmr getInstence() {
		if (instance == null) {
			instance = new PlayAmr();
		}
		return instance;
	}

	public void playAmr(String path, IAmrListener amrListener) {
		// The previous caller hears onStopAmr before the new listener is stored.
		stop();
		listener = amrListener;
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The natural end of the file releases the player and tells the listener, as a
				// stop does.
				stop();
			}
		});
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
			listener.onStartAmr();
		} catch (Exception e) {
			ULogger.e(e);
			player.release();
			player = null;
			// Cleared first, so the failed request gets only onErrorAmr and never a later
			// onStopAmr.
			listener = null;
			amrListener.onErrorAmr();
		}
	}

	private void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (listener != null) {
			// The listener is cleared before it is called, so a playAmr started from inside
			// onStopAmr is not undone by this call.
			IAmrListener stopped = listener;
			listener = null;
			stopped.onStopAmr();
		}
	}
}
