/*
 * Starts the camera, gallery and crop screens for a result, and saves or filters bitmaps. The
 * calling activity gets the results in onActivityResult under REQUEST_ALBUM, REQUEST_CAMERA or
 * REQUEST_CROP. For the camera it must keep the path that takePhoto returned, because the photo is
 * written there. Scaled decoding is passed on to BitmapUtil.
 */
package com.dordelix.best_learn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import com.dordelix.best_learn.ui.ImageFactoryActivity;
import com.dordelix.best_learn.widget.ImageFilterPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、相册选图、裁剪和图片保存。
 * 返回结果的请求码：0 相册，1 拍照，2 裁剪（结果 Intent 的 "path" 为裁剪后的图片路径）。
 */
public class BitmapUtils2 {

	public static final int REQUEST_ALBUM = 0;
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_CROP = 2;

	/**
	 * 调用系统相机拍照，照片存到图片目录
	 * @return 照片将保存的路径
	 */
	public static String takePhoto(Activity activity) {
		// The camera app writes to the given file, so the image folder must exist first.
		FileUtil.makeDirs(FileUtil.IMG_DIR);
		String path = FileUtil.IMG_DIR + "/" + DownloadUtils.getTimestampString() + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
		// The file does not exist yet; it appears only if the user actually takes a photo.
		return path;
	}

	/**
	 * 打开系统相册选图
	 */
	public static void pickPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * 打开图片裁剪页
	 * @param context 启动页面的上下文
	 * @param activity 接收结果的页面
	 * @param path 待裁剪的图片路径
	 */
	public static void startCrop(Context context, Activity activity, String path) {
		Intent intent = new Intent(context, ImageFactoryActivity.class);
		intent.putExtra("path", path);
		// The intent is built from context, but the result goes to activity under REQUEST_CROP.
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 按宽度缩小读取图片，使宽度不大于 width/scale
	 */
	public static Bitmap decodeScaledBitmap(int width, String path, int scale) {
		// Integer.MAX_VALUE as the height means the height limit never binds, so only the width
		// sets the sample size.
		return BitmapUtil.decodeScaledBitmap(path, width, Integer.MAX_VALUE, scale);
	}

	/**
	 * 把图片以 JPEG 保存到图片目录
	 * @return 保存的文件路径，失败时为 null
	 */
	public static String saveBitmap(Bitmap bitmap) {
		FileUtil.makeDirs(FileUtil.IMG_DIR);
		String path = FileUtil.IMG_DIR + "/" + System.currentTimeMillis() + ".jpg";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return path;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 给图片加滤镜，返回新图片
	 */
	public static Bitmap applyFilter(ImageFilterPanel.FilterType type, Bitmap source) {
		ColorMatrix matrix = new ColorMatrix();
		// setSaturation replaces the whole matrix, and postConcat then applies the channel scale
		// after it. So LOMO first saturates by 1.3 and then scales red, green and blue by 1.2, 1.1
		// and 0.9. Any other type keeps the identity matrix and gives an unchanged copy.
		switch (type) {
		case LOMO:
			matrix.setSaturation(1.3f);
			matrix.postConcat(scale(1.2f, 1.1f, 0.9f));
			break;
		case 纯真:
			matrix.postConcat(scale(1.1f, 1.1f, 1.1f));
			break;
		case 重彩:
			matrix.setSaturation(1.8f);
			break;
		case 维也纳:
			matrix.postConcat(scale(1.1f, 1.0f, 0.8f));
			break;
		case 淡雅:
			matrix.setSaturation(0.5f);
			break;
		case 酷:
			matrix.postConcat(scale(0.9f, 1.0f, 1.2f));
			break;
		case 浓厚:
			matrix.setSaturation(1.4f);
			matrix.postConcat(scale(0.9f, 0.9f, 0.9f));
			break;
		default:
			break;
		}
		// The filtered drawing goes into a new ARGB_8888 bitmap of the source size, and the source
		// is left as it was.
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}

	/**
	 * Scales red, green and blue by the given factors and keeps alpha at 1.
	 */
	private static ColorMatrix scale(float red, float green, float blue) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setScale(red, green, blue, 1f);
		return matrix;
	}
}
