/*
 * Does nothing on click; attaching it still makes the view clickable, so that view consumes its
 * taps.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

/**
 * 空操作点击监听器
 */
class NoOpClickListener implements View.OnClickListener {
    final ThreeGoodPackageFragment2.PackageListAdapter parent;

    NoOpClickListener(ThreeGoodPackageFragment2.PackageListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 空实现
    }
}
