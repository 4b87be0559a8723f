/*
 * Runs once the user info has loaded, filling and showing the order dialog for one course package.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.User;

class PayDialogLauncher implements ThreeGoodSecretPackageChooseActivity.UserCallback {

	final CoursePackageFragment fragment;
	private final CoursePackage coursePackage;

	PayDialogLauncher(CoursePackageFragment fragment, CoursePackage comboData) {
		this.fragment = fragment;
		this.coursePackage = comboData;
	}

	@Override
	public void onUserLoaded(User user) {
		final OrderLessonDialog buyLessonDialog = new OrderLessonDialog(fragment.context);

		buyLessonDialog.setCountLayoutVisible(false);
		// Price is the part still to be paid; for example package 300 with class card 100 gives
		// 200.
		fragment.trainLesson.setPrice(coursePackage.getPricePackage() - coursePackage.getClassCardPrice());
		fragment.trainLesson.setCoins(0);
		buyLessonDialog.setLesson(fragment.trainLesson);

		// A star deduction is set only when the user's money is below zero, truncated toward zero,
		// so -12.7 becomes -12.
		if (user.getMoney() < 0) {
			buyLessonDialog.setStarDeduction((int) (user.getMoney()));
		}

		// Payment and organization choices from the dialog go to their own listeners.
		buyLessonDialog.setPayListener(new CoursePayListener(this, coursePackage));
		buyLessonDialog.setOrgSelectListener(new OrganizationJoinCallback(this));
		buyLessonDialog.show();
	}
}
