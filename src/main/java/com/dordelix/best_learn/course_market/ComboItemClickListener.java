/*
 * Holds the ComboAdapter given at construction; onClick does nothing with the clicked view.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class ComboItemClickListener implements View.OnClickListener {
    final ThreeGoodCombo.ComboAdapter adapter;
    ComboItemClickListener(ThreeGoodCombo.ComboAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
    }
}
