/*
 * Receives banner item clicks on the activity detail screen. The handler body is empty, so taps on
 * a banner item do nothing with the href or type passed in.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.widget.Banner;

class ActiveDetailBannerClickListener implements Banner.OnBannerItemClickListener {
    final ThreeGoodFamilyTripActiveDetailActivity activity;

    ActiveDetailBannerClickListener(ThreeGoodFamilyTripActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String href, int type) {
    }
}
