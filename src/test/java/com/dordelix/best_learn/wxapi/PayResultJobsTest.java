/*
 * Robolectric tests for how a WeChat pay response that reaches WXPayEntryActivity gets passed on
 * to a PaymentOrderActivity that is waiting for it. A cancel (errCode -2) shows the cancel toast
 * on that screen. Nothing shows once that screen has been destroyed. A response of another type
 * broadcasts nothing, while a pay response is broadcast as ACTION_PAY_COURSE. Each test builds the
 * response itself and calls onResp directly on the entry activity.
 */
package com.dordelix.best_learn.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.course_market.PaymentOrderActivity;
import com.dordelix.best_learn.pojo.CoursePackage;

/** The WeChat callback screen hands the pay result to the screen that waits for it. */
public class PayResultJobsTest extends AppTest {

	/**
	 * Builds a pay response of type 5 with the given errCode, so each test picks the outcome, such
	 * as -2 for a cancel.
	 */
	static BaseResp payResult(int errCode) {
		BaseResp resp = new BaseResp() {
			@Override
			public int getType() {
				return 5;
			}
		};
		resp.errCode = errCode;
		return resp;
	}

	@Test
	public void cancelledWeChatPaymentReachesThePaymentOrder() throws Exception {
		login("3");
		Bundle extras = new Bundle();
		// The order screen gets a course package under the extra key mCoursePackage, parsed by
		// Gson from JSON with id 21 and price 100.
		extras.putSerializable("mCoursePackage", new Gson().fromJson("{\"id\":21,\"name\":\"少儿编程\","
				+ "\"productProperty\":{\"price\":100}}", CoursePackage.class));
		start(PaymentOrderActivity.class, new Intent(app, PaymentOrderActivity.class).putExtras(extras));
		WXPayEntryActivity entry = start(WXPayEntryActivity.class);
		// The entry screen is already finishing right after it starts, yet onResp is still called
		// on it afterwards.
		assertTrue(entry.isFinishing());
		entry.onResp(payResult(-2));
		toastIs("支付已取消");
	}

	@Test
	public void aClosedPaymentOrderReportsNoMorePayResults() throws Exception {
		login("3");
		Bundle extras = new Bundle();
		extras.putSerializable("mCoursePackage", new Gson().fromJson("{\"id\":21,\"name\":\"少儿编程\","
				+ "\"productProperty\":{\"price\":100}}", CoursePackage.class));
		// The order screen is set up and destroyed at once, so nothing is waiting when the cancel
		// comes.
		Robolectric.buildActivity(PaymentOrderActivity.class, new Intent(app, PaymentOrderActivity.class).putExtras(extras))
				.setup().destroy();
		start(WXPayEntryActivity.class).onResp(payResult(-2));
		idle(50);
		assertNotEquals("支付已取消", toast());
	}

	@Test
	public void otherWeChatResponsesAreNoPayResults() throws Exception {
		// A response of type 1 stands for any response that is not a pay response.
		BaseResp other = new BaseResp() {
			@Override
			public int getType() {
				return 1;
			}
		};
		WXPayEntryActivity entry = start(WXPayEntryActivity.class);
		entry.onResp(other);
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
		entry.onResp(payResult(-2));
		// The other response leaves no broadcast, so the pay response sent next is the first one
		// recorded.
		assertEquals("ACTION_PAY_COURSE", shadowOf(app).getBroadcastIntents().get(0).getAction());
	}
}
