package com.dordelix.best_learn.course_market;

import android.view.View;

class ComboClickListener implements View.OnClickListener {
    final ThreeGoodCombo.ComboAdapter adapter;
    ComboClickListener(ThreeGoodCombo.ComboAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
    }
}
