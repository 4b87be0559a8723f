// Stand-in replacement for xUtils 2's BitmapUtils, written from this app's callers: display(ImageView,
// url) and the default loading/failure images, bitmap config, maximum size and load animation, all
// handed on to Universal Image Loader (initialised here with its defaults if nothing has done so).
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class BitmapUtils {
	private final DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true);
	private ImageSize maxSize;

	public BitmapUtils(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void configDefaultLoadingImage(int resId) {
		options.showImageOnLoading(resId);
	}

	public void configDefaultLoadFailedImage(int resId) {
		options.showImageOnFail(resId);
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		options.bitmapConfig(config);
	}

	public void configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
		maxSize = new ImageSize(maxWidth, maxHeight);
	}

	public void configDefaultImageLoadAnimation(final Animation animation) {
		options.displayer((bitmap, imageAware, loadedFrom) -> {
			imageAware.setImageBitmap(bitmap);
			View view = imageAware.getWrappedView();
			if (view != null) {
				view.startAnimation(animation);
			}
		});
	}

	public void display(ImageView container, String uri) {
		ImageLoader.getInstance().displayImage(uri, new ImageViewAware(container), options.build(), maxSize, null, null);
	}
}
