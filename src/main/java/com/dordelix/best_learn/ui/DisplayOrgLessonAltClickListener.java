/*
 * Click handler for one lesson under a class in DisplayPageActivity1's OrgClassAdapter; the class
 * and lesson are fixed at construction so the click opens that exact pair's detail page.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class DisplayOrgLessonAltClickListener implements View.OnClickListener {
    final DisplayPageActivity1.OrgClassAdapter host;
    private final OrgClasses orgClasses;
    private final TrainLesson trainLesson;

    DisplayOrgLessonAltClickListener(DisplayPageActivity1.OrgClassAdapter orgclassadapter, OrgClasses orgclasses, TrainLesson trainlesson) {
        host = orgclassadapter;
        orgClasses = orgclasses;
        trainLesson = trainlesson;
    }

    @Override
    public void onClick(View view) {
        // Both objects go to NavigationUtils.openCourseOrgDetail with the adapter's context, so
        // the adapter must keep a valid context.
        NavigationUtils.openCourseOrgDetail(host.context, orgClasses, trainLesson);
    }
}
