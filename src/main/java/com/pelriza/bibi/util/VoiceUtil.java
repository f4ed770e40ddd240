/*
 * Records microphone audio to AMR-NB temp files and plays audio from a path or URL through
 * MediaPlayer. init must run first to pick external storage as the recording folder. start then
 * creates the file and begins recording, and stop ends it and adds the file name to an in-memory
 * list. Playback is separate: startPlaying builds a new player, and stopPlaying releases the
 * current one, so it must follow a startPlaying call.
 */
package com.pelriza.bibi.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoiceUtil {
	
	private List<String> mMusicList=new ArrayList<String>(); //ARM文件列表
	private File mRecAudioFile;//文件对象
	private File mRecAudioPath;//存放的路径
	private String strTempFile = "recaudio_";//临时文件名前缀
	private MediaRecorder mMediaRecorder;//声音录制
	
	
	private MediaPlayer mPlayer = null;

	/**
	 * If storage is not mounted only a toast is shown and mRecAudioPath stays null;
	 * File.createTempFile then uses the system default temp directory.
	 */
	void init(){
		//存放路劲为合法的
		if(   Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)){
			mRecAudioPath=Environment.getExternalStorageDirectory();
		}else{
			DataUtil.getToast("没有SD卡");
		}
	}

	public void onPlay(boolean start,String url) {
		if (start) {
			startPlaying(url);
		} else {
			stopPlaying();
		}
	}

	public void startPlaying(String url) {
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(url);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stopPlaying() {
		mPlayer.release();
		mPlayer = null;
	}
	
	public String start() {
		try {

			// The name is the recaudio_ prefix, a generated middle part and the .amr suffix.
			mRecAudioFile = File.createTempFile(strTempFile, ".amr", mRecAudioPath);
			mMediaRecorder = new MediaRecorder();
			// 这里指定音频源是mic
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 文件格式为amr格式
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

			// MediaRecorder needs the source, then the output format, then the encoder and the
			// output file before prepare and start; another order makes these calls throw
			// IllegalStateException.
			mMediaRecorder .setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// 设置输出路径
			mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
			
			// 录音准备
			mMediaRecorder.prepare();
			// 开始录音
			mMediaRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			// The half-built recorder is released and null is returned, so a later stop() does
			// nothing.
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
			return null;
		}
		return mRecAudioFile.getAbsolutePath();
	}

	public void stop() {
		if (mMediaRecorder != null) {
			mMediaRecorder.stop();
			mMusicList.add(mRecAudioFile.getName());
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
	}

}
