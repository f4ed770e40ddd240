/*
 * Drives a MediaRecorder from touch events: a press starts recording to a new time-stamped file, a
 * release stops it and hands it on or deletes it, a cancel deletes it. Recorder, path and start
 * time are fields shared between the two steps, and the label shows which step is active.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.io.File;

/**
 * Hold to record a voice message (AMR) into the save folder; on release the recording and its
 * length in milliseconds go to the listener. Recordings under a second are dropped.
 */
public class RecordButton extends Button {

	public interface OnFinishedRecordListener {
		void onFinishedRecord(String path, long time);
	}

	private static final long MIN_TIME = 1000;
	private String savePath = "";
	private String recordPath;
	private long startTime;
	private MediaRecorder recorder;
	private OnFinishedRecordListener listener;

	public RecordButton(Context context) {
		super(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSavePath(String path) {
		savePath = path;
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener l) {
		listener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startRecording();
			break;
		case MotionEvent.ACTION_UP:
			finishRecording(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			finishRecording(false);
			break;
		default:
			break;
		}
		// Always claims the gesture, so the up or cancel event arrives here.
		return true;
	}

	private void startRecording() {
		// savePath is joined without a separator, so it must end in one for the file to land
		// inside the folder.
		recordPath = savePath + System.currentTimeMillis() + ".amr";
		recorder = new MediaRecorder();
		try {
			// MediaRecorder needs this order: source, format, encoder, output file, prepare,
			// start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordPath);
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
			setText("松开 结束");
		} catch (Exception e) {
			ULogger.e(e);
			recorder.release();
			recorder = null;
			DataUtil.getToast("无法录音");
		}
	}

	private void finishRecording(boolean keep) {
		if (recorder == null) {
			return;
		}
		// Measured before stop: a press released after 700 ms gives time 700, below MIN_TIME, and
		// the file is dropped with a message.
		long time = System.currentTimeMillis() - startTime;
		try {
			recorder.stop();
		} catch (Exception e) {
			ULogger.e(e);
			// A stop that throws, which MediaRecorder does when nothing usable was recorded,
			// discards the file.
			keep = false;
		}
		recorder.release();
		recorder = null;
		setText("按住 说话");
		if (keep && time < MIN_TIME) {
			DataUtil.getToast("录音时间太短");
			keep = false;
		}
		if (keep && listener != null) {
			listener.onFinishedRecord(recordPath, time);
		} else {
			// Dropped recordings, and kept ones with no listener, are deleted.
			new File(recordPath).delete();
		}
	}
}
