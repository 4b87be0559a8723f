/*
 * Forwards a banner tap to ContestFragment, which opens whatever the matching advertisement points
 * at.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.widget.Banner;

class BannerClickListener implements Banner.OnBannerItemClickListener {

    final ContestFragment fragment;

    BannerClickListener(ContestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, String path, int position) {
        // The banner position indexes the fragment's advertisement list directly, and a null entry
        // at that position is ignored.
        if(fragment.advertisements.get(position)!=null){
            Advertisement advert = fragment.advertisements.get(position);
            fragment.handleAdvertisement(advert);
        }
    }
}
