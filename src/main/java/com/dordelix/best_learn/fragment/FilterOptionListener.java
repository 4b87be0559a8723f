/*
 * Handles a tap on one grade option in the owner fragment's grade popup. It shows that option's
 * name on the grade button and sets gradeId. It then closes the popups, empties the book list and
 * queries books again from page 1, with an empty keyword and the current categoryId.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

/**
 * 用于处理年级筛选的监听器
 */
class FilterOptionListener implements View.OnClickListener {
    private final int position;
    private final GoodTeacherRecommendFragment.AgeChooseAdapter outer;

    FilterOptionListener(GoodTeacherRecommendFragment.AgeChooseAdapter ageChooseAdapter, int position) {
        outer = ageChooseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.owner.ageButton.setText(outer.owner.ageNames[position]);
        // 前两项分别对应7和8，其余对应position-1
        if (position == 0) {
        	outer.owner.gradeId = 7;
        } else if (position == 1) {
        	outer.owner.gradeId = 8;
        } else {
        	// For example, position 5 gives gradeId 4.
        	outer.owner.gradeId = position - 1;
        }
        outer.owner.agePopup.dismiss();
        if (outer.owner.bookAdapter != null) {
            outer.owner.bookAdapter.clearBooks();
        }
        outer.owner.clearAllPopups();
        // 查询条件改变 keyword为空 pagenubmer为1
        outer.owner.pageNumber = 1;
        outer.owner.keyword = "";
         outer.owner.dataService.queryBooks(outer.owner.gradeId, outer.owner.keyword, outer.owner.pageNumber, 1,outer.owner.categoryId);
    }
}
