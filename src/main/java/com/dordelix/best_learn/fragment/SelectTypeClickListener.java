package com.dordelix.best_learn.fragment;

import android.view.View;

/**
 * Handles a tap on one entry of the age popup. It sets the label and grade, then reloads the
 * course list from the start.
 */
class SelectTypeClickListener implements View.OnClickListener {
    final CoursePackageFragment.AgeAdapter owner;
    private final int index;

    SelectTypeClickListener(CoursePackageFragment.AgeAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.ageLabel.setText(owner.fragment.ageNames[index]);
        // the first two entries map to grades 7 and 8, the rest shift down by one
        if (index == 0) {
            owner.fragment.gradeId = 7;
        } else if (index == 1) {
            owner.fragment.gradeId = 8;
        } else {
            // For example, index 2 gives grade 1 and index 3 gives grade 2.
            owner.fragment.gradeId = index - 1;
        }
        owner.fragment.agePopup.dismiss();
        if (owner.fragment.bookAdapter != null) {
            owner.fragment.bookAdapter.clearBooks();
        }
        // The loading dialog shows and paging is reset before searching, so results start at page 1 with an empty
        // keyword.
        owner.fragment.showLoading();
        owner.fragment.pageNumber = 1;
        owner.fragment.keyword = "";
        owner.fragment.courseApi.searchCoursesByAge(owner.fragment.gradeId, owner.fragment.keyword, owner.fragment.pageNumber, 2, owner.fragment.categoryId);
    }
}
