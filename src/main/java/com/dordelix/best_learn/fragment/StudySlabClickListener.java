/*
 * Handles a tap on one study-slab row: it opens the lesson's detail screen, passing the owning
 * fragment's appointId, then records an access for that lesson id through the fragment's API
 * client.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

class StudySlabClickListener implements View.OnClickListener {
	private final TrainLessonHistory lesson;
	final StudySlabListFragment.StudySlabAdapter adapter;

	StudySlabClickListener(StudySlabListFragment.StudySlabAdapter travelAdapter, TrainLessonHistory trainLesson) {
		adapter = travelAdapter;
		lesson = trainLesson;
	}

	public void onClick(View v) {
		NavigationUtils.openStudySlabActiveDetail(adapter.owner.getActivity(), lesson.getId(),adapter.owner.appointId);
		adapter.owner.apiClient.addAccessInfo(lesson.getId(), 2);
	}
}
