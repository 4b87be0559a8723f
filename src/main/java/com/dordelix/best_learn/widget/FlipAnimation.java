/*
 * Animation that spins a view one full turn about the X, Y or Z axis around a fixed pivot. Each
 * frame builds a Camera rotation for the current angle, copies it into the transformation matrix,
 * and shifts it so the pivot stays in place. The camera is created in initialize, which must run
 * before any frame is applied.
 */
package com.dordelix.best_learn.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 实现翻转动画
 */
public class FlipAnimation extends Animation {
	/**
	 * 支持XYZ三个轴的旋转
	 */
	public enum Axis {
		X, Y, Z;
	}

	private Camera camera;

	private float pivotX;
	private float pivotY;

	private Axis axis;

	public FlipAnimation(float pivotX, float pivotY, Axis axis) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.axis = axis;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float FROM_DEGREE = 0;
		final float TO_DEGREE = 360.0f;
		// An interpolatedTime of 0.25 gives 90 degrees, and 1 gives 360.
		final float degrees = FROM_DEGREE + (TO_DEGREE) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		// Save and restore keep each frame's rotation from adding onto the previous one.
		camera.save();
		if (axis == Axis.X) {
			camera.rotateX(degrees);
		}
		if (axis == Axis.Y) {
			camera.rotateY(degrees);
		}
		if (axis == Axis.Z) {
			camera.rotateZ(degrees);
		}
		camera.getMatrix(matrix);
		camera.restore();
		// Moves the pivot to the origin before the rotation and back after it.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}
}
