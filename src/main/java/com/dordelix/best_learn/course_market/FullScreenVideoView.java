/*
 * A VideoView that sizes itself from its parent's measure specs rather than from the video.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

	public FullScreenVideoView(Context context) {
		super(context);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The base pass runs first and its result is then replaced; getDefaultSize with 0 yields
		// the spec's size for exact or at-most specs and 0 for an unspecified one.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Fill the space offered by the parent instead of keeping the video's aspect ratio
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
	}

}
