/*
 * Two independent bitmap helpers. One decodes a file at a reduced size by reading its bounds
 * first. The other re-encodes a bitmap as JPEG at falling quality until it fits a byte limit.
 */
package com.dordelix.best_learn.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片缩放和压缩
 */
public class BitmapUtil {

	/**
	 * 按尺寸缩小读取图片：采样率取 2 的幂，使图片不大于 (reqWidth/scale) x (reqHeight/scale)
	 * @param path 图片文件路径
	 * @param reqWidth 目标宽度，一般为屏幕宽度
	 * @param reqHeight 目标高度，一般为屏幕高度
	 * @param scale 目标尺寸的缩小倍数，1 为不缩小
	 */
	public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight, int scale) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int maxWidth = Math.max(1, reqWidth / Math.max(1, scale));
		int maxHeight = Math.max(1, reqHeight / Math.max(1, scale));
		int sampleSize = 1;
		// Doubles until both sides fit: a 4000x3000 image with limits 540x960 goes 1, 2, 4, 8, and
		// at 8 it is 500x375. Sizes not above the limits, such as an unread size, leave it at 1.
		while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 降低 JPEG 质量直到压缩后不大于 maxBytes（质量最低到 10）
	 */
	public static Bitmap compressToSize(Bitmap bitmap, long maxBytes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality steps 100, 90, ..., 10, so there are at most ten encodings. If quality 10 is
		// still too big, that result is returned anyway.
		while (out.size() > maxBytes && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		byte[] data = out.toByteArray();
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
