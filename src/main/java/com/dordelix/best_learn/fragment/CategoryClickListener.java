/*
 * Tells toggle cells from category cells by the clicked cell's tv text. A toggle only changes the
 * adapter's collapse state. A category click stores its id, selected index and page 1 on the
 * fragment, then requests page 1 of course packages with the fragment's location, area and
 * distance filters.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * 分类点击：展开/收缩分类，或按所选分类从第一页重新加载课程包
 */
class CategoryClickListener implements AdapterView.OnItemClickListener {

    final ThreeGoodPackageFragment2 fragment;

    CategoryClickListener(ThreeGoodPackageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The category text style is reset on every click, toggles included.
        fragment.categoryTextStyle = 0;
        boolean reload = false;

        // CategoryAdapter 的切换格：“点击展开”显示全部分类，“点击收缩”只显示 8 格
        CharSequence text = ((TextView) view.findViewById(R.id.tv)).getText();
        // Matching is done on the literal label text, so changing these labels in the adapter
        // would turn toggle cells into category clicks.
        if ("点击展开".equals(text.toString())) {
            fragment.itemAdapter.setCollapsed(true);
        } else if ("点击收缩".equals(text.toString())) {
            fragment.itemAdapter.setCollapsed(false);
        } else {
            reload = true;
        }

        if (reload) {
            // The adapter position is used directly as an index into allItem.
            fragment.categoryId = fragment.allItem.get(position).getId();
            fragment.itemAdapter.setSelectedIndex(position);
            fragment.pageNum = 1;
        }
        // The adapter is refreshed in both cases, before any reload request is sent.
        fragment.itemAdapter.notifyDataSetChanged();
        if (reload) {
            fragment.showLoading();
            fragment.requestManager.getCoursePackageMain(fragment.longitude, fragment.latitude, fragment.mProvice,
                    fragment.city, fragment.mArea, fragment.pageNum, 1, fragment.categoryId, fragment.distanceId);
        }
    }
}
