/*
 * Receives the outcome of an Alipay payment started from the course detail screen. Only success
 * changes anything: it asks lessonApi for the typed packet and may show a prize dialog built from
 * the logged-in user's coupon. Failure, confirming and check results are only logged with their
 * order number.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.util.MessageUtils;
import com.dordelix.best_learn.util.StringUtils;

class CoursePayCallback implements AliPayHelper.PayCallback {
	final CourseOrgDetailActivity activity;

	CoursePayCallback(CourseOrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySuccess(String orderNo) {
		Log.i(CourseOrgDetailActivity.TAG, "onPaySuccess------>>>" + orderNo);
		activity.lessonApi.getTypedPacket();
		// The prize dialog needs a logged-in user with an activity whose coupon has a nonzero id
		// and a non-empty name; a coupon with id 0 or a blank name shows nothing.
		if(activity.loginUser != null && activity.loginUser.getActivity() != null &&  activity.loginUser.getActivity().getCoupon().getId() != 0 &&  !StringUtils.isEmpty(activity.loginUser.getActivity().getCoupon().getName())){
			// The coupon name is appended to the congratulation text and kept in defaultPrizeText,
			// which is then shown together with defaultNoteText.
			activity.defaultPrizeText = "恭喜您获得一张" + activity.loginUser.getActivity().getCoupon().getName();
			MessageUtils.showDialog(activity, activity.defaultPrizeText, activity.defaultNoteText);
		}
	}

	@Override
	public void onPayFailure(String orderNo) {
		Log.i(CourseOrgDetailActivity.TAG, "onPayFailure------>>>" + orderNo);
	}

	@Override
	public void onPayConfirming(String orderNo) {
		Log.i(CourseOrgDetailActivity.TAG, "onPayConfirmimg------>>>" + orderNo);
	}

	@Override
	public void onPayCheck(String orderNo) {
		Log.i(CourseOrgDetailActivity.TAG, "onPayCheck------>>>" + orderNo);
	}
}
