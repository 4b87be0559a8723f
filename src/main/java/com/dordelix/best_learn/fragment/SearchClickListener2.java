/*
 * Runs a keyword search on CoursePackageFragment. An empty trimmed keyword only shows a toast.
 * Otherwise it resets to page 1, clears the books and searches within the current grade and
 * category.
 */
package com.dordelix.best_learn.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dordelix.best_learn.util.ToastUtils;

class SearchClickListener2 implements View.OnClickListener {
    final CoursePackageFragment owner;

    SearchClickListener2(CoursePackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyword = owner.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(owner.keyword)) {
            ToastUtils.showToast(owner.getActivity(), "请输入搜索内容!");
            return;
        }
        owner.pageNumber = 1;
        owner.showLoading();
        if (owner.bookAdapter != null) {
            owner.bookAdapter.clearBooks();
        }
        // The fourth search argument is 2, the same value that category taps pass.
        owner.courseApi.searchPackets(owner.gradeId, owner.keyword, owner.pageNumber, 2, owner.categoryId);
    }
}
