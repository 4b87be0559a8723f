/*
 * Lets the banner widget fetch and show each image through Universal Image Loader's shared
 * instance.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class BannerImageLoader2 implements Banner.ImageLoader2 {

    final ContestFragment fragment;

    BannerImageLoader2(ContestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void load(String path, ImageView img) {
        // The image is loaded asynchronously into the given view using the loader's global
        // configuration.
        ImageLoader.getInstance().displayImage(path, img);
    }
}
