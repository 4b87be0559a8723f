/*
 * Check listener for book-type rows that works with tab 2 and the secondGroupBooks map. On every
 * change it first records the row's price label, checkbox, package book and book type on the
 * activity. The book picker callbacks use these values later to know where to write.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BookType;
import com.dordelix.best_learn.pojo.PackageBook;

/** Second tab book type check behavior. */
class FirstKindCheckListener implements ThreeGoodSecretPackageChooseActivity.BookTypeAdapter.OnItemCheckedListener {
    final ThreeGoodSecretPackageChooseActivity activity;

    FirstKindCheckListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onItemChecked(View view, CompoundButton checkBox, PackageBook book, BookType bookType, boolean checked) {
        activity.tipView = view == null ? null : (TextView) view.findViewById(R.id.tv_price);
        activity.checkBox = checkBox;
        activity.packageBook = book;
        activity.currentBookType = bookType;
        activity.selectedTab = 2;
        // Checking opens the picker for this type. Unchecking drops any stored book for the type
        // and tells the activity that tab 2 lost its selection.
        if (checked) {
            activity.showBookPicker(bookType);
        } else {
            if (activity.secondGroupBooks.containsKey(activity.currentBookType)) {
                activity.secondGroupBooks.remove(activity.currentBookType);
            }
            activity.removeSelectedBook(activity.selectedTab);
        }
    }
}
