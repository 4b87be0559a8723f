/*
 * Pairs a bitmap with a rotation in degrees. From these it derives the rotated size and the matrix
 * that draws the bitmap rotated within that size.
 */
package com.dordelix.best_learn.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 可旋转的bitmap
 */
public class RotatableBitmap {
	/** bitmap对象 */
	private Bitmap bitmap;
	/** 旋转角度 **/
	private int rotation;

	public RotatableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.rotation = 0;
	}

	/**
	 * 设置旋转角度
	 */
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	/**
	 * 获取旋转角度
	 */
	public int getRotation() {
		return rotation;
	}

	/**
	 * 获取bitmap对象
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 设置bitmap对象
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 获取当前的旋转矩阵
	 */
	public Matrix getRotationMatrix() {
		Matrix matrix = new Matrix();
		// For a 200x100 bitmap at 90 degrees, the matrix shifts by (-100, -50), rotates, then
		// shifts by (50, 100), which places the result inside a 100x200 area.
		if (rotation != 0) {
			// 先把 bitmap 的中心移到 (0, 0)
			matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
			// 旋转
			matrix.postRotate(rotation);
			// 再把 bitmap 移回来
			matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
		}
		return matrix;
	}

	/**
	 * 是否侧面
	 */
	public boolean isSideways() {
		// This uses integer division: 90, 270 and -90 are sideways, 0 and 180 are not, and 45 also
		// counts as not sideways.
		return (rotation / 90) % 2 != 0;
	}

	/**
	 * 获取旋转后的高
	 */
	public int getRotatedHeight() {
		return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
	}

	/**
	 * 获取旋转后的宽
	 */
	public int getRotatedWidth() {
		return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
	}

}
