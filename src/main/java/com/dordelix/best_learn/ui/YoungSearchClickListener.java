/*
 * Starts a fresh keyword search of course packages for the host's current region.
 */
package com.dordelix.best_learn.ui;

import android.text.TextUtils;
import android.view.View;

import com.dordelix.best_learn.util.ToastUtils;

class YoungSearchClickListener implements View.OnClickListener {
    final YoungProgrammeActivity host;

    YoungSearchClickListener(YoungProgrammeActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        host.keyword = host.searchEdit.getText().toString().trim();
        // A blank or whitespace-only entry shows a toast and leaves the list and page index
        // untouched.
        if (TextUtils.isEmpty(host.keyword)) {
            ToastUtils.showToast(host.context, "\u8BF7\u8F93\u5165\u641C\u7D22\u5185\u5BB9!");
        } else {
            // Old results are cleared and paging resets to the first page, so new results do not
            // append to the previous search.
            if (host.adapter != null) {
                host.adapter.clearData();
            }
            host.pageIndex = 1;
            host.showLoading();
            host.requester.searchCoursePackages(host.province, host.city, host.area, 2, host.keyword, host.pageIndex);
        }
    }
}
