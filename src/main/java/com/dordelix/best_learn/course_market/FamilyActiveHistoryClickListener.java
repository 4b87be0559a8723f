/*
 * Click handler for one row of the family activity list. It opens the trip activity detail for the
 * row's TrainLessonHistory id, passing the activity's appointId. It then asks the activity's
 * dataLoader to set that record's status to 2.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * FamilyActiveHistoryClickListener - 亲子活动列表项点击监听器。
 * <p>
 * 操作流程：
 * <ol>
 *   <li>跳转到对应的活动详情页面</li>
 *   <li>以状态 2 更新该记录</li>
 * </ol>
 * </p>
 */
class FamilyActiveHistoryClickListener implements View.OnClickListener {

    final ThreeGoodFamilyActiveActiviy.TripAdapter adapter;
    private final TrainLessonHistory history;

    FamilyActiveHistoryClickListener(ThreeGoodFamilyActiveActiviy.TripAdapter adapter, TrainLessonHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openFamilyTripActiveDetail(this.adapter.activity, this.history.getId(), this.adapter.activity.appointId);
        // The status update comes after the navigation request and uses the same history id.
        this.adapter.activity.dataLoader.updateHistoryStatus(this.history.getId(), 2);
    }
}
