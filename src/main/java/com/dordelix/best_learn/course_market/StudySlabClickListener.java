package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Click handler for one history row. It opens the study-tour detail screen with the history id and
 * the activity's appointId.
 */
class StudySlabClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNearbyStudySlabActiviy.TripAdapter holder;
	
	
	/**
	 * 构造函数
	 * @param holder TripAdapter实例对象
	 * @param history TrainLessonHistory实例对象
	 * */
	StudySlabClickListener(ThreeGoodNearbyStudySlabActiviy.TripAdapter holder, TrainLessonHistory history) {
		this.holder = holder;
		this.history = history;
	}

	/**
	 * 监听器
	 * */
	@Override
	public void onClick(View v) {
		NavigationUtils.openStudySlabActiveDetail(holder.activity, history.getId(), holder.activity.appointId);
		// Then sets the same entry's status to 2, the same update FamilyTripClickListener sends.
		holder.activity.apiClient.updateHistoryStatus(history.getId(), 2);
	}

	/**
	 * 历史训练课程类实例对象
	 * */
	private final TrainLessonHistory history;
}
