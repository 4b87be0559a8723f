/*
 * After the user loads, builds and shows the order dialog for the activity's product and wires its
 * coupon and pay buttons. It sets shared activity fields that CouponItemClickListener,
 * PayConfirmCallback and PayResultCallback all read later.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.User;

/** Shows the order dialog once the user is loaded. */
class UserLoadCallback implements ThreeGoodLittleManXxxActivity.UserCallback {
	UserLoadCallback(ThreeGoodLittleManXxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserLoaded(User user) {
		activity.payHelper = new OrderLessonDialog(activity.context, Boolean.valueOf(true));
		activity.payHelper.setCountLayoutVisible(true);
		// Only the first property of padPayInfo is used, so that list must not be empty.
		activity.productProperty = (ProductProperty) activity.padPayInfo.getPropertties().get(0);
		activity.trainLesson.setPrice(activity.productProperty.getPrice());
		// Coins are 5% of the price, truncated toward zero: price 200 gives 10, price 199 gives 9.
		int coinDeduction = (int) (activity.productProperty.getPrice() * 0.05d);
		activity.trainLesson.setCoins(coinDeduction);
		activity.payHelper.setLesson(activity.trainLesson);
		// A star deduction is set only when the user's money is below zero, cast to int, so -3.7
		// becomes -3.
		if (user.getMoney() < 0.0f) {
			activity.payHelper.setStarDeduction((int) user.getMoney());
		}
		// Both listeners are attached before show, so the buttons work as soon as the dialog
		// appears.
		activity.payHelper.setCouponListener(new PayConfirmCallback(this));
		activity.payHelper.setPayListener(new PayResultCallback(this));
		activity.payHelper.show();
	}

	final ThreeGoodLittleManXxxActivity activity;
}
