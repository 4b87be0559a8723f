/*
 * Supplies the banner widget with image loading for the activity detail screen by passing each URL
 * and target view to the shared Universal Image Loader singleton.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class ActiveDetailBannerImageLoader implements Banner.ImageLoader2 {
    final ThreeGoodFamilyTripActiveDetailActivity activity;

    ActiveDetailBannerImageLoader(ThreeGoodFamilyTripActiveDetailActivity activity) {
        this.activity = activity;
    }

    // 课程活动轮播
    @Override
    public void load(String url, ImageView iv) {
        // getInstance returns the process-wide loader, which must already be initialized before
        // any banner loads.
        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(url, iv);
    }
}
