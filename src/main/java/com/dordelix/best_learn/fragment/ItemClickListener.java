/*
 * Handles taps on the category list. Two entries act as controls by their label text, "点击收缩"
 * collapsing and "点击展开" expanding the list. Any other entry selects its category and reloads the
 * book list from page 1 with an empty keyword. colorMode is reset to 0 on each tap and set to 1
 * only on expand, and the category data is re-set on the adapter at the end.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GoodTeacherRecommendFragment threegood;

    ItemClickListener(GoodTeacherRecommendFragment threegood) {
        this.threegood = threegood;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long id) {
        threegood.colorMode = 0;
        threegood.categoryAdapter.setSelectedPosition(position);
        // The clicked row view is cast to TextView, so the category row layout must be a TextView.
        if (((TextView) view).getText().equals("点击收缩")) {
            threegood.categoryAdapter.setExpanded(false);
        } else if (((TextView) view).getText().equals("点击展开")) {
            threegood.categoryAdapter.setExpanded(true);
            threegood.colorMode = 1;
        } else {

            // 清空已加载的数据
            if (threegood.bookAdapter != null) {
                threegood.bookAdapter.clear();
            }

            // Positions in categories must match adapter positions, since the id is looked up by
            // the tapped position.
            threegood.categoryId = threegood.categories.get(position).getId();
            threegood.pageNumber = 1;
            threegood.keyword = "";
            threegood.refreshList();
            threegood.dataService.loadBookMain(threegood.gradeId, threegood.keyword, threegood.pageNumber, 1, threegood.categoryId);
        }
        threegood.categoryAdapter.setData(threegood.categories);
    }
}
