/*
 * Click listener whose onClick does nothing, so a view that gets it accepts taps without any
 * effect.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/** No-op click. */
class ChooseActivityNoOpClickListener implements View.OnClickListener {
    final ThreeGoodSecretPackageChooseActivity activity;

    ChooseActivityNoOpClickListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
    }
}
