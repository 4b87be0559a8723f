package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

/**
 * Toggles the adapter's expanded flag and rebinds the lesson rows under this class.
 */
class LessonsToggleClickListener2 implements View.OnClickListener{
	final HomeFragment.OrgClassAdapter holder;
	private final OrgClasses classes; 
	private final TextView collapsedView;
	private final TextView expandedView;
	private final LinearLayout lessonLayout;

	LessonsToggleClickListener2(HomeFragment.OrgClassAdapter oc,OrgClasses cs,TextView ctv,TextView etv,LinearLayout ll) {
		holder = oc;
		classes = cs;
		collapsedView = ctv;
		expandedView = etv;
		lessonLayout = ll;
	}
	@Override
	public void onClick(View v) {
		List<TrainLesson> lessons;
    	// The flag is flipped before the rows are rebound, so bindLessonViews sees the new state.
    	if(expandedView.getVisibility() == View.VISIBLE){
    		holder.expanded = false;
    		lessons = classes.getLessons();
    		collapsedView.setVisibility(View.VISIBLE);
    		expandedView.setVisibility(View.GONE);
    	}else{
    		holder.expanded = true;
    		// Needs at least three lessons, or subList throws IndexOutOfBoundsException.
    		lessons = classes.getLessons().subList(0, 3);
    		expandedView.setVisibility(View.VISIBLE);
    		collapsedView.setVisibility(View.GONE);
    	}
    	holder.fragment.bindLessonViews(lessons, lessonLayout);

	}

}
