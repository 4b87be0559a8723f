/*
 * Opens the detail screen for the book given at construction when the attached view is clicked,
 * passing the adapter's context and the value 1 to NavigationUtils.openSecretDetail.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.util.NavigationUtils;

class BuyNowListener implements View.OnClickListener {
    private final Book book;
    private final GoodTeacherRecommendFragment.BookListAdapter outer;

    BuyNowListener(GoodTeacherRecommendFragment.BookListAdapter bookListAdapter, Book book) {
        outer = bookListAdapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openSecretDetail(outer.context, book,1);
    }
}
