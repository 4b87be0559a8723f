/*
 * Check-box handler for a lesson row. Before reporting, it unchecks the cb_check box in every row
 * attached to the ListView, this one included, then passes the lesson and the new state to the
 * adapter's checkListener.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.TrainLesson;

class LessonCheckedChangeListener implements CheckBox.OnCheckedChangeListener {
	final OrgChooseDialog.LessonChoiceAdapter adapter;
    private final TrainLesson lesson;
    LessonCheckedChangeListener(OrgChooseDialog.LessonChoiceAdapter lessonChoiceAdapter, TrainLesson trainLesson) {
    	this.adapter = lessonChoiceAdapter;
        this.lesson = trainLesson;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.adapter.checkListener != null) {
            // getChildCount covers only rows on screen, so rows scrolled out of view are not
            // touched.
            for (int i = 0; i < this.adapter.listView.getChildCount(); i++) {
                ((CheckBox) this.adapter.listView.getChildAt(i).findViewById(R.id.cb_check)).setChecked(false);
            }
            this.adapter.checkListener.onItemChecked(buttonView, this.lesson, isChecked);
        }
    }
}
