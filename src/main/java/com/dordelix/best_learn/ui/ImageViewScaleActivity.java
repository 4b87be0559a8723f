/*
 * Shows one image in a zoomable view, taking its address from the "imagePath" intent extra. The
 * image is downloaded with xUtils HttpUtils to a temp path derived from that address, and
 * DownloadImageCallback receives the result for this activity.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.widget.ZoomImageView;

public class ImageViewScaleActivity extends BaseActivity {
	private String imagePath = "";
	ZoomImageView imageView;
	ProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_scale);
		imagePath = getIntent().getStringExtra("imagePath");
		imageView = (ZoomImageView)this.findViewById(R.id.imageView);
		// With a missing or empty extra no download starts and the view keeps its layout default.
		if(!TextUtils.isEmpty(imagePath)){
			downloadImage(imagePath);
		}
	}
	
	public void downloadImage(String path) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(path, FileUtil.createTempFilePath(path)+"", true, false, new DownloadImageCallback(ImageViewScaleActivity.this));
	}
}
