/*
 * Dismisses the fragment's popup window on any touch of the view it is attached to.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 处理弹窗触摸事件
 */
class DismissTouchListener implements View.OnTouchListener {
    final ThreeGoodPackageFragment2 fragment;

    DismissTouchListener(ThreeGoodPackageFragment2 fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.popupWindow.dismiss();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
