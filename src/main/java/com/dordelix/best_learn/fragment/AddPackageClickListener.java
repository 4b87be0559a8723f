/*
 * Adds one unit of a tapped course package to the fragment's selection and refreshes the bottom
 * bar. The click handler reads a list position from the clicked view's tag and looks the package
 * up in the adapter's items. If the fragment's selectedPackages already holds a package with the
 * same id, that entry's count goes up by one. Otherwise the package is appended with a count of
 * one, and the list is created on first use. Then one unit of both prices is added to the
 * fragment's running totals, which are shown rounded to two decimals, and the badge count goes up
 * by one.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import com.dordelix.best_learn.pojo.CoursePackage;

class AddPackageClickListener implements View.OnClickListener {

    final CoursePackageFragment2.CoursePackageAdapter parent;

    AddPackageClickListener(CoursePackageFragment2.CoursePackageAdapter coursePackageAdapter) {
        this.parent = coursePackageAdapter;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.includedLayout.setVisibility(View.VISIBLE);
        // The tag must hold an Integer index into getItems(); a missing or non-Integer tag makes
        // this line throw.
        int position = (Integer) v.getTag();
        CoursePackage cp = parent.getItems().get(position);
        int id = cp.getId();
        boolean isExist = false;
        int index = -1;
        if (parent.fragment.selectedPackages != null) {
            // Entries match by id, not by object identity. The loop never stops early, so if
            // several entries share an id, the last one is incremented.
            for (int i = 0; i < parent.fragment.selectedPackages.size(); i++) {
                if (parent.fragment.selectedPackages.get(i).getId() == id) {
                    isExist = true;
                    index = i;
                }
            }
            if (isExist) {
                parent.fragment.selectedPackages.get(index)
                        .setNum(parent.fragment.selectedPackages.get(index).getNum() + 1);
                parent.fragment.totalPrice = parent.fragment.totalPrice + cp.getPricePackage();//组合课程价格
                parent.fragment.totalAmount = parent.fragment.totalAmount + cp.getPriceCounter();//原价
                isExist = false;
            } else {
                // The package object itself goes into the selection, so its num field serves as
                // the cart quantity, and this line resets any earlier value to 1.
                cp.setNum(1);//数量
                parent.fragment.totalPrice = parent.fragment.totalPrice + cp.getPricePackage();//组合课程价格
                parent.fragment.totalAmount = parent.fragment.totalAmount + cp.getPriceCounter();//原价
                parent.fragment.selectedPackages.add(cp);
            }
        } else {
            parent.fragment.selectedPackages = new ArrayList<CoursePackage>();
            cp.setNum(1);//数量
            parent.fragment.totalPrice = parent.fragment.totalPrice + cp.getPricePackage();//组合课程价格
            parent.fragment.totalAmount = parent.fragment.totalAmount + cp.getPriceCounter();//原价
            parent.fragment.selectedPackages.add(cp);
        }
        // Rounds to cents, e.g. 19.899 becomes round(1989.9) = 1990, then 1990 / 100 = 19.9. Float
        // text drops trailing zeros, so "19.9" is shown rather than "19.90".
        parent.fragment.moneyView.setText(""
                + ((float) Math.round(parent.fragment.totalPrice * 100) / 100)); //总价格
        parent.fragment.secondMoneyView.setText(""
                + ((float) Math.round(parent.fragment.totalAmount * 100) / 100)); //原价
        parent.fragment.secondMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        parent.fragment.badgeCount = parent.fragment.badgeCount + 1;//课程包总数量加1
        // The badge is made visible only on the first add after it was hidden, and its count is
        // refreshed on every click.
        if (parent.fragment.buyBadge.getVisibility() == View.GONE) {
            parent.fragment.buyBadge.setVisibility(View.VISIBLE);
        }
        parent.fragment.buyBadge.setBadgeCount(parent.fragment.badgeCount);
    }
}
