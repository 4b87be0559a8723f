/*
 * Caches the screen height in pixels in a lazily created singleton; the first call with a non-null
 * Activity measures the default display, and later calls return the stored value.
 */
package com.dordelix.best_learn.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {

	private int height;

	private static final class SingletonHolder {
		private final static ScreenInfo instance = new ScreenInfo();
	}

	public static ScreenInfo getInstance() {
		return SingletonHolder.instance;
	}

	public int getScreenHeight(Activity activity) {
		if (activity == null) {
			return 0;
		}
		// 0 stands for "not yet measured", so a measured height of 0 would be measured again on
		// the next call.
		if (height != 0) {
			return height;
		}

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		return height;
	}
}
