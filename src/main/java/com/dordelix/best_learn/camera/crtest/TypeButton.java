/*
 * Draws one of two round buttons as a square view of a fixed size: mode 1 paints a translucent
 * gray disc with a black U-turn arrow, and mode 2 paints a white disc with a green check-mark
 * outline. The three-argument constructor works out the center, radius, stroke width and a unit of
 * size/12 from size alone. onMeasure reports size by size, and onDraw reuses one Paint and one
 * Path. Any other mode, including the 0 left by the one-argument constructor, draws nothing.
 */
package com.dordelix.best_learn.camera.crtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class TypeButton extends View {

	private Paint paint;
	private RectF rect;
	private Path path;
	private float centerX;
	private float centerY;
	private float radius;
	private float strokeWidth;
	private float unit;
	private int size;
	private int mode;

	public TypeButton(Context context) {
		super(context);
	}

	public TypeButton(Context context,int mode,int size) {
		super(context);
		this.mode= mode;
		this.size = size;
		radius =size/2f;
		centerX = size/2f;
		centerY =  size/2f;
		paint = new Paint();
		path = new Path();
		strokeWidth = size/50f;
		// unit is one twelfth of the side, so at size 120 it is 10 and the whole arrow spans from
		// centerX - 16 to centerX + 20.
		unit = this.size/12f;
		// Bounds a circle of radius unit centered one unit right of center; at size 120 this is
		// (60,50,80,70), the curve of the arrow.
		rect = new RectF(centerX, centerY - unit , centerX + unit * 2, centerY + unit);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent's measure specs are ignored, so the view is always size by size pixels.
		setMeasuredDimension(size, size);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mode== 1) {
			//绘制返回按钮
			//绘制外层圆
			paint.setAntiAlias(true);
			paint.setColor(0xEECCCCCC);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centerX, centerY, radius, paint);
			//绘制弧形箭身
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);

			path.moveTo(centerX - unit / 7, centerY + unit);
			path.lineTo(centerX + unit, centerY + unit);
			// A sweep of -180 degrees starting at 90 runs from the bottom of rect around its right
			// side to its top, turning the shaft back to the left.
			path.arcTo(rect, 90, -180);
			path.lineTo(centerX - unit, centerY - unit);
			canvas.drawPath(path, paint);
			//绘制箭头
			paint.setStyle(Paint.Style.FILL);
			path.reset();
			// The head's base is vertical at x = centerX - unit, and its tip sits 0.6 unit further
			// left at the shaft's height, so it points left.
			path.moveTo(centerX - unit, (float) (centerY - unit * 1.5));
			path.lineTo(centerX - unit, (float) (centerY - unit / 2.3));
			path.lineTo((float) (centerX - unit * 1.6), centerY - unit);
			path.close();
			canvas.drawPath(path, paint);
		}
		if(mode== 2) {
			//绘制确认按钮
			//绘制外层圆
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centerX, centerY, radius, paint);

			//绘制对勾
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0xff00cc00);
			paint.setStrokeWidth(strokeWidth);

			// Four points at fixed fractions of size are closed and stroked into a thin check
			// outline; at size 120 they are (40,60), (54.3,75.6), (90,45.9) and (54.3,72.8).
			path.moveTo(centerX - size/6f, centerY);
			path.lineTo(centerX - size/21.2f, centerY + size/7.7f);
			path.lineTo(centerX + size/4f, centerY - size/8.5f);
			path.lineTo(centerX - size/21.2f, centerY + size/9.4f);
			path.close();
			canvas.drawPath(path, paint);
		}
	}
}
