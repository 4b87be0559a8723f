/*
 * Records a portrait video with the camera. The SurfaceHolder callbacks open the camera and start
 * the preview, and close it when the surface goes away. The record button toggles between
 * startCapture and stopCapture, which share the camera, recorder and videoPath fields. After a
 * successful stop, the result row offers back, which deletes the file, or confirm, which passes it
 * on. While idle, the accelerometer keeps updating rotation, so the orientation hint is fixed when
 * recording starts. onPause stops any recording in progress.
 */
package com.dordelix.best_learn.camera.crtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.camera.crtest.listener.CaptureControl;
import com.dordelix.best_learn.camera.crtest.util.OrientationUtil;
import com.dordelix.best_learn.camera.crtest.util.PermissionChecker;
import com.dordelix.best_learn.course_market.PublishCzTimeActivity;
import com.dordelix.best_learn.course_market.PublishCzTimePicActivity;
import com.dordelix.best_learn.util.FileUtil;

import java.io.File;

/**
 * 录制视频：预览相机画面，点击录制按钮开始/停止录制；录完后可返回重录，或确认后把视频交给发布页面。
 * extra "type" 是打开者的视频类型：11 发布成长时光（PublishCzTimeActivity），其余交给 PublishCzTimePicActivity，
 * 两者都以 "url"（视频文件路径）和 "type" 接收。
 */
public class CrMainActivity extends Activity implements SurfaceHolder.Callback, CaptureControl,
		SensorEventListener, View.OnClickListener {

	private static final String VIDEO_DIR = FileUtil.ROOT_DIR + "/video";

	private int type;
	private Camera camera;
	private MediaRecorder recorder;
	private SurfaceHolder surfaceHolder;
	private SensorManager sensorManager;
	private int rotation;
	private boolean recording;
	private String videoPath;

	private TextView recordButton;
	private LinearLayout resultLayout;
	private TypeButton backButton;
	private TypeButton confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cr_main);
		type = getIntent().getIntExtra("type", 0);

		// The activity closes unless checkCamera(0) is true and checkMicrophone returns 1.
		if (!PermissionChecker.checkCamera(0) || PermissionChecker.checkMicrophone() != 1) {
			Toast.makeText(this, getResources().getString(R.string.cr_no_permission), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_preview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);

		recordButton = (TextView) findViewById(R.id.tv_record);
		recordButton.setOnClickListener(this);

		// Converts 72 dp to pixels. At density 2.0 this is 144 px.
		int size = (int) (72 * getResources().getDisplayMetrics().density);
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		backButton = new TypeButton(this, 1, size);
		backButton.setOnClickListener(this);
		confirmButton = new TypeButton(this, 2, size);
		confirmButton.setOnClickListener(this);
		resultLayout.addView(backButton);
		resultLayout.addView(confirmButton);
		// Stays hidden until stopCapture succeeds, and is hidden again by the back button.
		resultLayout.setVisibility(View.GONE);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered in onResume and removed in onPause, so sensor updates arrive only while the
		// screen is in front.
		if (sensorManager != null) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// Stopping here releases the recorder and keeps the file, so the user returns to the
		// back/confirm choice.
		if (recording) {
			stopCapture();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Opens the default camera. A failure only shows a toast and leaves camera null, which
			// makes startCapture do nothing.
			camera = Camera.open();
			// Turns the preview 90 degrees for the portrait layout.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getResources().getString(R.string.cr_record_failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releasing the camera when the surface goes lets it be reopened in the next
		// surfaceCreated.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == recordButton) {
			if (recording) {
				stopCapture();
			} else {
				startCapture();
			}
		} else if (v == backButton) {
			// 返回重录：删除刚录的视频
			new File(videoPath).delete();
			videoPath = null;
			resultLayout.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
		} else if (v == confirmButton) {
			// Type 11 goes to PublishCzTimeActivity and every other type goes to
			// PublishCzTimePicActivity.
			Intent intent = new Intent(this, type == 11 ? PublishCzTimeActivity.class : PublishCzTimePicActivity.class);
			intent.putExtra("url", videoPath);
			intent.putExtra("type", type);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void startCapture() {
		if (camera == null) {
			return;
		}
		FileUtil.makeDirs(VIDEO_DIR);
		// Each recording gets a new file named after the current time in milliseconds.
		videoPath = VIDEO_DIR + "/" + System.currentTimeMillis() + ".mp4";
		try {
			// The camera must be unlocked before MediaRecorder can use it. releaseRecorder locks
			// it again.
			camera.unlock();
			recorder = new MediaRecorder();
			recorder.setCamera(camera);
			// MediaRecorder needs this order: sources, then output format, then encoders, then
			// output file, then prepare and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			// 后置摄像头画面本身转了 90 度，再加上手机的转向
			recorder.setOrientationHint((90 + rotation) % 360);
			recorder.setOutputFile(videoPath);
			recorder.setPreviewDisplay(surfaceHolder.getSurface());
			recorder.prepare();
			recorder.start();
			// Set only after start succeeds. A failure leaves recording false and videoPath
			// pointing at a file that was never written.
			recording = true;
			recordButton.setText(getResources().getString(R.string.cr_stop));
		} catch (Exception e) {
			e.printStackTrace();
			releaseRecorder();
			Toast.makeText(this, getResources().getString(R.string.cr_record_failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void stopCapture() {
		// MediaRecorder.stop throws when no valid data was recorded, for example when stop follows
		// start too quickly.
		boolean stopped = true;
		try {
			recorder.stop();
		} catch (Exception e) {
			e.printStackTrace();
			stopped = false;
		}
		// The recorder is released and the camera relocked whether or not stop succeeded.
		releaseRecorder();
		recording = false;
		recordButton.setText(getResources().getString(R.string.cr_record));
		// A failed stop discards the file and stays on the record button instead of showing the
		// result row.
		if (!stopped) {
			new File(videoPath).delete();
			videoPath = null;
			Toast.makeText(this, getResources().getString(R.string.cr_record_failed), Toast.LENGTH_SHORT).show();
			return;
		}
		recordButton.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
	}

	private void releaseRecorder() {
		// Release comes before lock, so the camera returns to this activity's control for the
		// preview.
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (camera != null) {
			camera.lock();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Once recording starts, rotation stops changing, so the hint already given to the
		// recorder stays consistent.
		if (!recording) {
			rotation = OrientationUtil.computeRotation(event.values[0], event.values[1]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
