/*
 * Once the user is loaded, builds and shows the order dialog for the selected packages. It prices
 * the order and sets the user's organizations, plus a star deduction when the balance is negative.
 * It wires the pay and organization listeners, which reach the activity through this handler's
 * parent field.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;

class UserLoadedHandler implements StrengthenClassActivity.UserListener {
	final StrengthenClassActivity parent;
	
	UserLoadedHandler(StrengthenClassActivity activity, String lessonId) {
		this.parent = activity;
		this.lessonId = lessonId;
	}

	@Override
	public void onUserLoaded(User user) {
		OrderLessonDialog dialog = new OrderLessonDialog(parent);
		int packageCount = 0;
		for (int index = 0; index < parent.selectedPackages.size(); index++) {
			if (parent.selectedPackages.get(index).getNum() >= 1) {
				packageCount += parent.selectedPackages.get(index).getNum();
			}
		}
		// A single unit in the cart uses that lesson's own price; otherwise the running total is
		// used.
		float totalAmount = packageCount == 1 ? parent.selectedPackages.get(0).getTrainLesson().getPrice() : parent.totalAmount;
		
		dialog.setOrganizations(user.getOrgs());

		dialog.setCountLayoutVisible(false);
		parent.trainLesson.setPrice(totalAmount);
		// Coins are 5% of the price, cut off to an int; example: 99.0 gives 4.95, stored as 4.
		parent.trainLesson.setCoins((int) (totalAmount * 0.05));// 计算购买算法金币
		dialog.setLesson(parent.trainLesson);

		// A deduction is set only for a negative balance, passed as that balance cut off to an
		// int.
		if (user.getMoney() < 0.0f) {
			dialog.setStarDeduction((int) user.getMoney());
		}
		dialog.setPayListener(new PaymentConfirmListener(this, lessonId));
		dialog.setOrgSelectListener(new OrganizationPickListener(this));

		dialog.show();
	}

	private final String lessonId;
}
