/*
 * Covers discovery from the home page: keyword search, recommended and distance-ranged
 * organisations, organisation and lesson pages, rating tabs, and lesson enrolment through the
 * order dialog. Each test stages JSON with doc, clicks through the screens, then checks the query
 * sent with request and the text shown. The constants nest: COMMENT sits inside LESSON, and ORG,
 * LESSON and COMMENT together make ORG_CLASSES. Because of that nesting, organisation id 9 and
 * lesson id 12 recur as oid and lessonId. home() fixes the location, and lessonPage with
 * orderDialog forms the enrolment path: load the lesson, tap apply, wait for the user to be
 * fetched again, then use the dialog.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DiscoverJobsTest extends RowWaits {
	static final String OK = "{\"code\":1000,\"msg\":\"ok\",\"t\":";
	static final String ORG = "{\"id\":9,\"websiteName\":\"星光琴行\",\"address\":\"人民路1号\",\"kms\":1.5,\"commentNum\":3}";
	static final String COMMENT = "{\"content\":\"老师很耐心\",\"satisfy\":4.5,\"poster\":{\"username\":\"13912345678\",\"rolecode\":\"3\"}}";
	static final String LESSON = "{\"id\":12,\"name\":\"钢琴启蒙\",\"price\":120.0,\"showPrice\":150.0,\"oid\":9,\"comments\":[" + COMMENT + "]}";
	static final String ORG_CLASSES = "{\"orgInfo\":" + ORG + ",\"lessons\":[" + LESSON + "],\"comments\":[" + COMMENT + "]}";

	/** The home, with the region a location fix leaves. */
	private IndexHomeActivity home() {
		// latitude 30.6 and longitude 104.1 return in the queries as
		// latitude=30.6&longitude=104.1. The province field (成都市) is what those queries send as
		// city.
		StarApplication.getInstance().latitude = 30.6;
		StarApplication.getInstance().longitude = 104.1;
		StarApplication.getInstance().address = "四川省";
		StarApplication.getInstance().province = "成都市";
		StarApplication.getInstance().city = "武侯区";
		return start(IndexHomeActivity.class);
	}

	@Test
	public void homeSearchListsMatchingOrgs() throws Exception {
		doc("trainLesson/search.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		IndexHomeActivity home = home();
		((EditText) home.findViewById(R.id.search_view)).setText("钢琴");
		home.findViewById(R.id.imv_search).performClick();
		CourseOrgListSearchActivity search = next(CourseOrgListSearchActivity.class);
		// type=0 and pageNumber=1 make the first page of the keyword search, and city is taken
		// from the province field.
		assertTrue(request("action=search").contains("longitude=104.1&latitude=30.6&type=0&keywords=钢琴&pageNumber=1&city=成都市"));
		shown(search, "星光琴行");
		// kms 1.5 is printed with two decimals, as 1.50 km.
		withText(search, "1.50 km");
	}

	@Test
	public void emptySearchAsksForAKeyword() throws Exception {
		IndexHomeActivity home = home();
		// The search field is left empty, so the only outcome checked is the prompt toast.
		home.findViewById(R.id.imv_search).performClick();
		assertEquals(app.getString(R.string.tip_please_input_your_search_org_or_course), toast());
	}

	@Test
	public void recommendedOrgsForMyLocation() throws Exception {
		login("3");
		// The reply carries weak knowledge points and interests beside the organisations. The
		// screen shows both, and the test checks one of each.
		doc("trainLesson/getRecommendOrgs.json", OK + "{\"errorKnowledges\":[\"分数运算\"],\"favouriteFuns\":[\"钢琴\"],\"orgs\":[" + ORG + "]}}");
		home().findViewById(R.id.tv_auto_recommend).performClick();
		RecommendOrgListActivity list = next(RecommendOrgListActivity.class);
		assertTrue(request("action=getRecommendOrgs").contains("longitude=104.1&latitude=30.6"));
		shown(list, "分数运算");
		withText(list, "星光琴行");
	}

	@Test
	public void recommendedOrgsAskAGuestToLogIn() throws Exception {
		home().findViewById(R.id.tv_auto_recommend).performClick();
		// A guest asking for recommendations is sent to the login screen.
		next(LoginActivity.class);
	}

	@Test
	public void goldOrgsWithinTheDistanceRange() throws Exception {
		doc("trainLesson/getCircleOrg.json", OK + "{\"dataList\":[{\"minKms\":1.5,\"ocs\":[" + ORG_CLASSES + "]}]}}");
		GridView menu = (GridView) home().findViewById(R.id.mgv_result);
		// Grid item 1 of the home menu opens the gold-organisation screen. Item 0 opens the
		// growing-course screen in later tests.
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		GoldOrgTextActivity gold = next(GoldOrgTextActivity.class);
		// The first load uses the default range of 0 to 20.
		assertTrue(request("action=getCircleOrg").contains("pageNumber=1&longitude=104.1&latitude=30.6&startDistance=0&endDistance=20"));
		shown(gold, "星光琴行");
		// Typing 30 as the nearest distance against the default farthest of 20 must be refused
		// with the range toast.
		gold.recentlyEdit.setText("30");
		gold.findViewById(R.id.iv_gold).performClick();
		assertEquals("输入的最近距离不能大于最远距离,请重新输入!", toast());
	}

	@Test
	public void moreOrgsInMyCity() throws Exception {
		doc("trainLesson/getMoreOrgs3.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		home().findViewById(R.id.tv_more_course).performClick();
		OrgMoreListActivity more = next(OrgMoreListActivity.class);
		assertTrue(request("action=getMoreOrgs3").contains("pageNumber=1&longitude=104.1&latitude=30.6&city=成都市"));
		shown(more, "星光琴行");
		// The organisation row also lists the lessons that ORG_CLASSES nests under it.
		withText(more, "钢琴启蒙");
	}

	@Test
	public void orgPageShowsLessonsCommentsAndTeachers() throws Exception {
		// The staged reply is OK followed by ORG_CLASSES as t, and the final brace closes the
		// envelope.
		doc("trainLesson/getOrgInfo.json", OK + ORG_CLASSES + "}");
		doc("organization/getTeaInfoByOid.json", OK + "{\"organizationInfo\":" + ORG + ",\"teacherList\":[{\"realName\":\"李老师\",\"subjectName\":\"钢琴\",\"teachYears\":\"8\"}]}}");
		OrgDetailActivity org = start(OrgDetailActivity.class, new Intent(app, OrgDetailActivity.class).putExtra("KEY_ORG_ID", 9));
		assertTrue(request("action=getOrgInfo").contains("oid=9"));
		shown(org, "钢琴启蒙");
		// The poster's username 13912345678 is shown with its middle four digits masked, and
		// rolecode 3 is shown as the parent label.
		withText(org, "139****5678 (家长)");
		org.orgTeacherView.performClick();
		OrgTeacherListActivity teachers = next(OrgTeacherListActivity.class);
		// The teacher list asks for the same organisation id 9 that the detail page was opened
		// with.
		request("action=getTeaInfoByOid&oid=9");
		shown(teachers, "李老师");
		// Subject and teachYears 8 are joined into one line with the years-of-teaching suffix.
		withText(teachers, "钢琴 8年教龄");
	}

	@Test
	public void orgOfALessonShowsTheLessonAndItsComments() throws Exception {
		// Only LESSON contains that exact name pair, so the replacement turns the lesson's name
		// into a description and leaves the organisation's websiteName alone. The page must then
		// show the description.
		doc("trainLesson/getOrgByLessonId.json", OK + ORG_CLASSES.replace("\"name\":\"钢琴启蒙\"", "\"description\":\"五岁起学\"") + "}");
		OrganizationInfo org = PackageJobsTest.model(ORG, OrganizationInfo.class);
		ThreeGoodOrgDetail page = start(ThreeGoodOrgDetail.class,
				new Intent(app, ThreeGoodOrgDetail.class).putExtra("KEY_ORG", org).putExtra("KEY_LESSON_ID", 12));
		// oid comes from the KEY_ORG object (id 9) and lessonId comes from KEY_LESSON_ID (12).
		assertTrue(request("action=getOrgByLessonId").contains("oid=9&lessonId=12"));
		shown(page, "五岁起学");
		withText(page, "人民路1号");
		withText(page, "老师很耐心");
	}

	@Test
	public void orgConsultOpensQqChat() throws Exception {
		OrgDetailActivity org = start(OrgDetailActivity.class, new Intent(app, OrgDetailActivity.class).putExtra("KEY_ORG_ID", 9));
		// No reply is staged, so consult works without loaded organisation data. The started chat
		// link is checked only by its scheme prefix.
		org.findViewById(R.id.rl_consult).performClick();
		assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().startsWith("mqqwpa://im/chat"));
	}

	@Test
	public void orgCommentsByRatingTab() throws Exception {
		// Types 4 down to 1 each come with a count. The tab labels pair a rating word with its
		// count.
		doc("trainLesson/getCommentSummary.json", OK + "[{\"type\":4,\"num\":12},{\"type\":3,\"num\":5},{\"type\":2,\"num\":1},{\"type\":1,\"num\":0}]}");
		doc("trainLesson/getCommentData.json", OK + "{\"dataList\":[" + COMMENT + "]}}");
		// isCorurse false makes the screen ask by organisation: both requests below carry oid=9.
		Intent intent = new Intent(app, OrgCommentListActivity.class).putExtra("isCorurse", false).putExtra("KEY_ORG_ID", 9);
		OrgCommentListActivity comments = start(OrgCommentListActivity.class, intent);
		request("action=getCommentSummary&oid=9");
		// The first tab opened is type 4, so its comments are fetched first.
		request("action=getCommentData&type=4&oid=9&pageNumber=1");
		shown(comments, "优\n12");
		withText(comments, "老师很耐心");
	}

	/** The lesson page as the home's lists open it: the lesson alone. */
	private CourseOrgDetailActivity lessonPage(String lesson) throws Exception {
		login("3");
		// The intent carries a TrainLesson with only id 12 set, so everything shown comes from the
		// staged lessonDetail reply. The myInfo reply gives uid 7, which is used when the user is
		// fetched again at enrolment.
		doc("trainLesson/lessonDetail.json", OK + lesson + "}");
		doc("trainLesson/getOrgInfoByLessonId.json", OK + ORG + "}");
		doc("user/myInfo.json", OK + "{\"uid\":7,\"username\":\"13800000000\",\"rolecode\":\"3\",\"haveChild\":1}}");
		TrainLesson course = new TrainLesson();
		course.setId(12);
		CourseOrgDetailActivity page = start(CourseOrgDetailActivity.class,
				new Intent(app, CourseOrgDetailActivity.class).putExtra("KEY_COURSE", course));
		request("action=lessonDetail&id=12");
		shown(page, "钢琴启蒙");
		return page;
	}

	/** The order dialog that enrolling opens once the user is fetched again. */
	private Dialog orderDialog() {
		// The dialog opens only after the user reply arrives, so this waits until the latest
		// dialog is of that type before handing it back.
		await(() -> ShadowDialog.getLatestDialog() instanceof OrderLessonDialog);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void lessonCommentsByRatingTab() throws Exception {
		doc("trainLesson/getCommentSummary.json", OK + "[{\"type\":4,\"num\":2},{\"type\":3,\"num\":0},{\"type\":2,\"num\":0},{\"type\":1,\"num\":1}]}");
		doc("trainLesson/getCommentData2.json", OK + "{\"dataList\":[" + COMMENT + "]}}");
		lessonPage(LESSON).findViewById(R.id.tv_comment_more).performClick();
		OrgCommentListActivity comments = next(OrgCommentListActivity.class);
		// For a lesson, the summary endpoint is asked with lesson id 12 in its oid parameter,
		// while the comments come from getCommentData2 by lessonId.
		request("action=getCommentSummary&oid=12");
		request("action=getCommentData2&lessonId=12&pageNumber=1&type=4");
		shown(comments, "课程评价");
		// The type 1 entry with num 1 appears as the lowest rating word over a count of 1.
		withText(comments, "差\n1");
		withText(comments, "老师很耐心");
	}

	@Test
	public void lessonEnrolmentByAlipayEndsUnpaid() throws Exception {
		doc("ws/alipayOrderInfo.do", OK + "\"order-1\"}");
		CourseOrgDetailActivity page = lessonPage(LESSON);
		shown(page, "星光琴行");
		page.findViewById(R.id.tv_apply).performClick();
		// uid 7 comes from the staged myInfo reply and oid 9 from the organisation reply.
		request("action=myInfo&uid=7&oid=9");
		Dialog order = orderDialog();
		// No coupon row is shown in this enrolment.
		assertFalse(order.findViewById(R.id.tv_use_coupon).isShown());
		order.findViewById(R.id.rb_alipay).performClick();
		order.findViewById(R.id.btn_pay).performClick();
		String line = request("alipayOrderInfo.do");
		// total_fee is price 120.0, not showPrice 150.0, and the lesson name serves as both body
		// and subject.
		assertTrue(line, line.contains("body=钢琴启蒙&subject=钢琴启蒙") && line.contains("total_fee=120.0"));
		// No payment result ever arrives, so after 500 ms no getPacket request may have been made.
		idle(500);
		assertFalse(server.requests.toString().contains("action=getPacket"));
	}

	@Test
	public void lessonEnrolmentByWeChatNeedsTheApp() throws Exception {
		doc("wxpay/topay.do", OK + "{\"appId\":\"wx1\",\"prepayId\":\"p1\"}}");
		CourseOrgDetailActivity page = lessonPage(LESSON);
		page.findViewById(R.id.tv_apply).performClick();
		request("action=myInfo");
		// Paying without choosing Alipay goes to the WeChat endpoint, with lesson id 12 in the
		// query.
		orderDialog().findViewById(R.id.btn_pay).performClick();
		assertTrue(request("wxpay/topay.do").contains("lessonId=12"));
		// The test expects the tip asking to install the WeChat client.
		toastIs("请先安装微信客户端");
	}

	@Test
	public void freeLessonEnrolsAtOnce() throws Exception {
		doc("trainLesson/enrollFreeLesson.json", "{\"code\":1000,\"msg\":\"报名成功\"}");
		// Replacing 120.0 with 0 makes the lesson free. Apply then enrols directly through
		// enrollFreeLesson, with no order dialog.
		CourseOrgDetailActivity page = lessonPage(LESSON.replace("120.0", "0"));
		page.findViewById(R.id.tv_apply).performClick();
		request("action=enrollFreeLesson&lessonId=12");
		toastIs("报名成功");
	}

	@Test
	public void cancelledWeChatPaymentIsReported() throws Exception {
		lessonPage(LESSON);
		// A result of -2 is the value the test pairs with the pay-cancel tip. The broadcast is
		// limited to the app's own package.
		app.sendBroadcast(new Intent("ACTION_PAY_COURSE").putExtra("result", -2).setPackage(app.getPackageName()));
		toastIs(app.getString(R.string.tip_pay_cancel));
	}

	@Test
	public void aClosedLessonPageReportsNoMorePayResults() throws Exception {
		TrainLesson course = new TrainLesson();
		course.setId(12);
		Robolectric.buildActivity(CourseOrgDetailActivity.class,
				new Intent(app, CourseOrgDetailActivity.class).putExtra("KEY_COURSE", course)).setup().destroy();
		// The page was destroyed first, so it must no longer react. idle(50) gives the broadcast
		// time to arrive, and the cancel tip must not be the latest toast.
		app.sendBroadcast(new Intent("ACTION_PAY_COURSE").putExtra("result", -2).setPackage(app.getPackageName()));
		idle(50);
		assertNotEquals(app.getString(R.string.tip_pay_cancel), toast());
	}

	@Test
	public void aLessonCommentWithoutAPosterIsShown() throws Exception {
		// Drops the poster object from the lesson's comment, and the comment text must still be
		// shown.
		shown(lessonPage(LESSON.replace(",\"poster\":{\"username\":\"13912345678\",\"rolecode\":\"3\"}", "")), "老师很耐心");
	}

	@Test
	public void aZeroTypedAsTheOrderCountIsNotTakenSoMinusStaysAtOne() throws Exception {
		login("3");
		// appointId 0 opens the tour outside any agreement.
		doc("travelProduct/detialTravel.json", OK + "{\"lessons\":[{\"id\":5,\"name\":\"海洋营\",\"price\":99.0}],\"orgInfo\":" + ORG + ",\"comments\":[]}}");
		doc("travelProduct/getProperty.json", OK + "[{\"id\":32,\"name\":\"两日\",\"price\":99.0}]}");
		doc("user/myInfo.json", OK + "{\"uid\":7,\"username\":\"13800000000\",\"rolecode\":\"3\",\"money\":0}}");
		ThreeGoodStudySlabActiveDetailActivity tour = start(ThreeGoodStudySlabActiveDetailActivity.class,
				new Intent(app, ThreeGoodStudySlabActiveDetailActivity.class).putExtra("id", 5).putExtra("appointId", 0));
		shown(tour, "海洋营");
		tour.findViewById(R.id.tv_apply).performClick();
		// The form is filled in order before confirming: the first grid item from getProperty,
		// then name, phone and address.
		Dialog form = dialogWith(R.id.et_address);
		((GridView) form.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		((EditText) form.findViewById(R.id.et_name)).setText("张三");
		((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
		((EditText) form.findViewById(R.id.et_address)).setText("青岛路1号");
		form.findViewById(R.id.tv_confirm).performClick();
		Dialog order = orderDialog();
		// Opening the count editor and typing 0 must not be accepted. After that, minus cannot
		// take the count below 1.
		order.findViewById(R.id.tv_count).performClick();
		((EditText) order.findViewById(R.id.et_count)).setText("0");
		order.findViewById(R.id.iv_min).performClick();
		order.findViewById(R.id.btn_pay).performClick();
		String line = request("wxTravelPayInfo.do");
		// payFee is price 99.0 × 1 × 100 = 9900 cents, and coins=0 matches money 0 in the staged
		// myInfo.
		assertTrue(line, line.contains("payFee=9900&coins=0&buyAmount=1&"));
	}

	@Test
	public void lessonEnrolmentGoesOnWhenTheDeviceIdIsRefused() throws Exception {
		CourseOrgDetailActivity page = lessonPage(LESSON);
		// Phone-state permission is refused only after the page has loaded, just before enrolment
		// starts.
		shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		page.findViewById(R.id.tv_apply).performClick();
		request("action=myInfo");
		orderDialog().findViewById(R.id.btn_pay).performClick();
		assertTrue(request("wxpay/topay.do").contains("lessonId=12"));
	}

	@Test
	public void aReinforceLessonThatFailedToLoadOpensNothingFromItsLinks() throws Exception {
		login("3");
		// No reinforceLessonDetail reply is staged, so the load fails. After 300 ms, neither the
		// comments link nor the apply link may start an activity.
		CourseOrgDetailActivity page = start(CourseOrgDetailActivity.class,
				new Intent(app, CourseOrgDetailActivity.class).putExtra("id", 5).putExtra("isStren", true));
		request("action=reinforceLessonDetail&id=5");
		idle(300);
		page.findViewById(R.id.tv_comment_more).performClick();
		page.findViewById(R.id.rl_apply_stren_course).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void growingSearchListsOrgsWithLessons() throws Exception {
		// home() is called only to set the location and region, since the search screen is started
		// directly. That is why the query still carries city=成都市.
		home();
		doc("trainLesson/search.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		Intent intent = new Intent(app, ThreeGoodNewGrowingSearchActivity.class).putExtra("KEY_SEARCH_TYPE", 0).putExtra("KEY_SEARCH_KEYWORD", "");
		ThreeGoodNewGrowingSearchActivity search = start(ThreeGoodNewGrowingSearchActivity.class, intent);
		search.keywordInput.setText("钢琴");
		search.findViewById(R.id.btn_search).performClick();
		assertTrue(request("action=search").contains("type=0&keywords=钢琴&pageNumber=1&city=成都市"));
		shown(search, "星光琴行");
		withText(search, "钢琴启蒙");
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void growingCoursesByCategory() throws Exception {
		doc("trainLesson/getAllCategory.json", OK + "[{\"id\":3,\"categoryName\":\"艺术\",\"smallCategory\":[{\"id\":31,\"categoryName\":\"钢琴\"}]}]}");
		doc("trainLesson/getOrgBySmallCategoryId2.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		GridView menu = (GridView) home().findViewById(R.id.mgv_result);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		ThreegoodNewGrowingCourseActivity growing = next(ThreegoodNewGrowingCourseActivity.class);
		request("action=getAllCategory");
		shown(growing, "艺术");
		GridView small = (GridView) row(growing.expandableListView, 1);
		small.performItemClick(small.getChildAt(0), 0, 0);
		ThreegoodNewGrowingCourseBigClassifyActivity classify = next(ThreegoodNewGrowingCourseBigClassifyActivity.class);
		// The small category id 31 is sent as id, with the location and the city from the province
		// field.
		assertTrue(request("action=getOrgBySmallCategoryId2").contains("longitude=104.1&latitude=30.6&id=31&city=成都市"));
		shown(classify, "星光琴行");
		withText(classify, "钢琴");
	}

	@Test
	public void allGrowingCoursesInMyCity() throws Exception {
		doc("trainLesson/getMoreOrgs3.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		GridView menu = (GridView) home().findViewById(R.id.mgv_result);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		// The all-courses entry skips the categories and asks for every organisation in the city
		// through getMoreOrgs3.
		next(ThreegoodNewGrowingCourseActivity.class).findViewById(R.id.rl_all_course).performClick();
		ThreegoodNewGrowingCourseBigClassifyActivity classify = next(ThreegoodNewGrowingCourseBigClassifyActivity.class);
		assertTrue(request("action=getMoreOrgs3").contains("pageNumber=1&longitude=104.1&latitude=30.6&city=成都市"));
		shown(classify, "星光琴行");
		withText(classify, "全部课程");
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void growingOrgRowsExpandToAllLessonsAndCollapseToThreeEachOnItsOwn() throws Exception {
		// Four lessons per organisation is one more than a collapsed row shows.
		String lessons = ",\"lessons\":[" + LESSON + ",{\"id\":13,\"name\":\"乐理\"},{\"id\":14,\"name\":\"视唱\"},{\"id\":15,\"name\":\"合奏\"}]}";
		doc("trainLesson/getMoreOrgs3.json", OK + "{\"dataList\":[{\"orgInfo\":" + ORG + lessons
				+ ",{\"orgInfo\":" + ORG.replace("星光琴行", "月光画室") + lessons + "]}}");
		GridView menu = (GridView) home().findViewById(R.id.mgv_result);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		next(ThreegoodNewGrowingCourseActivity.class).findViewById(R.id.rl_all_course).performClick();
		ThreegoodNewGrowingCourseBigClassifyActivity classify = next(ThreegoodNewGrowingCourseBigClassifyActivity.class);
		// Each name label's parent is its organisation row. The rows are compared separately to
		// show that one row's state does not leak into the other.
		View first = (View) shown(classify, "星光琴行").getParent();
		View second = (View) shown(classify, "月光画室").getParent();
		ViewGroup firstLessons = (ViewGroup) first.findViewById(R.id.ll_course_list);
		// Collapsed rows list three of the four lessons.
		assertEquals(3, firstLessons.getChildCount());
		first.findViewById(R.id.rl_all_part).performClick();
		assertEquals(4, firstLessons.getChildCount());
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_showpart).getVisibility());
		// Expanding the second row must not disturb the first, which is already expanded.
		second.findViewById(R.id.rl_all_part).performClick();
		assertEquals(4, ((ViewGroup) second.findViewById(R.id.ll_course_list)).getChildCount());
		first.findViewById(R.id.rl_all_part).performClick();
		// Collapsing the first row brings it back to three lessons and shows the show-all label
		// again.
		assertEquals(3, firstLessons.getChildCount());
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_showall).getVisibility());
	}

	@Test
	public void aPullListsTheGrowingOrgs() throws Exception {
		doc("trainLesson/getMoreOrgs2.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		GridView menu = (GridView) home().findViewById(R.id.mgv_result);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		ThreegoodNewGrowingCourseActivity growing = next(ThreegoodNewGrowingCourseActivity.class);
		((PullToRefreshListView) growing.findViewById(R.id.lv_content)).setRefreshing();
		// A pull on the growing-course list asks for getMoreOrgs2 rather than getMoreOrgs3, and
		// carries no city.
		assertTrue(request("action=getMoreOrgs2").contains("pageNumber=1&longitude=104.1&latitude=30.6"));
		shown(growing, "星光琴行");
	}

	@Test
	public void searchShowsTheOrgsLessonsAndKeepsTheKeyword() throws Exception {
		doc("trainLesson/search.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		IndexHomeActivity home = home();
		((EditText) home.findViewById(R.id.search_view)).setText("钢琴");
		home.findViewById(R.id.imv_search).performClick();
		CourseOrgListSearchActivity search = next(CourseOrgListSearchActivity.class);
		shown(search, "钢琴启蒙");
		search.findViewById(R.id.tv_search).performClick();
		// Searching again from the result screen sends the same keyword, so two matching requests
		// must be seen.
		await(() -> requests("keywords=钢琴&pageNumber=1") == 2);
	}

	@Test
	public void weChatEnrolmentSendsThePriceInWholeCents() throws Exception {
		CourseOrgDetailActivity page = lessonPage(LESSON.replace("120.0", "2.1"));
		page.findViewById(R.id.tv_apply).performClick();
		request("action=myInfo");
		orderDialog().findViewById(R.id.btn_pay).performClick();
		// A price of 2.1 must be sent as the whole number of cents 210.
		assertTrue(request("wxpay/topay.do").contains("payFee=210&"));
	}

	@Test
	public void orgCommentsWithoutSomeRatingsCountThemAsNone() throws Exception {
		doc("trainLesson/getCommentSummary.json", OK + "[{\"type\":4,\"num\":2}]}");
		Intent intent = new Intent(app, OrgCommentListActivity.class).putExtra("isCorurse", false).putExtra("KEY_ORG_ID", 9);
		// Only type 4 is in the summary, so the lowest rating's tab must show a count of 0.
		shown(start(OrgCommentListActivity.class, intent), "差\n0");
	}

	@Test
	public void aFailedPageOfMoreOrgsIsAskedAgain() throws Exception {
		doc("trainLesson/getMoreOrgs3.json", OK + "{\"dataList\":[" + ORG_CLASSES + "]}}");
		home().findViewById(R.id.tv_more_course).performClick();
		OrgMoreListActivity more = next(OrgMoreListActivity.class);
		shown(more, "星光琴行");
		// Deleting the staged file makes the next page request fail.
		new File(data.getRoot(), "trainLesson/getMoreOrgs3.json").delete();
		PullToRefreshListView list = (PullToRefreshListView) more.findViewById(R.id.lv_content);
		list.setRefreshing();
		// The failed pull asks for page 2, since page 1 has already loaded.
		request("action=getMoreOrgs3&pageNumber=2");
		toastIs("获取数据失败");
		list.setRefreshing();
		await(() -> requests("action=getMoreOrgs3") == 3);
		// The retry must ask for page 2 again rather than page 3. That makes three requests in
		// all: page 1 and page 2 twice.
		assertEquals(2, requests("action=getMoreOrgs3&pageNumber=2"));
	}
}
