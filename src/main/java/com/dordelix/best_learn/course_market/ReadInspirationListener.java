/*
 * Click listener for one row of the secret-order adapter that opens the reading-edit screen for
 * that row's order id and book. The order and book are captured at construction, so each row needs
 * its own instance.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.view.View;

import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.BookSecretOrder;
import com.dordelix.best_learn.util.NavigationUtils;

class ReadInspirationListener implements View.OnClickListener {
    private final Book book;
    private final BookSecretOrder order;
    final MyThreeGoodSecretActivity.SecretOrderAdapter owner;

    ReadInspirationListener(MyThreeGoodSecretActivity.SecretOrderAdapter paramSecretOrderAdapter, BookSecretOrder paramBookSecretOrder, Book paramBook)
    {
        owner = paramSecretOrderAdapter;
        order = paramBookSecretOrder;
        book = paramBook;
    }

    @Override
    public void onClick(View paramView)
    {
        // The adapter's context is cast to Activity, so an adapter built with a non-Activity
        // context would throw ClassCastException here.
        NavigationUtils.openEditReadings(((Activity)owner.context), this.order.getId(), this.book);
    }
}
