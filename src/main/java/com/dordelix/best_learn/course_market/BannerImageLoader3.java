/*
 * Banner image loader for the activity detail screen that hands each banner path and target view
 * to the shared Universal Image Loader instance for display.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

// ==================== 图片加载器 ====================
class BannerImageLoader3 implements Banner.ImageLoader2 {
    final ThreeGoodActivityDetail detail;
    BannerImageLoader3(ThreeGoodActivityDetail detail) {
        this.detail = detail;
    }
    @Override
    public void load(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage(path, imageView);
    }
}
