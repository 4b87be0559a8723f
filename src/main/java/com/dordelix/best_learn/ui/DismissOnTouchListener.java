/*
 * Closes the activity's detail popup on any touch of the view it is attached to.
 */
package com.dordelix.best_learn.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
	final StrengthenClassActivity activity;
	
	DismissOnTouchListener(StrengthenClassActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.detailPopup.dismiss();
		// Returning false leaves the touch unconsumed, so the view still gets its normal handling.
		return false;
	}

}
