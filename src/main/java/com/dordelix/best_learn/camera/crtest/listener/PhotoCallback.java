/*
 * Callback contract for a shutter event, a bitmap that was taken, and a saved path with its
 * bitmap.
 */
package com.dordelix.best_learn.camera.crtest.listener;

import android.graphics.Bitmap;

public interface PhotoCallback {

	public void onPictureTaken(Bitmap bitmap);
	public void onPictureSaved(String path, Bitmap bitmap);
	public void onShutter();
}
