/*
 * Probes access to the microphone and camera by using them: checkMicrophone starts a short
 * recording and reads one buffer, and checkCamera opens a camera by id and round-trips its
 * parameters. Each method releases what it opened before it returns. Failure is reported through
 * the return value, not thrown.
 */
package com.dordelix.best_learn.camera.crtest.util;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

@SuppressLint("NewApi")
public class PermissionChecker {


	/**
	 * 检测 录音的权限
	 *
	 * return 结果 1 正常; -1 录音机被占用; -2 无法录音或结果为空
	 */
	@SuppressWarnings("deprecation")
	public static int checkMicrophone() {
		// Records at 44100 Hz in mono with 16-bit samples, and gives the recorder a buffer 100
		// times the reported minimum.
		final int minBufferSize = AudioRecord.getMinBufferSize(44100,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		@SuppressWarnings("deprecation")
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 100);
		// minBufferSize counts bytes, but this array holds shorts, so one read asks for twice that
		// many bytes.
		short[] point = new short[minBufferSize];
		int readSize;
		try {
			audioRecord.startRecording();//检测是否可以录音
		} catch (Exception e) {
			if (audioRecord != null) {
				audioRecord.release();
			}
			return -2;
		}

		//检测是否在录音中
		if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			if (audioRecord != null) {
				audioRecord.stop();
				audioRecord.release();
				Log.d("CheckAudioPermission", "录音机被占用");
			}
			return -1;//被占用
		} 
		
		
		readSize = audioRecord.read(point, 0, point.length);
		//<= 0 未读出结果
		if (	readSize <= 0) {
			if (audioRecord != null) {
				audioRecord.stop();
				audioRecord.release();
			}
			Log.d("CheckAudioPermission", "录音的结果为空");
			return -2;// 没有内容
		} else {
			if (audioRecord != null){
				audioRecord.stop();
				audioRecord.release();
			}
			return 1;
		}
	}

			
	/**
	 * 检测 使用相机的权限
	 * return 结果 true 有权限; false 无权限
	 */
	synchronized public static boolean checkCamera(int id) {
		// Because the method is synchronized, two concurrent calls never hold cameras at the same
		// time. The finally block releases the camera on every path, including after a successful
		// check.
		Camera camera = null;
		try {
			camera = Camera.open(id);// 打开它
			camera.setParameters(camera.getParameters());// 设置它的参数  会抛出特定的错误
			if (camera == null) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (camera != null) {
				camera.release();
			}
		}
		return true;
	}
}
