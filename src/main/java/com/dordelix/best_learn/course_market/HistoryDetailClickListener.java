/*
 * Click on a train lesson history item. It opens the study-slab detail screen for the history id
 * and the activity's appointId, then submits that id with the value 2 through the activity's
 * requester. The activity is reached through the adapter's activity field.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

/** Opens history lesson detail. */
class HistoryDetailClickListener implements View.OnClickListener {
    final ThreeGoodStudySlabActiveActiviy.TrainLessonAdapter holder;
    private final TrainLessonHistory history;

    HistoryDetailClickListener(ThreeGoodStudySlabActiveActiviy.TrainLessonAdapter adapter, TrainLessonHistory item) {
        holder = adapter;
        history = item;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openStudySlabActiveDetail(holder.activity, history.getId(), holder.activity.appointId);
        holder.activity.requester.submitHistoryDetail(history.getId(), 2);
    }
}
