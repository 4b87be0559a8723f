/*
 * Holds the drag state for one button and wires it up. The constructor binds the click and touch
 * listeners, measures the button, and places it at 35% of screen width and 75% of screen height.
 * DraggableButtonTouchListener reads and writes these package-private fields directly.
 */
package com.dordelix.best_learn.widget;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.Button;

public class DraggableButton {
	DisplayMetrics metrics;

	int offsetX;
	int offsetY;

	int screenWidth;
	int screenHeight;

	int buttonWidth;
	int buttonHeight;

	boolean moved = false;

	long pressTime = 0;
	long releaseTime = 0;

	Button button;

	Activity activity;

	public DraggableButton(final Button button, final Activity activity) {
		this.button = button;
		this.activity = activity;
		init();
	}

	public void init() {
		bindListeners();
		measureButton();
		layoutButton();
	}

	public void layoutButton() {
		metrics = new DisplayMetrics();
		// The touch listener's right-edge clamp reads metrics, so this must run before any drag.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		button.setY((int) (screenHeight * 0.75));
		button.setX((int) (screenWidth * 0.35));
	}

	public void measureButton() {
		// measure button size
		int w = button.getWidth();
		int h = button.getHeight();
		// Plain pixel sizes passed as measure specs carry the UNSPECIFIED mode bits, so the button
		// measures its natural size. Before layout, both values are 0.
		button.measure(w, h);
		buttonHeight = button.getMeasuredHeight();
		buttonWidth = button.getMeasuredWidth();
	}

	public void bindListeners() {
		button.setOnClickListener(new DraggableButtonClickListener(this));
		button.setOnTouchListener(new DraggableButtonTouchListener(this));
	}

}
