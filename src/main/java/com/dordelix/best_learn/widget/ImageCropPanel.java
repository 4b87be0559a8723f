package com.dordelix.best_learn.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * Shows one image in a square frame, turns it right on the rotate button, and gives back the
 * square the frame shows (the centre of the image).
 */
public class ImageCropPanel extends BaseImageFactory {

	private RotateImageView imageView;
	private View rotateButton;
	private Bitmap currentBitmap; // 当前编辑的bitmap

	public ImageCropPanel(Activity activity, View view) {
		super(activity, view);
	}

	@Override
	public void initViews() {
		imageView = (RotateImageView) findViewById(R.id.imagefactory_crop_riv_image);
		rotateButton = findViewById(R.id.imagefactory_crop_btn_rotate);
	}

	@Override
	public void initEvents() {
		rotateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap rotated = imageView.rotate(RotateImageView.Direction.RIGHT, 90);
				if (rotated != null) {
					currentBitmap = rotated;
				}
			}
		});
	}

	/**
	 * 设置图片
	 */
	public void setImagePath(String imagePath) {
		currentBitmap = BitmapUtils2.loadBitmap(imagePath);
		imageView.setImageBitmap(currentBitmap);
	}

	/**
	 * 获取裁剪后的正方形bitmap
	 */
	public Bitmap getBitmap() {
		if (currentBitmap == null) {
			return null;
		}
		int width = currentBitmap.getWidth();
		int height = currentBitmap.getHeight();
		int size = Math.min(width, height);
		return Bitmap.createBitmap(currentBitmap, (width - size) / 2, (height - size) / 2, size, size);
	}
}
