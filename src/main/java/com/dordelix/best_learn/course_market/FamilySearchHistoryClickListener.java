/*
 * Click handler for one search result row. It opens the family trip activity detail for the row's
 * TrainLessonHistory id and the search activity's appointId.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * FamilySearchHistoryClickListener - 搜索结果项点击监听器。
 * <p>
 * 当用户点击搜索结果列表中的某一项时触发，
 * 跳转到对应的亲子活动详情页面。
 */
class FamilySearchHistoryClickListener implements View.OnClickListener {

    final ThreeGoodFamilySearchActiviy.SearchResultAdapter adapter;
    private final TrainLessonHistory history;

    FamilySearchHistoryClickListener(ThreeGoodFamilySearchActiviy.SearchResultAdapter adapter, TrainLessonHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        // Unlike FamilyActiveHistoryClickListener, a click here sends no status update for the
        // record.
        NavigationUtils.openFamilyTripActiveDetail(this.adapter.activity, this.history.getId(), this.adapter.activity.appointId);
    }
}
