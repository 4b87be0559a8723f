/*
 * After the user has been fetched, checks whether they may enroll in the current lesson and starts
 * the matching step. The fetched user replaces activity.loginUser. Only role codes 3 and 4 pass,
 * and a role-3 user whose haveChild is 2 is sent to add a child. Otherwise a user with isEnroll
 * above zero gets the pay warning dialog; everyone else enrolls directly in a lesson priced 0, or
 * goes on to initDeviceInfo for a paid one.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;

/* 请求用户信息后检查报名条件 */
class UserInfoCallback implements ResultCallback {
	final CourseOrgDetailActivity activity;

	UserInfoCallback(CourseOrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String url, Object obj, boolean isSuccessed) {
		// A response that is not a ResponseMsg, or one with no payload, ends here without any
		// message.
		if(obj instanceof ResponseMsg){
			ResponseMsg responseMsg = (ResponseMsg) obj;
			if(responseMsg.getT() != null){
				User user = (User) responseMsg.getT();
				activity.loginUser = user;
				if (!activity.loginUser.getRolecode().equals("3") && !activity.loginUser.getRolecode().equals("4")) {
					ToastUtils.showToast(activity, "请用孩子或者家长账号报名");
				} else {
					if (activity.loginUser.getRolecode().equals("3") && activity.loginUser.getHaveChild() == 2) { //无儿童信息
						ToastUtils.showToast(activity, "暂无孩子帐号，请先添加孩子帐号");
						Intent i = new Intent(activity, AddChildInfo.class);
						activity.startActivity(i);
					} else {
						// A null trainLesson falls through to the paid branch.
						if (activity.trainLesson != null && activity.trainLesson.getPrice() == 0) { //价格为0的直接报名

							if (activity.loginUser.getIsEnroll() > 0) {

								activity.showPayWarningDialog();

							} else {

								activity.lessonApi.enrollFreeLesson(activity.trainLesson.getId());
							}
						} else {
							if (activity.loginUser.getIsEnroll() > 0) {

								activity.showPayWarningDialog();

							} else {
								activity.initDeviceInfo();
							}
						}
					}
				}
			}
		}
	}
}
