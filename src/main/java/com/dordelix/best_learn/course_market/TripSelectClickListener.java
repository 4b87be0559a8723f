/*
 * Opens the family trip classify screen for one category cell. It passes the adapter's whole
 * category list together with the position this listener was created for.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class TripSelectClickListener implements View.OnClickListener {
    final ThreeGoodFamilyTripActivity.CategoryAdapter outer;
    private final int position;

    TripSelectClickListener(ThreeGoodFamilyTripActivity.CategoryAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openFamilyTripClassify(this.outer.activity, this.outer.categories, position);
    }
}
