package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * ImageView that keeps turning about its vertical axis once startFlipping is called.
 */
public class FlippingImageView extends ImageView {

	private FlipAnimation animation;
	private boolean flipping;

	public FlippingImageView(Context context) {
		super(context);
	}

	public FlippingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlippingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The pivot is the centre, known only once the view has a size.
		animation = new FlipAnimation(w / 2f, h / 2f, FlipAnimation.Axis.Y);
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		if (flipping) {
			startAnimation(animation);
		}
	}

	/**
	 * Starts the turning now, or as soon as the view is laid out.
	 */
	public void startFlipping() {
		flipping = true;
		if (animation != null) {
			startAnimation(animation);
		}
	}
}
