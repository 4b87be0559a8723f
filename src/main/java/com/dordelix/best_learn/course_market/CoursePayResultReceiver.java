/*
 * Handles WeChat Pay results for the course detail screen by result code. Code 0 refreshes the
 * typed packet and shows the same coupon prize dialog as the Alipay path when the user's activity
 * holds a coupon with a nonzero id and a name. Code -1 shows the failure toast, -2 the cancel
 * toast, and any other code does nothing.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.MessageUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePayResultReceiver extends WeChatPayReceiver {
	final CourseOrgDetailActivity activity;

	CoursePayResultReceiver(CourseOrgDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPayResult(String tradeNo, int resultCode) {
		if(resultCode == 0){ //成功
			activity.lessonApi.getTypedPacket();
			if(activity.loginUser.getActivity() != null &&  activity.loginUser.getActivity().getCoupon().getId() != 0 &&  !StringUtils.isEmpty(activity.loginUser.getActivity().getCoupon().getName())){
				activity.defaultPrizeText = "恭喜您获得一张" + activity.loginUser.getActivity().getCoupon().getName();
				MessageUtils.showDialog(activity, activity.defaultPrizeText, activity.defaultNoteText);
			}
		}else if(resultCode == -1){ //失败
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_failure));
		}else if(resultCode == -2){ //用户取消
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_cancel));
		}
	}
}
