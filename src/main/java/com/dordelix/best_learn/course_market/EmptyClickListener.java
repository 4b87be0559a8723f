/*
 * Click listener whose onClick does nothing, so a tapped view takes the click without any effect;
 * the adapter it holds is never read.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CheckThreeGoodParentsEvaluateActivity.ParentCommentAdapter holder;

    EmptyClickListener(CheckThreeGoodParentsEvaluateActivity.ParentCommentAdapter holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }

}
