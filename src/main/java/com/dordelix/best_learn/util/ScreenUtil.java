/*
 * Reports the default display's width and height in pixels through a WindowManager cached in a
 * static field. The service is fetched from the first Context passed in and reused for every later
 * call, whatever context those calls pass.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtil {

	private static WindowManager windowManager;

	// Screen width in pixels
	public static int getScreenWidth(Context mContext) {
		WindowManager wm = getWindowManager(mContext);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		return width;
	}

	// Screen height in pixels
	public static int getScreenHeight(Context mContext) {
		WindowManager wm = getWindowManager(mContext);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		return height;
	}

	// Cached WindowManager service
	private static WindowManager getWindowManager(Context context) {
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService("window");
		}
		return windowManager;
	}

}
