/*
 * Opens the secret detail screen for the Book captured at construction when its view is tapped,
 * passing the adapter's context and a fixed value of 2.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.util.NavigationUtils;

class BookActionClickListener implements View.OnClickListener {
    final CoursePackageFragment.BookAdapter owner;
    private final Book book;

    BookActionClickListener(CoursePackageFragment.BookAdapter owner, Book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openSecretDetail(owner.context, book, 2);
    }
}
