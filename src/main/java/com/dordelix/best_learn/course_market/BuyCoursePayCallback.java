/*
 * Once the user record is loaded, opens the order dialog for a course purchase. It prices the
 * activity's lesson and hands the captured lesson, coin count and four texts on to the payment
 * listener.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;

class BuyCoursePayCallback implements ThreeGoodStudySlabActiveDetailActivity.UserCallback {
	final ThreeGoodStudySlabActiveDetailActivity activity;

	private final float price;
	private final TrainLesson lesson;
	private final String fourthText;
	private final String thirdText;
	private final String secondText;
	private final String firstText;
	private final int coins;

	BuyCoursePayCallback(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity, float price,
		TrainLesson lesson, int coins, String firstText, String secondText, String thirdText, String fourthText) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
		this.price = price;
		this.lesson = lesson;
		this.coins = coins;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}

	@Override
	public void onUserLoaded(User user) {
		// 显示订课的对话框
		OrderLessonDialog orderLessonDialog = new OrderLessonDialog(activity.context);
		orderLessonDialog.setCountLayoutVisible(true);
		activity.lesson.setPrice(price);
		// The cast truncates toward zero. A price of 99.9 gives 4.995 and a grant of 4 coins, and
		// any price under 20 gives 0.
		int grow = (int) (price * 0.05); // 直接取整
		activity.lesson.setCoins(grow);
		orderLessonDialog.setLesson(activity.lesson);

		// Only a negative balance is passed to the dialog as a star deduction, again truncated by
		// the int cast.
		if (user.getMoney() < 0) {
			orderLessonDialog.setStarDeduction((int) user.getMoney());
		}
		// The listener gets this callback together with the lesson captured at construction, not
		// activity.lesson.
		orderLessonDialog.setPayListener(new PayDialogListener(this, lesson, coins, firstText, secondText, thirdText,
			fourthText));

		orderLessonDialog.show();
	}
}
