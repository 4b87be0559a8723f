/*
 * Shows the device's images from the MediaStore in a grid, newest first, optionally with a camera
 * cell at position 0, and returns the chosen file paths to the caller. onCreate reads the two
 * extras, loads the paths into photos, then attaches PhotoAdapter; the adapter and onItemClick
 * share photos, selected, showCamera and selectMode. In single mode a tap returns at once; in
 * multi mode taps toggle entries in selected and the confirm button returns them. The camera cell
 * hands off to BitmapUtils2, and the path comes back through onActivityResult, with cameraPath
 * kept across recreation in the saved state.
 */
package com.dordelix.best_learn.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.BitmapUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：列出手机相册的图片，可先放一格拍照。
 * 传入 "is_show_camera"（是否显示拍照格）和 "select_mode"（0 单选，点一张即返回；1 多选，点确定返回），
 * 以 RESULT_OK 返回所选图片路径的列表 "picker_result"。
 */
public class PhotoPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
	public static final String EXTRA_SELECT_MODE = "select_mode";
	public static final String KEY_RESULT = "picker_result";
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;

	boolean showCamera;
	int selectMode;
	List<String> photos = new ArrayList<String>();
	/**
	 * Paths ticked in multi mode, in tap order; a path is held at most once because onItemClick
	 * removes it when it is already present.
	 */
	ArrayList<String> selected = new ArrayList<String>();
	/**
	 * Path from BitmapUtils2.takePhoto for the pending capture, saved under "camera_path" so
	 * onActivityResult still has it if the activity is recreated while the camera is open.
	 */
	String cameraPath;
	Button confirmButton;
	PhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else, because a camera result delivered after recreation needs
		// this path.
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("camera_path");
		}
		setContentView(R.layout.activity_photo_picker);
		showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
		selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);

		findViewById(R.id.btn_picker_back).setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_picker_confirm);
		confirmButton.setOnClickListener(this);
		confirmButton.setVisibility(selectMode == MODE_MULTI ? View.VISIBLE : View.GONE);

		// Loaded before setAdapter so the grid's first layout already sees every path without
		// needing notifyDataSetChanged.
		loadPhotos();
		GridView gridView = (GridView) findViewById(R.id.gv_picker_photos);
		adapter = new PhotoAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * 相册里的图片，最新的在前
	 */
	private void loadPhotos() {
		// Only the DATA column is asked for, so column index 0 below is the file path; rows come
		// sorted by DATE_ADDED descending.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves photos empty, so the grid shows only the camera cell, or nothing if
		// showCamera is false.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			photos.add(cursor.getString(0));
		}
		cursor.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_picker_back:
			finish();
			break;
		case R.id.btn_picker_confirm:
			// Returns the selected list itself with RESULT_OK, even when it is empty because
			// nothing was ticked.
			finishWith(selected);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null item is the camera cell; tapping it starts the capture and keeps the path for
		// onActivityResult.
		String path = (String) adapter.getItem(position);
		if (path == null) {
			cameraPath = BitmapUtils2.takePhoto(this);
			return;
		}
		if (selectMode == MODE_SINGLE) {
			ArrayList<String> result = new ArrayList<String>();
			result.add(path);
			finishWith(result);
			return;
		}
		// Toggle: tapping A, then B, then A leaves selected = [B], and the button then shows a
		// count of 1.
		if (selected.contains(path)) {
			selected.remove(path);
		} else {
			selected.add(path);
		}
		confirmButton.setText(getString(R.string.photo_picker_confirm_count, selected.size()));
		// Redraws the grid so each cell's checkbox matches selected again.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("camera_path", cameraPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, another request code or a lost path leaves the picker open.
		if (requestCode == BitmapUtils2.REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
			ArrayList<String> result = new ArrayList<String>();
			result.add(cameraPath);
			finishWith(result);
		}
	}

	/**
	 * Every successful exit goes through here, putting the list under KEY_RESULT before finishing.
	 */
	void finishWith(ArrayList<String> paths) {
		Intent intent = new Intent();
		intent.putStringArrayListExtra(KEY_RESULT, paths);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Maps grid positions onto photos, shifted by one when the camera cell comes first.
	 */
	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// For example, 10 photos with showCamera set give 11 cells.
			return photos.size() + (showCamera ? 1 : 0);
		}

		/**
		 * 图片路径；拍照格为 null
		 */
		@Override
		public Object getItem(int position) {
			if (showCamera) {
				// With the camera cell, position 3 maps to photos.get(2).
				return position == 0 ? null : photos.get(position - 1);
			}
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells keep their old state, so both branches below set all three child
			// views again.
			if (convertView == null) {
				convertView = View.inflate(PhotoPickerActivity.this, R.layout.item_photo_picker, null);
			}
			ImageView photoView = (ImageView) convertView.findViewById(R.id.iv_picker_photo);
			TextView cameraView = (TextView) convertView.findViewById(R.id.tv_picker_camera);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_picker_selected);
			String path = (String) getItem(position);
			if (path == null) {
				cameraView.setVisibility(View.VISIBLE);
				photoView.setImageDrawable(null);
				checkBox.setVisibility(View.GONE);
			} else {
				cameraView.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("file://" + path, photoView);
				checkBox.setVisibility(selectMode == MODE_MULTI ? View.VISIBLE : View.GONE);
				checkBox.setChecked(selected.contains(path));
			}
			return convertView;
		}
	}
}
