package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can turn the bitmap it shows.
 */
public class RotateImageView extends ImageView {

	public enum Direction {
		RIGHT
	}

	public RotateImageView(Context context) {
		super(context);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Turns the shown bitmap by degrees (RIGHT is clockwise), shows the result and returns it.
	 * Returns null when no bitmap is shown.
	 */
	public Bitmap rotate(Direction direction, int degrees) {
		Drawable drawable = getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap source = ((BitmapDrawable) drawable).getBitmap();
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
		setImageBitmap(rotated);
		return rotated;
	}
}
