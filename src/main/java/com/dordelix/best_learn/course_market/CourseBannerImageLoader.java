/*
 * Banner image loader for the course screen; each banner path and its view go straight to the
 * shared Universal Image Loader instance, which fetches and displays the image.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class CourseBannerImageLoader implements Banner.ImageLoader2 {
    final ThreeGoodCourseActivity activity;
    CourseBannerImageLoader(ThreeGoodCourseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void load(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage(path, imageView);
    }
}
