/*
 * Dismisses the owning CoursePackageFragment2's detail popup on any touch of the view, and returns
 * false so the view still handles the touch as usual.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭详情浮层
 */
class DismissOnTouchListener implements View.OnTouchListener {
    final CoursePackageFragment2 owner;

    DismissOnTouchListener(CoursePackageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        owner.detailPopup.dismiss();
        return false;
    }
}
