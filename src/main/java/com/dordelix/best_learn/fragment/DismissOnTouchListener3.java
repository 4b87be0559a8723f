/*
 * Dismisses the owning CoursePackageFragment's detailPopup on any touch event and returns false,
 * so the touch is not consumed and still reaches the view.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener3 implements View.OnTouchListener {
    final CoursePackageFragment owner;

    DismissOnTouchListener3(CoursePackageFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.detailPopup.dismiss();
        return false;
    }
}
