/*
 * Adds one unit of a package to the cart kept on StrengthenClassActivity when a row's add button
 * is tapped. The row comes from the view's tag. A package already in selectedPackages, matched by
 * lesson id, has its count raised; a new one is added with count 1. Both running totals then grow,
 * and the price labels and cart badge are refreshed.
 */
package com.dordelix.best_learn.ui;

import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import com.dordelix.best_learn.pojo.PackageJoin;

class PackageAddClickListener implements View.OnClickListener {
	final StrengthenClassActivity.PackageViewHolder holder;
	
	PackageAddClickListener(StrengthenClassActivity.PackageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.activity.bottomBar.setVisibility(View.VISIBLE);
		// The button's tag must hold its row position as an Integer that indexes holder.joins.
		int currentPosition = (int) view.getTag();
		PackageJoin packageJoin = holder.joins.get(currentPosition);
		int packageId = packageJoin.getTrainLesson().getId();
		Boolean sameElement = false;
		if (holder.activity.selectedPackages != null) {
			int sameItemIndex = -1;
			// The whole list is scanned, so if an id appeared more than once the last match would
			// be the one counted.
			for (int i = 0; i < holder.activity.selectedPackages.size(); i++) {
				int selectedPackageId = holder.activity.selectedPackages.get(i)
						.getTrainLesson().getId();
				// 已经添加过的课程包，和刚点击的课程包id相同
				if (selectedPackageId == packageId) {
					sameElement = true;
					sameItemIndex = i;
				}
			}
			if (sameElement) {// 购买的课程元素有相同元素
				// 修改数量
				holder.activity.selectedPackages.get(sameItemIndex).setNum(holder.activity.selectedPackages.get(sameItemIndex).getNum() + 1);
				// totalAmount adds the package price while totalShowPrice adds the lesson's show
				// price, so the two sums come from different objects.
				holder.activity.totalAmount = holder.activity.totalAmount + packageJoin.getPackagePrice();
				holder.activity.totalShowPrice = holder.activity.totalShowPrice
						+ packageJoin.getTrainLesson().getShowPrice();
				sameElement = false;

			} else {// 不重复的元素,修改数量
				// The row's own PackageJoin object goes into the cart, so setNum here changes that
				// object.
				packageJoin.setNum(1);
				holder.activity.totalAmount = holder.activity.totalAmount + packageJoin.getPackagePrice();
				holder.activity.totalShowPrice = holder.activity.totalShowPrice
						+ packageJoin.getTrainLesson().getShowPrice();
				holder.activity.selectedPackages.add(packageJoin);
			}
		} else {// 购买的元素为空,修改数量
			// The cart list is created on the first add while it is still null.
			holder.activity.selectedPackages = new ArrayList<PackageJoin>();
			packageJoin.setNum(1);
			holder.activity.totalAmount = holder.activity.totalAmount + packageJoin.getPackagePrice();
			holder.activity.totalShowPrice = holder.activity.totalShowPrice
					+ packageJoin.getTrainLesson().getShowPrice();
			holder.activity.selectedPackages.add(packageJoin);

		}
		
		// 判断首次可以购买单节课时，弹框详情item,item+底部footer
		if (holder.activity.selectedPackages.size() == 1
				&& holder.activity.selectedPackages.get(0).getNum() == 1) {//之前没有任何详情下单，第一次下单
			// 弹框
			holder.activity.totalPriceText.setText(new StringBuilder(
					String.valueOf(Math.round(holder.activity.selectedPackages.get(0)
							.getTrainLesson().getPrice() * 100) / 100.0f)).toString());
			holder.activity.originalPriceText
					.setText(new StringBuilder(String.valueOf(Math
							.round(holder.activity.selectedPackages.get(0)
									.getTrainLesson().getShowPrice() * 100) / 100.0f)).toString());
			// setFlags replaces all paint flags with strike-through alone.
			holder.activity.originalPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

			// badgeCount counts units, not distinct packages, so it rises on every add.
			holder.activity.badgeCount = holder.activity.badgeCount + 1;
			if (holder.activity.buyBadge.getVisibility() == View.GONE) {
				holder.activity.buyBadge.setVisibility(View.VISIBLE);
			}
			holder.activity.buyBadge
					.setBadgeCount(holder.activity.badgeCount);
		} else {
			// 弹框详情item,item
			holder.activity.totalPriceText
					.setText(new StringBuilder(String.valueOf(
									Math.round(holder.activity.totalAmount * 100) / 100.0f))
							.toString());
			holder.activity.originalPriceText.setText(new StringBuilder(
							String.valueOf(Math.round(holder.activity.totalShowPrice * 100) / 100.0f))
							.toString());
			holder.activity.originalPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

			// 气泡
			holder.activity.badgeCount = holder.activity.badgeCount + 1;
			if (holder.activity.buyBadge.getVisibility() == View.GONE) {
				holder.activity.buyBadge.setVisibility(View.VISIBLE);
			}
			holder.activity.buyBadge
					.setBadgeCount(holder.activity.badgeCount);
		}
	}
}
