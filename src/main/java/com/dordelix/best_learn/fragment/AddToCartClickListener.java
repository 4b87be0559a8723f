/*
 * Adds the adapter's book at a fixed position to a cart list held in a static bean on
 * ThreegoodSecretNewActivity. It also updates that bean's two running totals, its badge count and
 * the fragment's price bar. A repeat tap on a book whose id is already in the list raises that
 * entry's quantity, while a new id is added with quantity 1. The increase and decrease listeners
 * read and edit the same static list and totals, so all three stay in step.
 */
package com.dordelix.best_learn.fragment;

import java.util.ArrayList;

import android.graphics.Paint;
import android.view.View;

import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;

class AddToCartClickListener implements View.OnClickListener {
    final CoursePackageFragment.BookAdapter owner;
    private final int position;

    AddToCartClickListener(CoursePackageFragment.BookAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The price bar is shown on every tap, before any cart state changes.
        owner.fragment.priceLayout.setVisibility(View.VISIBLE);
        Book book = owner.books.get(position);
        int bookId = book.getId();
        Boolean isSame = false;

        if (ThreegoodSecretNewActivity.secretBean.addList != null) {
            int sameIndex = -1;
            // There is no break, so if the id appears more than once the last matching index is
            // used.
            for (int i = 0; i < ThreegoodSecretNewActivity.secretBean.addList.size(); i++) {
                if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getId() == bookId) {
                    isSame = true;
                    sameIndex = i;
                }
            }

            if (isSame) {
                // Only the existing entry's quantity grows and the tapped Book object is left as
                // it is. money1 accumulates discounted prices and money2 accumulates list prices.
                ThreegoodSecretNewActivity.secretBean.addList.get(sameIndex).setNum(ThreegoodSecretNewActivity.secretBean.addList.get(sameIndex).getNum() + 1);
                ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1 + book.getDiscountPrice();
                ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2 + book.getPrice();
                isSame = false;
            } else {
                // The tapped Book instance itself goes into the list, so later quantity edits on
                // the cart entry change this same object.
                book.setNum(1);
                ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1 + book.getDiscountPrice();
                ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2 + book.getPrice();
                // money3 is overwritten, not summed, so it holds the list price of the most
                // recently added new entry.
                ThreegoodSecretNewActivity.secretBean.money3 = book.getPrice();
                ThreegoodSecretNewActivity.secretBean.addList.add(book);
            }
        } else {
            book.setNum(1);
            ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1 + book.getDiscountPrice();
            ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2 + book.getPrice();
            ThreegoodSecretNewActivity.secretBean.money3 = book.getPrice();
            // A null list is created on the first add.
            ThreegoodSecretNewActivity.secretBean.addList = new ArrayList<Book>();
            ThreegoodSecretNewActivity.secretBean.addList.add(book);
        }

        // With one entry at quantity 1, both price texts show that entry's list price; otherwise
        // they show the totals. For example, tapping a book with list price 20 and discount price
        // 15 twice gives money1 30 and money2 40, shown as "30.0" and "40.0".
        if (ThreegoodSecretNewActivity.secretBean.addList.size() == 1) {
            if (ThreegoodSecretNewActivity.secretBean.addList.get(0).getNum() == 1) {
                // Math.round(x * 100f) / 100f keeps two decimals, but String.valueOf drops
                // trailing zeros, so 12.5 shows as "12.5".
                owner.fragment.price1View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100f) / 100f)).toString());
                owner.fragment.price2View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100f) / 100f)).toString());
                // setFlags replaces every other paint flag with the strike-through flag.
                owner.fragment.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // In each of the three display branches the badge count rises by one, matching one
                // added copy.
                ThreegoodSecretNewActivity.secretBean.badgeViewCount = ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1;
                if (owner.fragment.cartBadge.getVisibility() == View.GONE) {
                    owner.fragment.cartBadge.setVisibility(View.VISIBLE);
                }
                owner.fragment.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            } else {
                owner.fragment.price1View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100f) / 100f)).toString());
                owner.fragment.price2View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100f) / 100f)).toString());
                owner.fragment.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ThreegoodSecretNewActivity.secretBean.badgeViewCount = ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1;
                if (owner.fragment.cartBadge.getVisibility() == View.GONE) {
                    owner.fragment.cartBadge.setVisibility(View.VISIBLE);
                }
                owner.fragment.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            }
        } else {
            owner.fragment.price1View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100f) / 100f)).toString());
            owner.fragment.price2View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100f) / 100f)).toString());
            owner.fragment.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ThreegoodSecretNewActivity.secretBean.badgeViewCount = ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1;
            if (owner.fragment.cartBadge.getVisibility() == View.GONE) {
                owner.fragment.cartBadge.setVisibility(View.VISIBLE);
            }
            owner.fragment.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
        }
    }
}
