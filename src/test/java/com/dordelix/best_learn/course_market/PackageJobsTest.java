/*
 * Tests for the course package screens. Each one serves answers starting with OK through doc,
 * starts or rebuilds a screen, ticks lessons or categories and confirms the dialogs that open. It
 * then checks the order request that reaches the payment endpoints and the toast shown when
 * payment does not complete. The choose helpers and payForPad hold the shared setup for the
 * choosing screen and the student pad. Lists that fill asynchronously are awaited in 50 ms rounds,
 * for at most 400 rounds.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.function.BiFunction;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.GiftSizeDialog;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.LoginActivity;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * Course packages, choosing lessons and paying, the payment order, the
 * student pad, star activities, my course packages.
 */
public class PackageJobsTest extends AppTest {
	/**
	 * Opening of a success answer: code 1000 and then the t value. Callers append the t value and
	 * one closing brace.
	 */
	static final String OK = "{\"code\":1000,\"msg\":\"ok\",\"t\":";

	/**
	 * Builds the pojos passed as Intent extras from JSON with Gson.
	 */
	static <T> T model(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}

	/**
	 * Ticks cb_check in a row view that the adapter builds fresh, with no convertView, rather than
	 * in a row already on screen.
	 */
	static void check(ListView list, int position) {
		((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.cb_check)).setChecked(true);
	}

	/**
	 * An empty group, with limit 0, no lessons and no categories.
	 */
	static final String NONE = "{\"limit\":0,\"lessons\":[],\"productCategorys\":[]}";

	/** Logs in and opens the choosing screen of package 3 with these goodResult and sForeword groups; the rest are empty. */
	ThreeGoodCourseChooseActivity choose(String goodResult, String sForeword) throws Exception {
		return choose(goodResult, sForeword, NONE);
	}

	/** The same with this nForeword group too. */
	ThreeGoodCourseChooseActivity choose(String goodResult, String sForeword, String nForeword) throws Exception {
		login("3");
		// goodHabit and goodAttainment are always served empty. Only goodResult, sForeword and
		// nForeword vary between tests.
		doc("coursePackage/getTrainLessonByPackageId.json", OK + "{\"goodResult\":" + goodResult + ",\"goodHabit\":" + NONE
				+ ",\"goodAttainment\":" + NONE + ",\"sForeword\":" + sForeword + ",\"nForeword\":" + nForeword + "}}");
		doc("user/myInfo.json", OK + "{\"uid\":7}}");
		doc("ws/alipayCoursePackageOrderInfo.do", OK + "\"partner=1\"}");
		// Package 3 at price 100; packageId=3 in the order requests comes from here.
		CoursePackage coursePackage = model("{\"id\":3,\"name\":\"成长套餐\",\"pricePackage\":100}", CoursePackage.class);
		return start(ThreeGoodCourseChooseActivity.class,
				new Intent(app, ThreeGoodCourseChooseActivity.class).putExtra("KEY_ARG_COURSE_PACKAGE", coursePackage));
	}

	@Test
	public void packagesListedAndRowOpensDetail() throws Exception {
		doc("coursePackage/getCoursePackageList.json", OK + "{\"dataList\":[{\"id\":3,\"name\":\"成长套餐(10课时)\","
				+ "\"pricePackage\":100,\"classCardPrice\":0,\"introduction\":\"<p>介绍</p>\"}],\"paths\":[]}}");
		ThreeGoodCourseActivity screen = start(ThreeGoodCourseActivity.class);
		// The first page is asked for with parameter=0.
		assertTrue(request("getCoursePackageList").contains("pageNumber=1&parameter=0"));
		ListView list = screen.listView;
		// The single package ends up at row 1, so the loop waits for two rows.
		for (int i = 0; i < 400 && list.getAdapter().getCount() < 2; i++) {
			idle(50);
		}
		assertEquals(2, list.getAdapter().getCount());
		list.getAdapter().getView(1, null, list).performClick();
		ThreeGoodCourseDetailActivity detail = next(ThreeGoodCourseDetailActivity.class);
		// The served name "成长套餐(10课时)" is expected to show as "成长套餐" in the detail title.
		assertEquals("成长套餐", detail.title.getText().toString());
	}

	@Test
	public void packageListRefusedByTheServerShowsTheFailure() throws Exception {
		// Code 1001 instead of 1000 stands for a refused answer, which must end in the failure
		// toast.
		doc("coursePackage/getCoursePackageList.json", "{\"code\":1001,\"msg\":\"no\"}");
		start(ThreeGoodCourseActivity.class);
		toastIs("获取数据失败");
	}

	@Test
	public void untickedCategoryLeavesTheOrderAndTheTickedOnesGo() throws Exception {
		// sForeword allows two of the three categories 15, 16 and 17.
		ThreeGoodCourseChooseActivity screen = choose(NONE, "{\"limit\":2,\"productCategorys\":[{\"id\":15,"
				+ "\"categoryName\":\"攀岩\"},{\"id\":16,\"categoryName\":\"编程\"},{\"id\":17,\"categoryName\":\"口才\"}]}");
		GridView categories = screen.sProductGrid;
		await(() -> categories.getAdapter() != null);
		CheckBox[] boxes = new CheckBox[3];
		// For each category i, the served lesson has id 25+i and category 15+i, and its
		// organisation is 22 for i=0 and 21 otherwise. That gives the pairs 25-22, 26-21 and
		// 27-21.
		for (int i = 0; i < 3; i++) {
			boxes[i] = (CheckBox) categories.getAdapter().getView(i, null, categories).findViewById(R.id.cb_check);
			if (i == 2) { // 攀岩 is unticked before 口才 is ticked
				boxes[0].setChecked(false);
			}
			// The answer is served again before each tick, so each category's dialog lists its own
			// lesson.
			doc("trainLesson/getLessonByCategory.json", OK + "[{\"id\":" + (25 + i) + ",\"oid\":" + (i == 0 ? 22 : 21)
					+ ",\"name\":\"课" + i + "\",\"cat\":{\"id\":" + (15 + i) + "}}]}");
			boxes[i].setChecked(true);
			request("categoryid=" + (15 + i));
			// The lesson dialog opens once the category's lessons arrive. Its first row is then
			// ticked and confirmed.
			await(() -> dialogWith(R.id.lv_content).isShowing());
			Dialog lessons = dialogWith(R.id.lv_content);
			check((ListView) lessons.findViewById(R.id.lv_content), 0);
			lessons.findViewById(R.id.btn_sure).performClick();
		}
		screen.findViewById(R.id.tv_apply).performClick();
		// Keeps only the selection value, up to the next &.
		String selection = request("alipayCoursePackageOrderInfo").replaceAll(".*selection=([^&]*).*", "$1");
		// 25-22 has to be gone because category 15 was unticked. The remaining two pairs may come
		// in either order.
		assertTrue(selection, selection.matches("26-21,27-21|27-21,26-21"));
	}

	@Test
	public void nCategoryAsksForPlayLessonsAndSCategoryForCateringOnes() throws Exception {
		// The same single category with limit 1 is served as both the nForeword and the sForeword
		// group.
		String categories = "{\"limit\":1,\"productCategorys\":[{\"id\":15,\"categoryName\":\"攀岩\"}]}";
		doc("trainLesson/getLessonByCategory.json", OK + "[{\"id\":25,\"name\":\"课\",\"cat\":{\"id\":15}}]}");
		ThreeGoodCourseChooseActivity screen = choose(NONE, categories, categories);
		GridView[] grids = { screen.nProductGrid, screen.sProductGrid };
		// The n grid is expected to ask with typeid=5 and title its dialog 请选择孩子的游玩. The s grid
		// asks with typeid=4 and the 餐饮 title.
		String[] asked = { "typeid=5", "typeid=4" }, tips = { "请选择孩子的游玩", "请选择孩子的餐饮" };
		for (int i = 0; i < 2; i++) {
			GridView grid = grids[i];
			String tip = tips[i];
			await(() -> grid.getAdapter() != null);
			((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.cb_check)).setChecked(true);
			request("categoryid=15&" + asked[i]);
			await(() -> tip.equals(((TextView) dialogWith(R.id.lv_content).findViewById(R.id.tv_title)).getText().toString()));
		}
	}

	@Test
	public void chosenLessonAndOrgGoToTheOrderAndEndUnpaid() throws Exception {
		doc("coursePackage/getOrgByLessonId.json", OK + "{\"dataList\":[{\"organizationInfo\":{\"id\":9,"
				+ "\"websiteName\":\"星星机构\"}}]}}");
		// One lesson, 围棋, with id 5; the org answer offers organisation 9.
		ThreeGoodCourseChooseActivity screen = choose("{\"limit\":1,\"lessons\":[{\"id\":5,\"name\":\"围棋\"}]}", NONE);
		request("getTrainLessonByPackageId&packageId=3");
		GridView lessons = screen.goodResultGrid;
		for (int i = 0; i < 400 && lessons.getAdapter() == null; i++) {
			idle(50);
		}
		((CheckBox) lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.cb_check)).setChecked(true);
		// Ticking a lesson asks which organisations offer it.
		request("getOrgByLessonId&lessonId=5");
		Dialog orgs = dialogWith(R.id.lv_content);
		// The org row is built with no parent and must show the served websiteName.
		assertEquals("星星机构", ((TextView) ((ListView) orgs.findViewById(R.id.lv_content)).getAdapter()
				.getView(0, null, null).findViewById(R.id.tv_org_name)).getText().toString());
		check((ListView) orgs.findViewById(R.id.lv_content), 0);
		orgs.findViewById(R.id.btn_sure).performClick();
		screen.findViewById(R.id.tv_apply).performClick();
		// Lesson 5 with organisation 9 becomes selection=5-9 for package 3.
		assertTrue(request("alipayCoursePackageOrderInfo").contains("packageId=3&selection=5-9"));
		// The exact toast expected once the payment step ends without paying.
		toastIs("支付失败 [6001]");
	}

	@Test
	public void untickedLessonLeavesTheOrderAndTheTickedOnesGoToIt() throws Exception {
		// Two organisations are offered: 21 in row 0 and 22 in row 1.
		doc("coursePackage/getOrgByLessonId.json", OK + "{\"dataList\":[{\"organizationInfo\":{\"id\":21}},"
				+ "{\"organizationInfo\":{\"id\":22}}]}}");
		ThreeGoodCourseChooseActivity screen = choose("{\"limit\":2,\"lessons\":[{\"id\":15,\"name\":\"攀岩\"},"
				+ "{\"id\":16,\"name\":\"编程\"},{\"id\":17,\"name\":\"口才\"}]}", NONE);
		GridView lessons = screen.goodResultGrid;
		await(() -> lessons.getAdapter() != null);
		// Ticks the lesson at row, picks the organisation at row org in the dialog and returns the
		// box so it can be unticked later.
		BiFunction<Integer, Integer, CheckBox> tick = (row, org) -> {
			CheckBox box = (CheckBox) lessons.getAdapter().getView(row, null, lessons).findViewById(R.id.cb_check);
			box.setChecked(true);
			await(() -> dialogWith(R.id.lv_content).isShowing());
			Dialog orgs = dialogWith(R.id.lv_content);
			check((ListView) orgs.findViewById(R.id.lv_content), org);
			orgs.findViewById(R.id.btn_sure).performClick();
			return box;
		};
		// Lesson 15 with organisation row 1 gives 15-22.
		CheckBox climbing = tick.apply(0, 1);
		tick.apply(1, 0);
		// Unticks 15 so the third lesson fits the limit of 2.
		climbing.setChecked(false);
		tick.apply(2, 0);
		screen.findViewById(R.id.tv_apply).performClick();
		String line = request("alipayCoursePackageOrderInfo");
		// Lessons 16 and 17 both took organisation row 0, which is 21. 15-22 must have left the
		// order.
		assertTrue(line, line.contains("16-21") && line.contains("17-21") && !line.contains("15-22"));
	}

	@Test
	public void paymentOrderWithOrganisationAndCouponEndsUnpaidOnAlipay() throws Exception {
		login("3");
		doc("coursePackage/getOrgByParam.json", OK + "{\"dataList\":[{\"organizationId\":9,\"lessonId\":3,"
				+ "\"websiteName\":\"星星机构\"}]}}");
		doc("coursePackage/payInfo.json", OK + "{\"propertties\":[{\"id\":5,\"price\":100}]}}");
		// A coupon of 10 off, usable from 50 up; sendId 6 is what is sent as couponId.
		doc("coursePackage/userCoupon.json", OK + "[{\"sendId\":6,\"money\":10,\"limitMoney\":50,\"description\":\"满50减10\"}]}");
		doc("ws/alipayCoursePackageOrderInfo.do", OK + "\"partner=1\"}");
		Bundle extras = new Bundle();
		extras.putSerializable("mCoursePackage", model("{\"id\":21,\"name\":\"少儿编程\",\"productProperty\":{\"price\":100}}",
				CoursePackage.class));
		extras.putSerializable("mCourseId", 21);
		PaymentOrderActivity screen = start(PaymentOrderActivity.class,
				new Intent(app, PaymentOrderActivity.class).putExtras(extras));
		// Submitting before an organisation is picked must be refused with the 请选择推荐机构 toast.
		screen.findViewById(R.id.tv_sure).performClick();
		toastIs("请选择推荐机构");
		screen.orgSelectText.performClick();
		Dialog orgs = dialogWith(R.id.lv_org);
		((ListView) orgs.findViewById(R.id.lv_org)).performItemClick(null, 0, 0);
		orgs.findViewById(R.id.tv_confrim).performClick();
		// Picking organisation 9 asks for the price info of course 21 from that organisation.
		request("payInfo&id=21&oid=9");
		// Waits up to 20 s for the served price 100 to show as ¥100.0.
		for (int i = 0; i < 400 && !"¥100.0".equals(((TextView) screen.findViewById(R.id.tv_real_pay)).getText().toString()); i++) {
			idle(50);
		}
		screen.couponSelectText.performClick();
		Dialog coupons = dialogWith(R.id.lv_content);
		((ListView) coupons.findViewById(R.id.lv_content)).performItemClick(null, 0, 0);
		coupons.findViewById(R.id.tv_sure).performClick();
		// 100 minus the 10 coupon gives ¥90.0.
		assertEquals("¥90.0", ((TextView) screen.findViewById(R.id.tv_real_pay)).getText().toString());
		screen.findViewById(R.id.rb_alipay).performClick();
		screen.findViewById(R.id.tv_sure).performClick();
		String line = request("alipayCoursePackageOrderInfo");
		// total_fee is the discounted 90.0. In the selection, 3 and 9 are the chosen row's lesson
		// and organisation and 21 is the course id. propertyId=5 is the served property.
		assertTrue(line, line.contains("total_fee=90.0") && line.contains("selection=3-9-1-21")
				&& line.contains("couponId=6") && line.contains("propertyId=5"));
		toastIs("支付失败");
	}

	/** Opens the student pad from an Intent, confirms the remark and pays with the chosen radio button. */
	void payForPad(int radio) throws Exception {
		login("3");
		doc("pad/getPadList.json", "{\"id\":22,\"name\":\"学习平板\",\"introduction\":\"<p>平板</p>\"}");
		doc("coursePackage/payInfo.json", OK + "{\"propertties\":[{\"id\":5,\"price\":1999}]}}");
		doc("user/myInfo.json", OK + "{\"uid\":7}}");
		ThreeGoodStudySlabActivitybak screen = start(ThreeGoodStudySlabActivitybak.class);
		// Waits up to 20 s for the screen to hold its loaded package before applying.
		for (int i = 0; i < 400 && screen.coursePackage == null; i++) {
			idle(50);
		}
		screen.applyText.performClick();
		// The info dialog is the one holding the invite code field.
		Dialog info = dialogWith(R.id.et_invite_code);
		((EditText) info.findViewById(R.id.et_remark)).setText("尽快发货");
		((EditText) info.findViewById(R.id.et_invite_code)).setText("K8");
		info.findViewById(R.id.btn_sure).performClick();
		Dialog pay = dialogWith(R.id.btn_pay);
		// The pay dialog must not offer the + box.
		assertFalse("+ box shown", pay.findViewById(R.id.iv_add).isShown());
		((RadioButton) pay.findViewById(radio)).setChecked(true);
		pay.findViewById(R.id.btn_pay).performClick();
	}

	@Test
	public void studentPadOrderGoesToWeChatWhichIsMissing() throws Exception {
		// appId and prepayId are the fields this answer hands to the WeChat step.
		doc("ws/packageToPay.do", OK + "{\"appId\":\"wx1\",\"prepayId\":\"p1\"}}");
		payForPad(R.id.rb_wechat);
		String line = request("packageToPay");
		// payFee=199900 is the price 1999 times 100. count=1 and payType=1 go along with the
		// remark and property.
		assertTrue(line, line.contains("packageId=22&") && line.contains("coins=0&payFee=199900&")
				&& line.contains("&count=1&remark=尽快发货&propertyId=5&payType=1"));
		// No WeChat client is installed under the test, so the app shows the install toast
		// instead.
		toastIs("请先安装微信客户端");
	}

	@Test
	public void studentPadAlipayOrderGoesToAlipayAndStaysUnpaid() throws Exception {
		doc("ws/alipayCoursePackageOrderInfo.do", OK + "\"partner=1\"}");
		payForPad(R.id.rb_alipay);
		String line = request("alipayCoursePackageOrderInfo");
		// The invite code K8 entered in the info dialog goes with the Alipay order.
		assertTrue(line, line.contains("subject=学习平板&") && line.contains("total_fee=1999.0&coins=0&packageId=22&")
				&& line.contains("inviteCode=K8&"));
		idle(500);
		// After a 500 ms idle, the Alipay path must not have gone on to the WeChat request.
		assertEquals(0, requests("packageToPay"));
		// getNextStartedActivity returning null shows that no screen was started.
		assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void starActivityPackagesListedAndRowOpensDetail() throws Exception {
		doc("coursePackage/getCoursePackageList.json", OK + "{\"dataList\":[{\"id\":3,\"name\":\"星级套餐\","
				+ "\"pricePackage\":100,\"classCardPrice\":0}],\"paths\":[]}}");
		StarActivityActivity screen = start(StarActivityActivity.class);
		// The single package ends up at row 1, so the loop waits for two rows.
		for (int i = 0; i < 400 && screen.listView.getAdapter().getCount() < 2; i++) {
			idle(50);
		}
		View row = screen.listView.getAdapter().getView(1, null, screen.listView);
		// Built from pricePackage 100 and a served package with no lessons, hence 共0门课.
		assertEquals("套餐价100.0元共0门课", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
		row.performClick();
		assertEquals("星级套餐", next(ThreeGoodCourseDetailActivity.class).title.getText().toString());
	}

	@Test
	public void packageDetailByIdAsksForThatPackage() throws Exception {
		doc("trainLesson/getCoursePackage.json", OK + "{\"id\":3,\"name\":\"星级套餐\",\"pricePackage\":100}}");
		ThreeGoodCourseDetailActivity detail = start(ThreeGoodCourseDetailActivity.class,
				new Intent(app, ThreeGoodCourseDetailActivity.class).putExtra("KEY_ARG_COURSE_PACKAGE_ID", 3));
		// The by-id detail asks for package 3 with num=1.
		assertTrue(request("action=getCoursePackage").contains("num=1&id=3"));
		await(() -> "星级套餐".equals(detail.title.getText().toString()));
	}

	@Test
	public void myCoursePackagesListedAndRowAsksItsLessons() throws Exception {
		login("3");
		doc("coursePackage/getPackageCourseListByuser.json", OK + "{\"dataList\":[{\"id\":3,\"orderId\":9,"
				+ "\"name\":\"成长套餐\",\"buyAmount\":\"2\",\"userRelation\":{\"state\":0}}]}}");
		ThreeGoodMyCourseActivity screen = start(ThreeGoodMyCourseActivity.class);
		for (int i = 0; i < 400 && screen.listView.getAdapter().getCount() < 2; i++) {
			idle(50);
		}
		View row = screen.listView.getAdapter().getView(1, null, screen.listView);
		// buyAmount "2" is appended as x2, and userRelation state 0 is expected to show as 已付款.
		assertEquals("成长套餐x2", ((TextView) row.findViewById(R.id.tv_combo_name)).getText().toString());
		assertEquals("已付款", ((TextView) row.findViewById(R.id.tv_combo_status)).getText().toString());
		row.performClick();
		next(ThreeGoodPackageCourseDetailActivity.class);
		// The row's package id 3 and order id 9 go into the lesson request.
		request("getPackageCourseInfo&packageId=3&orderId=9");
	}

	@Test
	public void finishedPackagesReloadedAfterACommentAreListedOnce() throws Exception {
		login("3");
		doc("coursePackage/waitComment.json", OK + "{\"dataList\":[]}}");
		doc("coursePackage/haveFinish.json", OK + "{\"dataList\":[{\"id\":3,\"name\":\"成长套餐\",\"typeName\":\"套餐\",\"payState\":2}]}}");
		ThreeGoodMyCourseClassifyActivity screen = start(ThreeGoodMyCourseClassifyActivity.class);
		// Tab 1 is the finished-packages fragment.
		CoursePackageFragment finished = (CoursePackageFragment) screen.fragments.get(1);
		await(() -> finished.finishedList.size() == 1);
		doc("coursePackage/haveFinish.json", OK + "{\"dataList\":[{\"id\":3,\"name\":\"成长套餐(已点评)\",\"typeName\":\"套餐\",\"payState\":2}]}}");
		// Result code 7878 with RESULT_OK is expected to make the fragment load its finished list
		// again.
		finished.onActivityResult(7878, Activity.RESULT_OK, null);
		await(() -> finished.finishedList.stream().anyMatch(row -> "成长套餐(已点评)".equals(row.getName())));
		// The renamed row replaces the old one rather than being added after it, so the count
		// stays at 1.
		assertEquals(1, finished.finishedList.size());
	}

	@Test
	public void myPackageTabsLoadTheirOwnListsAgainWhenRebuilt() throws Exception {
		login("3");
		doc("coursePackage/waitComment.json", OK + "{\"dataList\":[]}}");
		doc("coursePackage/haveFinish.json", OK + "{\"dataList\":[{\"id\":3,\"name\":\"成长套餐\",\"typeName\":\"套餐\",\"payState\":2}]}}");
		ActivityController<ThreeGoodMyCourseClassifyActivity> screen = Robolectric.buildActivity(ThreeGoodMyCourseClassifyActivity.class).setup();
		request("action=haveFinish&pageNumber=1");
		// recreate rebuilds the activity, and both tabs must ask for their first page again.
		screen.recreate();
		until(() -> requests("action=waitComment&pageNumber=1") == 2 && requests("action=haveFinish&pageNumber=1") == 2);
		assertEquals(2, requests("action=waitComment&pageNumber=1"));
		assertEquals(2, requests("action=haveFinish&pageNumber=1"));
		// The rebuilt activity has new fragments, so tab 1 is looked up by the tag
		// FragmentPagerAdapter gives it, built from the pager id and the position.
		CoursePackageFragment finished = (CoursePackageFragment) screen.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_course + ":1");
		await(() -> finished.finishedList.size() == 1);
	}

	@Test
	public void packageLessonPagesComeBackWithTheirOrganisationWhenRebuilt() throws Exception {
		doc("coursePackage/packageOrgs.json", OK + "[{\"id\":5,\"name\":\"围棋\",\"organizationInfo\":{\"id\":9,\"websiteName\":\"星星机构\"}}]}");
		doc("trainLesson/getOrgByLessonId.json", OK + "{\"orgInfo\":{\"websiteName\":\"星星机构\",\"path\":[]},\"comments\":[]}}");
		ActivityController<FixPackageCourseActivity> screen = Robolectric.buildActivity(FixPackageCourseActivity.class,
				new Intent(app, FixPackageCourseActivity.class).putExtra("coursePackage", model("{\"id\":3}", CoursePackage.class))).setup();
		// The lesson's organisation 9 is first asked for before the rebuild.
		request("getOrgByLessonId");
		screen.recreate();
		// More than one request with oid=9&lessonId=5 shows that the rebuilt page asked again with
		// the organisation it had before.
		await(() -> requests("oid=9&lessonId=5") > 1);
		shown(screen.get(), "星星机构");
	}

	@Test
	public void giftPackageAsksForTheGiftDetailsThoughAPlainOneIsListedAfterIt() throws Exception {
		login("3");
		doc("coursePackage/waitComment.json", OK + "{\"dataList\":[]}}");
		// Shared tail of both rows: payState 1, pricePackage 100 and classCardPrice 40.
		String card = ",\"payState\":1,\"pricePackage\":100,\"classCardPrice\":40}";
		doc("coursePackage/haveFinish.json", OK + "{\"dataList\":[{\"id\":3,\"name\":\"赠品套餐\",\"typeName\":\"赠送\"" + card
				+ ",{\"id\":4,\"name\":\"成长套餐\",\"typeName\":\"套餐\"" + card + "]}}");
		CoursePackageFragment finished = (CoursePackageFragment) start(ThreeGoodMyCourseClassifyActivity.class).fragments.get(1);
		await(() -> finished.finishedList.size() == 2);
		// The gift row is built first; the plain row is built after it on the same adapter.
		View gift = finished.finishedAdapter.getView(0, null, null);
		finished.finishedAdapter.getView(1, null, null);
		// Clicking buy on the gift row must still open the gift dialog, the one with the contact
		// name field, even though the plain row was built later.
		gift.findViewById(R.id.tv_buy_all).performClick();
		assertTrue(dialogWith(R.id.et_contact_name) instanceof GiftSizeDialog);
	}

	@Test
	public void giftDialogForContactDetailsOpensWithItsTitle() throws Exception {
		// true makes the dialog ask for contact details, as the title checked below shows.
		GiftSizeDialog dialog = new GiftSizeDialog(start(ThreeGoodMyCourseClassifyActivity.class), true);
		dialog.show();
		assertEquals("联系人详情", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void orderingNeedsALoginAndAParentWithAChildOrAChild() throws Exception {
		CoursePackage coursePackage = model("{\"id\":3,\"name\":\"成长套餐\",\"pricePackage\":100}", CoursePackage.class);
		ThreeGoodCourseChooseActivity screen = start(ThreeGoodCourseChooseActivity.class,
				new Intent(app, ThreeGoodCourseChooseActivity.class).putExtra("KEY_ARG_COURSE_PACKAGE", coursePackage));
		// Without a login, applying leads to the login screen.
		screen.applyView.performClick();
		next(LoginActivity.class);
		login("2");
		screen.applyView.performClick();
		// Role 2 is refused with the child-or-parent toast.
		assertEquals("请用孩子或者家长账号报名", toast());
		User parent = login("3");
		// Role 3 with haveChild set to 2 is saved back, so the next apply reads it and goes to
		// adding a child.
		parent.setHaveChild(2);
		UserPrefs.saveUser(parent, app);
		screen.applyView.performClick();
		next(AddChildInfo.class);
	}

	@Test
	public void diyPackageIsChargedThePriceItShows() throws Exception {
		login("3");
		doc("coursePackage/getTrainLessonByPackageId.json", OK + "{\"goodResult\":{\"limit\":3,\"lessons\":[{\"id\":15,\"name\":\"攀岩\"},"
				+ "{\"id\":16,\"name\":\"编程\"},{\"id\":17,\"name\":\"口才\"}]},\"goodHabit\":" + NONE + ",\"goodAttainment\":" + NONE
				+ ",\"sForeword\":" + NONE + ",\"nForeword\":" + NONE + "}}");
		// Each organisation prices its lesson from settlementPrice 100 and priceRate 1.5.
		doc("coursePackage/getOrgByLessonId.json", OK + "{\"dataList\":[{\"organizationInfo\":{\"id\":21},\"settlementPrice\":100,\"priceRate\":1.5}]}}");
		doc("user/myInfo.json", OK + "{\"uid\":7}}");
		doc("ws/alipayCoursePackageOrderInfo.do", OK + "\"partner=1\"}");
		ThreeGoodCourseChooseActivity screen = start(ThreeGoodCourseChooseActivity.class, new Intent(app, ThreeGoodCourseChooseActivity.class)
				.putExtra("KEY_ARG_COURSE_PACKAGE", model("{\"id\":3,\"name\":\"自选套餐\",\"pricePackage\":100,\"diy\":1}", CoursePackage.class)));
		GridView lessons = screen.goodResultGrid;
		await(() -> lessons.getAdapter() != null);
		// Ticks all three lessons, up to the limit of 3, confirming organisation row 0 for each.
		for (int row = 0; row < 3; row++) {
			((CheckBox) lessons.getAdapter().getView(row, null, lessons).findViewById(R.id.cb_check)).setChecked(true);
			await(() -> dialogWith(R.id.lv_content).isShowing());
			Dialog orgs = dialogWith(R.id.lv_content);
			check((ListView) orgs.findViewById(R.id.lv_content), 0);
			orgs.findViewById(R.id.btn_sure).performClick();
		}
		// The shown price ¥450.0 equals three lessons at 100 × 1.5 = 150 each, not the package
		// price 100.
		assertEquals("¥450.0", screen.discountPriceView.getText().toString());
		screen.findViewById(R.id.tv_apply).performClick();
		// The amount charged must be the same 450.0 that was shown.
		assertTrue(request("alipayCoursePackageOrderInfo").contains("total_fee=450.0&"));
	}
}
