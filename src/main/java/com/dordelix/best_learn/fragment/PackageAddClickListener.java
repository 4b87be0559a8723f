/*
 * Adds a package to the fragment's cart when its add button is tapped. The row position comes from
 * the view tag, and a cart entry with the same lesson id gets its count raised; otherwise the
 * package is appended with a count of one. The selected list is created on the first add. Both
 * running totals and the badge count grow by one unit, then the summary texts and the badge are
 * redrawn.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;

import com.dordelix.best_learn.pojo.PackageJoin;

import java.util.ArrayList;

// 点击加入购物车的监听事件
class PackageAddClickListener implements View.OnClickListener {

    final ThreeGoodPackageFragment.PackageAdapter adapter;

    PackageAddClickListener(ThreeGoodPackageFragment.PackageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.detailBar.setVisibility(View.VISIBLE);
        // The button's tag must hold the row position as an Integer, or the cast fails.
        int position = (int) v.getTag();
        PackageJoin join = adapter.joins.get(position);
        int lessonId = join.getTrainLesson().getId();
        Boolean exist = false;
        if (adapter.owner.selectedJoins != null) {
            int pos = -1;
            // Entries are matched by train lesson id. The loop does not stop at the first match,
            // so pos ends at the last matching entry.
            for (int m = 0; m < adapter.owner.selectedJoins.size(); m++) {
                if (adapter.owner.selectedJoins.get(m).getTrainLesson().getId() == lessonId) {
                    exist = true;
                    pos = m;
                }
            }
            if (exist) {
                // 如果已经存在，数量加一
                adapter.owner.selectedJoins.get(pos).setNum(adapter.owner.selectedJoins.get(pos).getNum() + 1);
                // totalPrice adds the package price and totalDiscountPrice adds the lesson price,
                // one unit per tap.
                adapter.owner.totalPrice = adapter.owner.totalPrice + join.getPackagePrice();
                adapter.owner.totalDiscountPrice = adapter.owner.totalDiscountPrice + join.getTrainLesson().getPrice();
                exist = false;
            } else {
                // 如果不存在，重新设置为一份
                join.setNum(1);
                adapter.owner.totalPrice = adapter.owner.totalPrice + join.getPackagePrice();
                adapter.owner.totalDiscountPrice = adapter.owner.totalDiscountPrice + join.getTrainLesson().getPrice();
                // The row's own PackageJoin object is added, so later count changes show through
                // both lists.
                adapter.owner.selectedJoins.add(join);
            }
        } else {
            // 如果一个都不存在，初始化一份
            adapter.owner.selectedJoins = new ArrayList<>();
            join.setNum(1);
            adapter.owner.totalPrice = adapter.owner.totalPrice + join.getPackagePrice();
            adapter.owner.totalDiscountPrice = adapter.owner.totalDiscountPrice + join.getTrainLesson().getPrice();
            adapter.owner.selectedJoins.add(join);
        }
        // When the cart holds exactly one entry with a count of 1, both summary texts show that
        // lesson's price instead of the totals. Amounts are rounded to cents: 12.3456 times 100 is
        // 1234.56, which rounds to 1235 and shows as 12.35.
        if (adapter.owner.selectedJoins.size() == 1 && adapter.owner.selectedJoins.get(0).getNum() == 1) {
            adapter.owner.totalMoneyView.setText(
                    new StringBuilder(String.valueOf(Math.round(adapter.owner.selectedJoins.get(0).getTrainLesson().getPrice() * 100.0F) / 100.00f)).toString());
            adapter.owner.totalAmountView.setText(
                    new StringBuilder(String.valueOf(Math.round(adapter.owner.selectedJoins.get(0).getTrainLesson().getPrice() * 100.0F) / 100.00f)).toString());
            // The discount total is drawn struck through.
            adapter.owner.totalAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // badgeCount counts units added, not distinct packages, so it rises by one on every
            // tap in both branches.
            adapter.owner.badgeCount = adapter.owner.badgeCount + 1;
            if (adapter.owner.buyBadge.getVisibility() == View.GONE) {
                adapter.owner.buyBadge.setVisibility(View.VISIBLE);
            }
            adapter.owner.buyBadge.setBadgeCount(adapter.owner.badgeCount);
        } else {
            adapter.owner.totalMoneyView.setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalPrice * 100.0F) / 100.00f)).toString());
            adapter.owner.totalAmountView.setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalDiscountPrice * 100.0F) / 100.00f)).toString());
            adapter.owner.totalAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.owner.badgeCount = adapter.owner.badgeCount + 1;
            if (adapter.owner.buyBadge.getVisibility() == View.GONE) {
                adapter.owner.buyBadge.setVisibility(View.VISIBLE);
            }
            adapter.owner.buyBadge.setBadgeCount(adapter.owner.badgeCount);
        }
    }
}
