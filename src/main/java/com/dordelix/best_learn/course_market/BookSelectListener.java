/*
 * Book picker callbacks for the package-choose activity, writing into the activity's shared state.
 * onSelect stores the chosen book in the map for selectedTab, keyed by currentBookType, then
 * labels the row and reprices; onSure removes that entry instead. Both depend on a check listener
 * having set selectedTab and currentBookType before the picker opened.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.OrgListDialog;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.util.ToastUtils;

/** Stores or clears the book picked for the current tab. */
class BookSelectListener implements OrgListDialog.OrgListCallback {
    final ThreeGoodSecretPackageChooseActivity activity;

    BookSelectListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onSelect(Dialog dialog, Book book) {
        if (book != null) {
            // selectedTab 1, 2 or 3 picks the map; any other value stores nothing but still labels
            // the row and reprices.
            if (activity.selectedTab == 1) {
                activity.firstGroupBooks.put(activity.currentBookType, book);
            } else if (activity.selectedTab == 2) {
                activity.secondGroupBooks.put(activity.currentBookType, book);
            } else if (activity.selectedTab == 3) {
                activity.thirdGroupBooks.put(activity.currentBookType, book);
            }
            if (activity.tipView != null) {
                activity.tipView.setVisibility(View.VISIBLE);
                activity.tipView.setText(book.getName());
            }
            activity.refreshPrice();
            dialog.dismiss();
        } else {
            // A null book keeps the dialog open and only shows a toast.
            ToastUtils.showToast(activity.getContext(),
                    activity.getContext().getResources().getString(R.string.tip_choose_your_relate_book));
        }
    }

    @Override
    public void onSure(Dialog dialog) {
        if (activity.selectedTab == 1) {
            activity.firstGroupBooks.remove(activity.currentBookType);
        } else if (activity.selectedTab == 2) {
            activity.secondGroupBooks.remove(activity.currentBookType);
        } else if (activity.selectedTab == 3) {
            activity.thirdGroupBooks.remove(activity.currentBookType);
        }
        // Besides the removal, the agreement is unchecked and the activity is told which tab lost
        // its book.
        activity.uncheckAgreement();
        activity.removeSelectedBook(activity.selectedTab);
        dialog.dismiss();
    }
}
