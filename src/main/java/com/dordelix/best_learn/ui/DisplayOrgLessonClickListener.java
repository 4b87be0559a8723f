/*
 * Click handler for one lesson row in DisplayPageActivity1's OrgClassAdapter; the class and lesson
 * captured at construction decide which course detail page opens.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class DisplayOrgLessonClickListener implements View.OnClickListener {
    final DisplayPageActivity1.OrgClassAdapter host;
    private final OrgClasses orgClasses;
    private final TrainLesson trainLesson;

    DisplayOrgLessonClickListener(DisplayPageActivity1.OrgClassAdapter orgclassadapter, OrgClasses orgclasses, TrainLesson trainlesson) {
        host = orgclassadapter;
        orgClasses = orgclasses;
        trainLesson = trainlesson;
    }

    @Override
    public void onClick(View view) {
        // The call matches DisplayOrgLessonAltClickListener, so both views reach the same page for
        // the same class and lesson.
        NavigationUtils.openCourseOrgDetail(host.context, orgClasses, trainLesson);
    }
}
