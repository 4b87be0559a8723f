/*
 * Click handler that opens the image scale view for one reading inspiration, passing the
 * inspiration's image path and the edit screen's context to NavigationUtils.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.util.NavigationUtils;

class ImagePreviewClickListener implements View.OnClickListener {
    final EditReadingsActivity activity;
    private final ReadInspiration inspiration;

    ImagePreviewClickListener(EditReadingsActivity activity, ReadInspiration inspiration) {
        this.activity = activity;
        this.inspiration = inspiration;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openImageViewScale(activity.context, inspiration.getImgPath());
    }
}
