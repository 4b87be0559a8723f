/*
 * Reads the default display's width and height in pixels, and uses the width to cap inline HTML
 * images by adding a max-width style to every "<img" occurrence.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {
	public static int[] getScreenSize(Context cx){
		WindowManager wm = (WindowManager) cx.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		
		int[] screenSize = new int[]{width,height};
		
		return screenSize;
	}
	
	/**
	 * 设置图文混排的图片最大不会超过屏幕的宽度
	 * */
	public static String scaleHtmlImages(Context context,String html){
		 final int[] screenSize = ScreenUtils.getScreenSize(context);
		 // e.g. on a 720-pixel-wide screen "<img src=..." becomes "<img style="max-width:720px; "
		 // src=...".
		 html = html.replaceAll("<img", "<img style=\"max-width:"+screenSize[0]+"px; \"");
		 return html;
	}
}
