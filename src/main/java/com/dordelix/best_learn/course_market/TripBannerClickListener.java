/*
 * Receives banner item clicks on the family trip screen. The handler is empty, so the href and
 * type passed in are never used.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.widget.Banner;

class TripBannerClickListener implements Banner.OnBannerItemClickListener {
    final ThreeGoodFamilyTripActivity activity;

    TripBannerClickListener(ThreeGoodFamilyTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String href, int type) {
    }
}
