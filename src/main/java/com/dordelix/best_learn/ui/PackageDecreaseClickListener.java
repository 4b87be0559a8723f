/*
 * Removes one unit of a cart item from the cart popup list. It lowers the item's count and the
 * shared badge count, then sums the units still in the cart to choose how to redraw. More than one
 * unit shows the reduced running totals, exactly one shows the remaining item's own prices, and
 * none zeroes every total and label, hides both badges and the bottom bar, and closes the detail
 * popup. The two TextViews are the count and subtotal labels of the row being changed.
 */
package com.dordelix.best_learn.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

class PackageDecreaseClickListener implements View.OnClickListener {
	final StrengthenClassActivity.PackageListAdapter holder;
	
	PackageDecreaseClickListener(StrengthenClassActivity.PackageListAdapter holder,
								 TextView dialogOrderPackageContent, TextView dialogOrderPackageSum) {
		this.holder = holder;
		this.countView = dialogOrderPackageContent;
		this.sumView = dialogOrderPackageSum;
	}

	private final TextView countView;
	private final TextView sumView;

	@Override
	public void onClick(View view) {
		// The tag holds the row position in holder.items.
		int currentPosition = (int) view.getTag();
		//回退价
		float currentTotalAmount = holder.items.get(currentPosition).getPackagePrice();
		float currentTotalShowPrice = holder.items.get(currentPosition).getTrainLesson().getShowPrice();

		this.countView.setText(new StringBuilder(String.valueOf(holder.items.get(currentPosition).getNum() - 1)).toString());
		// The subtotal is (count - 1) × lesson price, rounded to cents; example: count 3 and price
		// 10.5 show 21.0.
		this.sumView.setText(new StringBuilder(String.valueOf((Math.round((holder.items.get(currentPosition).getNum() - 1)
				* (holder.items.get(currentPosition).getTrainLesson().getPrice()) * 100)) / 100.0f)).toString());
		//设置购买数量
		holder.items.get(currentPosition).setNum(holder.items.get(currentPosition).getNum() - 1);
		//购物气泡
		holder.activity.dialogBadge.setBadgeCount(holder.activity.badgeCount - 1);
		holder.activity.buyBadge.setBadgeCount(holder.activity.badgeCount - 1);
		// The badges were already set to the lowered value, so badgeCount is lowered last to match
		// them.
		holder.activity.badgeCount = holder.activity.badgeCount - 1;
		//已经加到购买的item,item
		int currentPackageNumber = 0;
		// Counts units, not items; items whose count is zero or less add nothing.
		for (int i = 0; i < holder.items.size(); i++) {
			if (holder.items.get(i).getNum() >= 1) {
				currentPackageNumber += holder.items.get(i).getNum();
			}
		}
		// An item that reaches zero is removed and the adapter notified, so the rows after it move
		// up one position.
		if (currentPackageNumber > 1) {
			//弹框，详情item,item
			if (holder.items.get(currentPosition).getNum() <= 0) {
				holder.items.remove(currentPosition);
				holder.notifyDataSetChanged();
			}
			holder.activity.totalAmount = holder.activity.totalAmount - currentTotalAmount;
			holder.activity.totalShowPrice = holder.activity.totalShowPrice
					- currentTotalShowPrice;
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
		} else if(currentPackageNumber == 1){
			//弹框，详情item,item
			if (holder.items.get(currentPosition).getNum() <= 0) {
				holder.items.remove(currentPosition);
				holder.notifyDataSetChanged();
			}
			holder.activity.totalAmount = holder.activity.totalAmount - currentTotalAmount;
			holder.activity.totalShowPrice = holder.activity.totalShowPrice
					- currentTotalShowPrice;
			// With one unit left, both label pairs show the lesson prices of the item at index 0
			// instead of the running totals.
			holder.activity.totalPriceText.setText(new StringBuilder(
					String.valueOf(Math.round(holder.items.get(0).getTrainLesson().getPrice() * 100) / 100.0f)).toString());
			holder.activity.originalPriceText.setText(new StringBuilder(
					String.valueOf(Math.round(holder.items.get(0).getTrainLesson().getShowPrice() * 100) / 100.0f)).toString());
			holder.activity.originalPriceText.getPaint()
					.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			// 购物车
			holder.activity.dialogTotalPrice.setText(new StringBuilder(String
					.valueOf(Math.round(holder.items.get(0).getTrainLesson().getPrice() * 100) / 100.0f)).toString());
			holder.activity.dialogOriginalPrice.setText(new StringBuilder(String
					.valueOf(Math.round(holder.items.get(0).getTrainLesson().getShowPrice() * 100) / 100.0f)).toString());
			holder.activity.dialogOriginalPrice.getPaint()
					.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		}else {
			// With no units left the totals are set to exactly zero instead of being lowered by
			// subtraction.
			holder.activity.totalAmount = 0.00f;
			holder.activity.totalShowPrice = 0.00f;
			//气泡为空，设置购买数量
			holder.activity.badgeCount = 0;
			this.countView.setText("0");
			this.sumView.setText("0.00");
			holder.activity.totalPriceText.setText("0.00");
			holder.activity.originalPriceText.setText("0.00");
			holder.activity.originalPriceText.getPaint()
					.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			//详情item,item
			holder.activity.dialogTotalPrice.setText("0.00");
			holder.activity.dialogOriginalPrice.setText("0.00");
			holder.activity.dialogOriginalPrice.getPaint()
					.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			holder.activity.dialogBadge.setBadgeCount(holder.activity.badgeCount);//气泡
			holder.activity.buyBadge.setBadgeCount(holder.activity.badgeCount);//气泡
			holder.activity.dialogBadge.setVisibility(View.GONE);//气泡
			holder.activity.buyBadge.setVisibility(View.GONE);//气泡
			holder.activity.bottomBar.setVisibility(View.GONE);//底部
			// The last item is dropped and the popup closed, since nothing is left to show.
			holder.items.remove(currentPosition);//item
			holder.activity.detailPopup.dismiss();//关闭
		}
	}
}
