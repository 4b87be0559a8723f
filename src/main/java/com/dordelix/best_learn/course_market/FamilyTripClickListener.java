package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Click handler for one history row. It opens the trip detail with the history id and the
 * activity's appointId, then updates that entry's status.
 */
class FamilyTripClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNearbyFamilyTripActiviy.TripAdapter holder;

	/**
	 * 构造函数
	 * @param holder TripAdapter实例对象
	 * @param history TrainLessonHistory实例对象
	 * */
	FamilyTripClickListener(ThreeGoodNearbyFamilyTripActiviy.TripAdapter holder, TrainLessonHistory history) {
		this.holder = holder;
		this.history = history;
	}

	/**
	 * 监听器
	 * */
	@Override
	public void onClick(View v) {
		NavigationUtils.openFamilyTripActiveDetail(holder.activity,
				history.getId(),
				holder.activity.appointId
				);
		// Uses the same history id as the navigation; status 2 is sent on every click.
		holder.activity.apiClient.updateHistoryStatus(history.getId(), 2);
	}

	/**
	 * 历史训练课程类实例对象
	 * */
	private final TrainLessonHistory history;
}
