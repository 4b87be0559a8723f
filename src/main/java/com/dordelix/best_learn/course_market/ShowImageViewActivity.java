/*
 * Shows one image full screen, using a path or URL taken from the launching intent. When the local
 * flag is true, the file is decoded on the spot and sized to the screen. Otherwise the Universal
 * Image Loader fetches the image asynchronously, and on completion it is resized to the view's own
 * width and height. Both paths show the same two-finger tip toast, and a click on the bound view
 * closes the screen.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.ScaleImageView;

public class ShowImageViewActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.help_show)
	ScaleImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_img);
		ViewUtils.inject(this);
		// The screen's pixel size is used as the display size for a local image and as the initial
		// size for a remote one.
		int bitmapWidth = this.getResources().getDisplayMetrics().widthPixels;
		int bitmapHeight = this.getResources().getDisplayMetrics().heightPixels;
		titleView.setText("");
		String uri = getIntent().getStringExtra("KEY_ARG_IMAGE_URL");
		if (getIntent().getBooleanExtra("KEY_ARG_IS_SHOW_LOCAL", false)) { // 显示本地图片
			// BitmapFactory.decodeFile returns null when the file cannot be decoded.
			imageView.setImageBitmap(BitmapFactory.decodeFile(uri));
			imageView.setDisplaySize(bitmapWidth, bitmapHeight);
			ToastUtils.showToast(this, getResources().getString(R.string.tip_hf_hy_double_finger));
		} else { // 显示网络图片
			ImageLoader.getInstance().loadImage(uri, new SimpleImageLoadingListener() {

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					imageView.setImageBitmap(loadedImage);
					imageView.setDisplaySize(imageView.getWidth(), imageView.getHeight());
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					ToastUtils.showToast(ShowImageViewActivity.this, getResources().getString(R.string.tip_download_image_canceled));
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					ToastUtils.showToast(ShowImageViewActivity.this, getResources().getString(R.string.tip_download_image_failed));
				}
			});

			imageView.setDisplaySize(bitmapWidth, bitmapHeight);
			ToastUtils.showToast(this, getResources().getString(R.string.tip_hf_hy_double_finger));
		}

	}

	@OnClick(2131231469)
	public void viewOnClick(View v) {
		this.finish();
	}
}
