/*
 * Handles a tap on a small category inside a drawer group. It records the index, closes the
 * drawer, clears the shown organisations and titles the screen with the small category's name. It
 * then requests page 1 of that category's organisations near the activity's location and city.
 */
package com.dordelix.best_learn.course_market;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class SmallCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ThreegoodNewGrowingCourseBigClassifyActivity.CategoryExpandableAdapter outer;
    private final int groupPosition;

    SmallCategoryItemClickListener(ThreegoodNewGrowingCourseBigClassifyActivity.CategoryExpandableAdapter outer,
                                   int groupPosition) {
        this.outer = outer;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        outer.activity.lastCount = i;
        outer.activity.drawerLayout.closeDrawer(Gravity.LEFT);
        outer.activity.type = 44;
        if (outer.activity.orgAdapter != null) {// 清理列表
            outer.activity.orgAdapter.clearOrgs();
        }
        // The check covers only a missing or empty list; groupPosition and i must still index the
        // group and its small categories, or get throws.
        if (outer.activity.categories != null && outer.activity.categories.size() > 0) {
            outer.activity.categoryNameView.setText(outer.activity.categories.get(groupPosition)
                    .getSmallCategory().get(i).getCategoryName());// 设置标题的内容
            outer.activity.showLoading();
            // Paging restarts at 1 because the list was just cleared.
            outer.activity.pageNumber = 1;
            outer.activity.courseRequester.loadSmallCategoryOrgs(outer.activity.longitude, outer.activity.latitude,
                    outer.activity.pageNumber, outer.activity.categories.get(groupPosition)
                            .getSmallCategory().get(i).getId(), outer.activity.city);
        }
    }
}
