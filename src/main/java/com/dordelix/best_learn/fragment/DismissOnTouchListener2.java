/*
 * Closes the owning fragment's detail popup whenever the view it is attached to is touched.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener2 implements View.OnTouchListener {

    final ThreeGoodPackageFragment owner;

    DismissOnTouchListener2(ThreeGoodPackageFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.detailPopup.dismiss();
        // Returning false leaves the touch unconsumed, so the view still handles the event after
        // the popup closes.
        return false;
    }
}
