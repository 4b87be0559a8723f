/*
 * Adds one unit to a cart item from the cart popup list. It raises the item's count and updates
 * that row's count and subtotal labels. It raises the badge count on both badges and adds one
 * unit's package price and show price to the running totals. The new totals are then written to
 * the activity's price labels and to the cart dialog's price labels.
 */
package com.dordelix.best_learn.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

class PackageIncreaseClickListener implements View.OnClickListener {
	final StrengthenClassActivity.PackageListAdapter holder;
	
	PackageIncreaseClickListener(StrengthenClassActivity.PackageListAdapter holder, TextView countView, TextView sumView) {
		this.holder = holder;
		this.countView = countView;
		this.sumView = sumView;
	}

	private final TextView countView;
	private final TextView sumView;

	@Override
	public void onClick(View view) {
		// The tag holds the row position in holder.items.
		int currentPosition = (int) view.getTag();

		this.countView.setText(new StringBuilder(String.valueOf(holder.items.get(currentPosition).getNum() + 1)).toString());
		float price = holder.items.get(currentPosition).getTrainLesson().getPrice();
		// Example: count 2 and price 9.99 give Math.round(3 × 100 × 9.99) = 2997, shown as 29.97.
		this.sumView.setText(new StringBuilder(String.valueOf(Math.round((holder.items.get(currentPosition).getNum() + 1) * 100
				* price) / 100.0f)).toString());
		//数量
		holder.items.get(currentPosition).setNum(holder.items.get(currentPosition).getNum() + 1);
		//气泡
		holder.activity.dialogBadge.setBadgeCount(holder.activity.badgeCount + 1);
		// Both badges get the raised value before badgeCount itself is raised just below, so the
		// three stay equal.
		holder.activity.buyBadge.setBadgeCount(holder.activity.badgeCount + 1);
		//气泡数量
		holder.activity.badgeCount = holder.activity.badgeCount + 1;
		// The totals add the package price, while the row subtotal above uses the lesson price.
		holder.activity.totalAmount = holder.activity.totalAmount + holder.items.get(currentPosition).getPackagePrice();
		holder.activity.totalShowPrice = holder.activity.totalShowPrice
				+ holder.items.get(currentPosition).getTrainLesson()
				.getShowPrice();
		holder.activity.totalPriceText.setText(new StringBuilder(
				String.valueOf(Math.round(holder.activity.totalAmount * 100) / 100.0f)).toString());
		holder.activity.originalPriceText.setText(new StringBuilder(
				String.valueOf(Math.round(holder.activity.totalShowPrice * 100) / 100.0f)).toString());
		holder.activity.originalPriceText.getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		// 购物车
		holder.activity.dialogTotalPrice.setText(new StringBuilder(String
				.valueOf(Math.round(holder.activity.totalAmount * 100) / 100.0f)).toString());
		holder.activity.dialogOriginalPrice.setText(new StringBuilder(String
				.valueOf(Math.round(holder.activity.totalShowPrice * 100) / 100.0f)).toString());
		holder.activity.dialogOriginalPrice.getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		
	}
}
