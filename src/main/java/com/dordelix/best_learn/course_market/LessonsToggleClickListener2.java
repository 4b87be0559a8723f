package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

/**
 * Toggles this class's lessons between all and the first three, and rebinds the lesson rows.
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
    	// The state is read from which of the two toggle labels is showing.
    	if(expandedView.getVisibility() == View.VISIBLE){
    		lessons = classes.getLessons();
    		collapsedView.setVisibility(View.VISIBLE);
    		expandedView.setVisibility(View.GONE);
    	}else{
    		// Needs at least three lessons, or subList throws IndexOutOfBoundsException.
    		lessons = classes.getLessons().subList(0, 3);
    		expandedView.setVisibility(View.VISIBLE);
    		collapsedView.setVisibility(View.GONE);
    	}
    	holder.fragment.bindLessonViews(lessons, lessonLayout);

	}

}
