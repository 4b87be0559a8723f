package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;

import com.dordelix.best_learn.pojo.PackageJoin;

/**
 * 包裹添加监听器
 */
class PackageAddListener implements View.OnClickListener {
    final ThreeGoodPackageFragment2.PackageListAdapter parent;

    PackageAddListener(ThreeGoodPackageFragment2.PackageListAdapter parent) {
        this.parent = parent;
    }

    /**
     * Adds one unit of the tapped package, merging it into an existing selection that has the same
     * lesson id.
     */
    @Override
    public void onClick(View v) {
        parent.fragment.includeView.setVisibility(View.VISIBLE);
        int pos = (Integer) v.getTag();
        PackageJoin join = parent.packages.get(pos);
        int lid = join.getTrainLesson().getId();
        Boolean exists = false;
        
        if (parent.fragment.selectedJoins != null) {
            int existingPos = -1;
            // If several entries share the lesson id, the loop keeps the last match.
            for (int i = 0; i < parent.fragment.selectedJoins.size(); i++) {
                if (parent.fragment.selectedJoins.get(i).getTrainLesson().getId() == lid) {
                    exists = true;
                    existingPos = i;
                }
            }
            
            // A merge increments the stored entry's num, not the tapped join's, while both totals
            // grow by the tapped join's prices.
            if (exists) {
                parent.fragment.selectedJoins.get(existingPos).setNum(parent.fragment.selectedJoins.get(existingPos).getNum() + 1);
                parent.fragment.totalPrice = parent.fragment.totalPrice + join.getPackagePrice();
                parent.fragment.originalTotalPrice = parent.fragment.originalTotalPrice + join.getTrainLesson().getPrice();
                exists = false;
            } else {
                // A new entry starts at num 1, and the join object itself is added to the list.
                join.setNum(1);
                parent.fragment.totalPrice = parent.fragment.totalPrice + join.getPackagePrice();
                parent.fragment.originalTotalPrice = parent.fragment.originalTotalPrice + join.getTrainLesson().getPrice();
                parent.fragment.selectedJoins.add(join);
            }
        } else {
            join.setNum(1);
            parent.fragment.totalPrice = parent.fragment.totalPrice + join.getPackagePrice();
            parent.fragment.originalTotalPrice = parent.fragment.originalTotalPrice + join.getTrainLesson().getPrice();
            parent.fragment.selectedJoins.add(join);
        }
        
        // With one entry holding one unit, both fields show that lesson's list price; otherwise
        // they show the accumulated totals.
        if (parent.fragment.selectedJoins.size() == 1 && parent.fragment.selectedJoins.get(0).getNum() == 1) {
            parent.fragment.payMoneyText.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.selectedJoins.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            parent.fragment.originalPriceText.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.selectedJoins.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            parent.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // buyCount grows by one on every add, and the badge is shown again if it was hidden.
            parent.fragment.buyCount = parent.fragment.buyCount + 1;
            if (parent.fragment.buyBadge.getVisibility() == View.GONE) {
                parent.fragment.buyBadge.setVisibility(View.VISIBLE);
            }
            parent.fragment.buyBadge.setBadgeCount(parent.fragment.buyCount);
        } else {
            parent.fragment.payMoneyText.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.totalPrice * 100) / 100f)).toString());
            parent.fragment.originalPriceText.setText(new StringBuilder(String.valueOf(Math.round(parent.fragment.originalTotalPrice * 100) / 100f)).toString());
            parent.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            parent.fragment.buyCount = parent.fragment.buyCount + 1;
            if (parent.fragment.buyBadge.getVisibility() == View.GONE) {
                parent.fragment.buyBadge.setVisibility(View.VISIBLE);
            }
            parent.fragment.buyBadge.setBadgeCount(parent.fragment.buyCount);
        }
    }
}
