/*
 * Per-row checkbox listener inside BookTypeAdapter. It binds a row view and a book type when it is
 * created. On each change it forwards these, together with the adapter's current packageBook and
 * the checked flag, to the adapter's listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.BookType;

/** Forwards check changes to the adapter's listener. */
class PackageBookCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ThreeGoodSecretPackageChooseActivity.BookTypeAdapter outer;
    private final View buttonView;
    private final BookType bookType;

    PackageBookCheckedListener(ThreeGoodSecretPackageChooseActivity.BookTypeAdapter owner, View view, BookType item) {
        outer = owner;
        buttonView = view;
        bookType = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // If the adapter has no listener set, check changes are ignored.
        if (outer.listener != null) {
            outer.listener.onItemChecked(buttonView, button, outer.packageBook, bookType, checked);
        }
    }
}
