/*
 * Draws the view's drawable as a filled circle. onDraw turns the drawable into a bitmap with
 * toBitmap, scales the bitmap so it covers the circle's square, and paints the circle with a
 * bitmap shader. Nothing is drawn while there is no drawable or the area inside the padding is
 * empty.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to the largest circle that fits inside the padding.
 */
public class CircleImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		Bitmap bitmap = toBitmap(getDrawable());
		if (bitmap == null || width <= 0 || height <= 0) {
			return;
		}
		// Example: a 200x120 area inside the padding gives radius 60, with the centre 100 and 60
		// pixels in from the left and top padding.
		float radius = Math.min(width, height) / 2f;
		float centerX = getPaddingLeft() + width / 2f;
		float centerY = getPaddingTop() + height / 2f;
		// Scales the bitmap so that it covers the circle, then centres it on the circle.
		float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
		// Example: a 400x200 bitmap with radius 60 gives scale max(0.3, 0.6) = 0.6. The bitmap
		// becomes 240x120 and is shifted so its centre lies on the circle's centre; the parts
		// beyond the circle are not painted.
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f,
				centerY - bitmap.getHeight() * scale / 2f);
		// CLAMP only decides what lies past the bitmap's edges, and the covering scale keeps the
		// circle inside the bitmap.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		paint.setShader(shader);
		canvas.drawCircle(centerX, centerY, radius, paint);
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable gives its own bitmap as is. Any other drawable is drawn into a new
		// ARGB_8888 bitmap at its intrinsic size, or at the view's size when it reports none.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
