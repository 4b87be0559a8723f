/*
 * Builds a long-duration toast from the toast_view layout, showing the given text beside a
 * flipping image. make creates it, setGravity can be chained, and show starts the flip and
 * displays it. A static reference to the newest toast lets each new CustomToast cancel the one
 * made before it.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordelix.best_learn.R;

/**
 * A Toast with a custom view and a flipping image.
 */

public class CustomToast {

	private FlippingImageView flippingImage;

	private Toast toast;

	private static Toast lastToast;

	private CustomToast(Context context, String content) {
		// init the self defined view
		LayoutInflater li = LayoutInflater.from(context);
		View toastView = li.inflate(R.layout.toast_view, null);
		TextView toastTextView = (TextView) toastView.findViewById(R.id.toast_text);
		LinearLayout toastBg = (LinearLayout) toastView.findViewById(R.id.taost_view_bg);
		toastBg.setBackgroundResource(R.drawable.toast_view_bg);
		flippingImage = (FlippingImageView) toastView.findViewById(R.id.flipping);
		toastTextView.setText(content);

		// clear the previous toast
		if (lastToast != null) {
			lastToast.cancel();
		}

		// init the toast
		toast = new Toast(context);
		// Recorded even if show is never called, so the next make still cancels this toast.
		lastToast = toast;
		
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastView);
	}

	public static CustomToast make(Context context, String content) {
		return new CustomToast(context, content);
	}

	public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
		return this;
	}
	
	public void show() {
		// The flip starts only here, not at construction.
		flippingImage.startFlipping();
		toast.show();
	}
}
