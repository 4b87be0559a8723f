/*
 * Draws views or bitmaps into new ARGB_8888 bitmaps and writes each one through save as a JPEG at
 * quality 90 to the given path. A write failure is only logged, so the bitmap is still returned
 * when the file was not written.
 */
package com.dordelix.best_learn.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取界面图片并保存为 JPEG
 */
public class ScreenShotUtils {

	/**
	 * 截取一个控件当前显示的内容
	 */
	public static Bitmap getViewBitmap(View view, String path) {
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		save(bitmap, path);
		return bitmap;
	}

	/**
	 * 截取 ScrollView 的全部内容（包括滚出屏幕的部分）
	 */
	public static Bitmap getScrollViewBitmap(ScrollView scrollView, String path) {
		// The bitmap height is the sum of the children's heights, not the ScrollView's own height.
		int height = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
		}
		Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The white fill comes first because JPEG has no alpha, so transparent areas could not
		// stay clear.
		canvas.drawColor(Color.WHITE);
		scrollView.draw(canvas);
		save(bitmap, path);
		return bitmap;
	}

	/**
	 * 上下拼接两张图片并保存
	 */
	public static void combineBitmapsWithVertical(Bitmap top, Bitmap bottom, String path) {
		// The narrower image leaves a white strip on its right, and the bottom image starts at the
		// top image's height.
		int width = Math.max(top.getWidth(), bottom.getWidth());
		Bitmap bitmap = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(top, 0, 0, null);
		canvas.drawBitmap(bottom, 0, top.getHeight(), null);
		save(bitmap, path);
	}

	private static void save(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
