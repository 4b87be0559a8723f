/*
 * Builds and shows the order dialog once user data has arrived, reusing the activity's orderDialog
 * when one exists. It hides the count layout and shows the pay message only when the logged-in
 * user's activity has a non-empty one. It then sets the lesson and hands confirmation to
 * PayDialogConfirmListener, which reads lessonApi and trainLesson through this object.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.StringUtils;

/**
 * 获取用户信息后显示支付对话框
 */
class OrgPayDialogCallback implements CourseOrgDetailActivity.UserCallback {
	final CourseOrgDetailActivity activity;

	OrgPayDialogCallback(CourseOrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserLoaded(User u) {

		if (activity.orderDialog == null) {
			activity.orderDialog = new OrderLessonDialog(activity.context);
		}
		activity.orderDialog.setCountLayoutVisible(false);
		if (activity.loginUser.getActivity() != null) {
			
			if (!StringUtils.isEmpty(activity.loginUser.getActivity().getPayMsg())) {
				activity.orderDialog.showActive(true, activity.loginUser.getActivity().getPayMsg());
			} else {
				activity.orderDialog.showActive(false, "");
			}
		} else {
			activity.orderDialog.showActive(false, "");
		}
		activity.orderDialog.setLesson(activity.trainLesson);
		// A star deduction is set only when money is below zero; the int cast truncates, so -3.7
		// becomes -3.
		if (u.getMoney() < 0) {
			activity.orderDialog.setStarDeduction((int) u.getMoney());
		}
		activity.orderDialog.setPayListener(new PayDialogConfirmListener(this));
		activity.orderDialog.show();
	}
}
