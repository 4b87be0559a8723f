/*
 * Dismisses the fragment's buy-detail popup on any touch and returns false, so the event is not
 * consumed and the view handles it as usual.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final GoodTeacherRecommendFragment fragment;

    TouchDismissListener(GoodTeacherRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.buyDetailPopup.dismiss();
        return false;
    }
}
