/*
 * Loads each banner image for the family trip screen. It passes the URL and target view to the
 * shared Universal Image Loader, which fetches the image and shows it asynchronously.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class TripBannerImageLoader implements Banner.ImageLoader2 {
    final ThreeGoodFamilyTripActivity activity;

    TripBannerImageLoader(ThreeGoodFamilyTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(String url, ImageView iv) {
        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(url, iv);
    }
}
