/*
 * Adds one package to the fragment's cart when a row's add button is clicked. A lesson already in
 * selected has its count raised; otherwise the row's join gets count 1 and is appended, and the
 * list is created on first use. Both paths add the package price to payMoney and the lesson price
 * to realMoney. Then the two price labels, the item count and the badge are refreshed.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import com.dordelix.best_learn.pojo.PackageJoin;

/**
 * 包裹添加监听器
 */
class PackageAddListener implements View.OnClickListener {
    final ThreeGoodPackageFragment2.PackageListAdapter parent;

    PackageAddListener(ThreeGoodPackageFragment2.PackageListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.viewFade.setVisibility(View.VISIBLE);
        // The button's tag must be an Integer index into parent.list; any other tag makes this
        // cast throw.
        int pos = (Integer) v.getTag();
        PackageJoin join = parent.list.get(pos);
        int lid = join.getTrainLesson().getId();
        Boolean exists = false;
        
        if (parent.fragment.selected != null) {
            int existingPos = -1;
            // Matches by lesson id and scans the whole list, so if two entries share an id the
            // last one is raised.
            for (int i = 0; i < parent.fragment.selected.size(); i++) {
                if (parent.fragment.selected.get(i).getTrainLesson().getId() == lid) {
                    exists = true;
                    existingPos = i;
                }
            }
            
            if (exists) {
                parent.fragment.selected.get(existingPos).setNum(parent.fragment.selected.get(existingPos).getNum() + 1);
                parent.fragment.payMoney = parent.fragment.payMoney + join.getPackagePrice();
                parent.fragment.realMoney = parent.fragment.realMoney + join.getTrainLesson().getPrice();
                exists = false;
            } else {
                // The row's own join object goes into selected, so its num is the same value the
                // list row holds.
                join.setNum(1);
                parent.fragment.payMoney = parent.fragment.payMoney + join.getPackagePrice();
                parent.fragment.realMoney = parent.fragment.realMoney + join.getTrainLesson().getPrice();
                parent.fragment.selected.add(join);
            }
        } else {
            parent.fragment.selected = new ArrayList<PackageJoin>();
            join.setNum(1);
            parent.fragment.payMoney = parent.fragment.payMoney + join.getPackagePrice();
            parent.fragment.realMoney = parent.fragment.realMoney + join.getTrainLesson().getPrice();
            parent.fragment.selected.add(join);
        }
        
        // A cart holding one item with count 1 shows its lesson price in both labels; otherwise
        // tvMoney shows payMoney and tvMoney2 realMoney, rounded to cents, so 12.3 shows as
        // "12.3", not "12.30".
        if (parent.fragment.selected.size() == 1 && parent.fragment.selected.get(0).getNum() == 1) {
            parent.fragment.tvMoney.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.selected.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            parent.fragment.tvMoney2.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.selected.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            // setFlags replaces all of the paint's flags with strike-through alone.
            parent.fragment.tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // count grows by one on every add, and the badge is shown again if it was hidden.
            parent.fragment.count = parent.fragment.count + 1;
            if (parent.fragment.badgeView.getVisibility() == View.GONE) {
                parent.fragment.badgeView.setVisibility(View.VISIBLE);
            }
            parent.fragment.badgeView.setBadgeCount(parent.fragment.count);
        } else {
            parent.fragment.tvMoney.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.payMoney * 100) / 100f)).toString());
            parent.fragment.tvMoney2.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.realMoney * 100) / 100f)).toString());
            parent.fragment.tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            parent.fragment.count = parent.fragment.count + 1;
            if (parent.fragment.badgeView.getVisibility() == View.GONE) {
                parent.fragment.badgeView.setVisibility(View.VISIBLE);
            }
            parent.fragment.badgeView.setBadgeCount(parent.fragment.count);
        }
    }
}
