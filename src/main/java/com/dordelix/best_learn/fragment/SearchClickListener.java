/*
 * Runs a book search from the fragment's search box. An empty entry shows a toast. Otherwise it
 * resets to page 1, refreshes and clears the list, and loads books with the current grade and
 * category.
 */
package com.dordelix.best_learn.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dordelix.best_learn.util.ToastUtils;

class SearchClickListener implements View.OnClickListener {
    final GoodTeacherRecommendFragment fragment;

    SearchClickListener(GoodTeacherRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is saved before the empty check, so an empty search still overwrites
        // the previous keyword.
        fragment.keyword = fragment.searchEdit.getText().toString().trim();

        if (TextUtils.isEmpty(fragment.keyword)) {
            ToastUtils.showToast(fragment.getActivity(), "请输入搜索内容!");
        } else {
            fragment.pageNumber = 1;
            fragment.refreshList();
            if (fragment.bookAdapter != null) {
                fragment.bookAdapter.clear();
            }
            fragment.dataService.loadBookMain(fragment.gradeId, fragment.keyword, fragment.pageNumber, 1, fragment.categoryId);
        }
    }
}
