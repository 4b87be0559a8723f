/*
 * Covers buying strengthening classes and young-programming packages. This includes the cart and
 * its Alipay order line, coupons, choosing an organisation on the payment order, and the order
 * list with its comment screen. Tests script server replies and open screens from the menu or
 * directly. They then wait, through rows or polling loops, until lists fill and dialogs appear.
 * Checks fall on the sent request lines, shown totals, toasts and the extras of started
 * activities, and paymentOrderInGuangdong gives the two organisation tests the same starting
 * order.
 */
package com.dordelix.best_learn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.course_market.PaymentOrderActivity;
import com.dordelix.best_learn.course_market.StrengthenClassActivityNew;
import com.dordelix.best_learn.course_market.ThreeGoodLittleManXxxActivity;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Strengthening classes, young programming and its orders. */
public class ClassJobsTest extends AppTest {
	static final String OK = "{\"code\":1000,\"msg\":\"ok\",\"t\":";

	/**
	 * Idles in rounds of 50, at most 400, until the list holds count rows. If that never happens
	 * it returns quietly, and the assertion that follows reports the failure.
	 */
	void rows(ListView list, int count) {
		for (int i = 0; i < 400 && list.getAdapter().getCount() < count; i++) {
			idle(50);
		}
	}

	@Test
	public void strengthenClassCartOrdersAndAlipayEndsUnpaid() throws Exception {
		login("3");
		doc("coursePackage/getReinforceCategoryList.json", OK + "{\"categories\":[]}}");
		doc("coursePackage/getReinforceLessonList.json", OK + "{\"trainLessons\":{\"dataList\":[{\"trainLesson\":{\"id\":5,"
				+ "\"name\":\"奥数\",\"price\":100},\"organizationInfo\":{\"id\":9,\"picture\":\"\"}}]}}}");
		doc("user/myInfo.json", OK + "{\"uid\":7,\"otherName\":\"JG9\",\"assignedNumber\":\"0\"}}");
		doc("ws/alipayCoursePackageOrderInfo.do", OK + "\"partner=1\"}");
		menu(2);
		StrengthenClassActivity screen = next(StrengthenClassActivity.class);
		rows(screen.contentList, 1);
		screen.contentList.getAdapter().getView(0, null, screen.contentList).findViewById(R.id.iv_add).performClick();
		// Two decimals here, while the order line below sends total_fee=100.0.
		assertEquals("100.00", screen.totalPriceText.getText().toString());
		screen.settleText.performClick();
		String line = request("alipayCoursePackageOrderInfo");
		// The & after the selection makes the check fail if more text followed 5-9-1-0.
		assertTrue(line, line.contains("total_fee=100.0") && line.contains("selection=5-9-1-0&")
				&& line.contains("inviteCode=JG9"));
		// Polls until an alert appears; with the scripted partner=1 order info, the Alipay step
		// ends on the 支付失败 message.
		for (int i = 0; i < 400 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			idle(50);
		}
		assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void youngProgrammePackageGivesACouponAndOpensThePaymentOrder() throws Exception {
		login("3");
		// The address field carries the province and the province field carries the city, as the
		// request below shows by sending province=广东省&city=深圳市.
		StarApplication.getInstance().address = "广东省";
		StarApplication.getInstance().province = "深圳市";
		String pkg = "{\"id\":21,\"name\":\"少儿编程\",\"productProperty\":{\"price\":99,\"showPrice\":199}}";
		doc("coursePackage/getCoursePackageByParam.json", OK + "{\"pageBean\":{\"dataList\":[" + pkg + "]}}}");
		doc("coursePackage/getAllById.json", OK + "{\"coursePackage\":" + pkg + "}}");
		doc("coursePackage/getCouponByPackageName.json", OK + "[{\"id\":2,\"money\":10,\"description\":\"满减\","
				+ "\"startTime\":\"2024-01-01 00:00\",\"endTime\":\"2024-12-31 00:00\",\"isGet\":0}]}");
		doc("coursePackage/getCoupon.json", "{\"code\":1000,\"msg\":\"领取成功\",\"t\":\"\"}");
		menu(6);
		ListView list = ((PullToRefreshListView) next(YoungProgrammeActivity.class).findViewById(R.id.lv_content))
				.getRefreshableView();
		assertTrue(request("getCoursePackageByParam").contains("type=2&province=广东省&city=深圳市"));
		// The one fixture package sits at position 1, so the test waits for two rows.
		rows(list, 2);
		list.getAdapter().getView(1, null, list).performClick();
		ThreeGoodLittleManXxxActivity detail = next(ThreeGoodLittleManXxxActivity.class);
		request("getAllById&id=21&type=14");
		TextView name = (TextView) detail.findViewById(R.id.tv_course_name);
		// Waits until the detail screen has filled in the course name before asking for a coupon.
		for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
			idle(50);
		}
		detail.findViewById(R.id.tv_get_onsell_card).performClick();
		request("getCouponByPackageName&name=少儿编程");
		for (int i = 0; i < 400 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			idle(50);
		}
		ListView coupons = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_content);
		// Coupon 2 is taken for course 21, and the reply's 领取成功 message shows as a toast.
		coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.tv_exchange).performClick();
		request("getCoupon&couponId=2&courseId=21");
		toastIs("领取成功");
		detail.findViewById(R.id.tv_apply).performClick();
		next(PaymentOrderActivity.class);
	}

	/** The payment order of package 21, for a signed-in parent in 广东省. */
	private PaymentOrderActivity paymentOrderInGuangdong() {
		login("3");
		StarApplication.getInstance().address = "广东省";
		Bundle extras = new Bundle();
		// The package goes in as a serializable extra parsed by Gson, with id 21 and price 99.
		extras.putSerializable("mCoursePackage", new Gson().fromJson("{\"id\":21,\"name\":\"少儿编程\","
				+ "\"productProperty\":{\"price\":99}}", CoursePackage.class));
		return start(PaymentOrderActivity.class, new Intent(app, PaymentOrderActivity.class).putExtras(extras));
	}

	@Test
	public void anOrgSearchWithoutAPageShowsTheServerMessage() throws Exception {
		PaymentOrderActivity order = paymentOrderInGuangdong();
		// The first reply lists one organisation, so the selection dialog opens with its search
		// box.
		doc("coursePackage/getOrgByParam.json", OK + "{\"dataList\":[{\"organizationId\":9,\"websiteName\":\"星星机构\"}]}}");
		order.findViewById(R.id.tv_select_org).performClick();
		Dialog orgs = dialogWith(R.id.imv_search);
		// The reply to the search has a message but no page, and that message becomes the toast.
		doc("coursePackage/getOrgByParam.json", "{\"code\":1000,\"msg\":\"没有找到机构\"}");
		((EditText) orgs.findViewById(R.id.et_search)).setText("琴行");
		orgs.findViewById(R.id.imv_search).performClick();
		assertTrue(request("searchParam=").contains("packageId=21&province=广东省&searchParam=琴行"));
		toastIs("没有找到机构");
	}

	@Test
	public void aFailedOrgLookupSaysSoAndKeepsTheOrder() throws Exception {
		PaymentOrderActivity order = paymentOrderInGuangdong();
		// No reply is scripted, so the lookup fails; the order screen stays open and only shows a
		// toast.
		order.findViewById(R.id.tv_select_org).performClick();
		assertTrue(request("getOrgByParam").contains("packageId=21&province=广东省"));
		toastIs("获取数据失败");
	}

	@Test
	public void myProgrammeOrdersListedAndOneOpensItsComment() throws Exception {
		login("3");
		doc("coursePackage/getCoursePackageOrderList.json", OK + "{\"dataList\":[{\"id\":31,\"actualPaid\":99,"
				+ "\"websitename\":\"星星机构\",\"coursePackage\":{\"id\":21,\"name\":\"少儿编程\"}}]}}");
		start(YoungProgrammeActivity.class).findViewById(R.id.iv_my).performClick();
		MyYoungProgrammeOrderActivity orders = next(MyYoungProgrammeOrderActivity.class);
		assertTrue(request("getCoursePackageOrderList").contains("pageNumber=1&type=2"));
		ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv_content)).getRefreshableView();
		// Position 1 holds the one order, shown with its actualPaid of 99.
		rows(list, 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("¥99", ((TextView) row.findViewById(R.id.tv_pay_money)).getText().toString());
		row.findViewById(R.id.btn_evaluation).performClick();
		GoodLearningAddCommentActivity comment = next(GoodLearningAddCommentActivity.class);
		// The comment screen gets order id 31, and the package id 21 as mLessonId.
		assertEquals(31, comment.getIntent().getIntExtra("orderId", 0));
		assertEquals(21, comment.getIntent().getIntExtra("mLessonId", 0));
	}

	@Test
	public void aClosedStrengthenClassScreenReportsNoMorePayResults() throws Exception {
		// The screen is set up and destroyed before the broadcast, so its -2 result must not bring
		// up the pay-cancel toast.
		Robolectric.buildActivity(StrengthenClassActivityNew.class).setup().destroy();
		// setPackage limits the broadcast to this app.
		app.sendBroadcast(new Intent("ACTION_PAY_COURSE").putExtra("result", -2).setPackage(app.getPackageName()));
		idle(50);
		assertNotEquals(app.getString(R.string.tip_pay_cancel), toast());
	}

	@Test
	public void strengthenSearchNeedsAKeywordAndAsksForIt() throws Exception {
		StrengthenClassActivity screen = start(StrengthenClassActivity.class);
		// Searching with an empty box only shows a toast.
		screen.findViewById(R.id.iv_search).performClick();
		assertEquals("请输入搜索内容!", toast());
		screen.searchEdit.setText(" 奥数 ");
		screen.findViewById(R.id.iv_search).performClick();
		// The spaces around " 奥数 " are dropped, and the trailing & shows that nothing follows the
		// keyword.
		assertTrue(request("getReinforceLessonList").contains("searchName=奥数&"));
	}
}
