/*
 * Keeps a SoundPool on the notification stream and a map from caller-chosen numbers to pool ids;
 * initSounds must run first, since addSound and playSound use the pool and context it sets.
 */
package com.pelriza.bibi.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 提示音: short sounds loaded from raw resources and played by number.
 */
public class SoundManager {
	private SoundPool soundPool;
	private Context context;
	private final SparseIntArray sounds = new SparseIntArray();

	public void initSounds(Context context) {
		this.context = context;
		soundPool = new SoundPool(4, AudioManager.STREAM_NOTIFICATION, 0);
	}

	public void addSound(int index, int resId) {
		// Adding the same index twice keeps only the latest loaded id.
		sounds.put(index, soundPool.load(context, resId, 1));
	}

	public void playSound(int index) {
		soundPool.play(sounds.get(index), 1f, 1f, 1, 0, 1f);
	}
}
