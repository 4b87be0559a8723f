/*
 * Robolectric tests that drive the study-tour screens from the home menu through the hub, its
 * nearby, recommended, category and search lists, a tour's detail page, enrolment and payment, the
 * comment pages, and the parent's own tour orders with trip evaluation. Each test gives the JSON a
 * request path should answer with doc, opens a screen with start or reaches it with next after a
 * click, then uses request to wait for the expected query before idling the looper and asserting
 * on adapters, toasts or the next started activity. The JSON constants are shared across tests.
 * The detail helper builds a detail page with a chosen set of inline comments.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.StudySlabListFragment;
import com.dordelix.best_learn.photopicker.PhotoPickerActivity;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.MyStudySlabActivity;
import com.dordelix.best_learn.util.UserPrefs;

/** Study tours: hub, nearby, recommended, categories, search; a tour's page, enrol, pay,
 * all comments; my study-tour orders, evaluating a trip with photos. */
public class StudyTourJobsTest extends AppTest {
	/**
	 * One lesson with id 5, a price of 120.0 and a single picture; detail.productId equals 5 after
	 * a click because of this id.
	 */
	static final String LESSON = "{\"id\":5,\"name\":\"海洋营\",\"price\":120.0,\"enrollCount\":12,\"pictures\":[\"http://pics.test/5.png\"]}";
	/**
	 * A list page holding LESSON twice, so every list fed by it is expected to count 2 rows.
	 */
	static final String PAGE = "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[" + LESSON + "," + LESSON + "]}}";

	/** A one-row page whose lesson has no pictures. */
	private static final String UNPICTURED = "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[{\"id\":5,\"name\":\"海洋营\",\"pictures\":[]}]}}";

	/**
	 * Item 5 of the home grid opens the hub, whose travelMain request must carry type=1. In the
	 * asserted counts, the two categories feed classifyGridView, the one topTrainLessons row feeds
	 * nearbyGridView, and the two nearbyTrainLessons rows feed recommendGridView.
	 */
	@Test
	public void hubShowsCategoriesAndLessonsFromHome() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"科技\"},{\"id\":4,\"categoryName\":\"自然\"}],"
				+ "\"topTrainLessons\":[" + LESSON + "],\"nearbyTrainLessons\":[" + LESSON + "," + LESSON + "]}}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		GridView menu = (GridView) home.findViewById(R.id.mgv_result);
		menu.performItemClick(menu.getChildAt(5), 5, 5);
		ThreeGoodStudySlabActivity hub = next(ThreeGoodStudySlabActivity.class);
		assertTrue(request("action=travelMain").contains("type=1"));
		idle(300);
		assertEquals(2, hub.classifyGridView.getAdapter().getCount());
		assertEquals(1, hub.nearbyGridView.getAdapter().getCount());
		assertEquals(2, hub.recommendGridView.getAdapter().getCount());
		// The row view is built from the adapter rather than found on screen, so the click runs
		// the row's own listener and opens the detail page for lesson 5.
		hub.nearbyGridView.getAdapter().getView(0, null, hub.nearbyGridView).performClick();
		ThreeGoodStudySlabActiveDetailActivity detail = next(ThreeGoodStudySlabActiveDetailActivity.class);
		assertEquals(5, detail.productId);
	}

	/**
	 * An appointId extra given to the hub is carried into the detail page it opens: 9 goes in and
	 * detail.selectedIndex comes out as 9.
	 */
	@Test
	public void appointmentHubPassesItsIdToTheTourOrder() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"topTrainLessons\":[" + LESSON + "]}}");
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class,
				new Intent(app, ThreeGoodStudySlabActivity.class).putExtra("appointId", 9));
		request("action=travelMain");
		idle(300);
		hub.nearbyGridView.getAdapter().getView(0, null, hub.nearbyGridView).performClick();
		assertEquals(9, next(ThreeGoodStudySlabActiveDetailActivity.class).selectedIndex);
	}

	/**
	 * Lessons with an empty pictures array, or with no pictures key at all, must still appear by
	 * name on the hub.
	 */
	@Test
	public void hubListsLessonsWithoutPictures() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"topTrainLessons\":[{\"id\":5,\"name\":\"海洋营\",\"pictures\":[]}],"
				+ "\"nearbyTrainLessons\":[{\"id\":6,\"name\":\"森林营\"}]}}");
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		request("action=travelMain");
		shown(hub, "海洋营");
		shown(hub, "森林营");
	}

	/**
	 * The "more nearby" link opens the nearby list, which asks for page 1 with type=1. The search
	 * button on that list sets fromSource to 2 on the search screen.
	 */
	@Test
	public void nearbyListsPageAndOpensSearch() throws Exception {
		doc("travelProduct/getTravelNearby.json", PAGE);
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		hub.findViewById(R.id.tv_more_nearby).performClick();
		ThreeGoodNearbyStudySlabActiviy nearby = next(ThreeGoodNearbyStudySlabActiviy.class);
		assertTrue(request("action=getTravelNearby").contains("pageNumber=1&type=1"));
		idle(300);
		assertEquals(2, nearby.adapter.getCount());
		nearby.findViewById(R.id.btn_right).performClick();
		ThreeGoodStudySlabSearchActiviy search = next(ThreeGoodStudySlabSearchActiviy.class);
		assertEquals(2, search.fromSource);
	}

	/**
	 * The same no-picture check, run for the nearby list.
	 */
	@Test
	public void nearbyListsALessonWithoutPictures() throws Exception {
		doc("travelProduct/getTravelNearby.json", UNPICTURED);
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		hub.findViewById(R.id.tv_more_nearby).performClick();
		ThreeGoodNearbyStudySlabActiviy nearby = next(ThreeGoodNearbyStudySlabActiviy.class);
		request("action=getTravelNearby");
		shown(nearby, "海洋营");
	}

	/**
	 * The "more recommended" link opens the recommended list, which loads page 1 with type=1 and
	 * shows both rows of PAGE.
	 */
	@Test
	public void recommendedListsPage() throws Exception {
		doc("travelProduct/getTravelRecommend.json", PAGE);
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		hub.findViewById(R.id.tv_more_recommend).performClick();
		ThreeGoodStudySlabActiveActiviy active = next(ThreeGoodStudySlabActiveActiviy.class);
		assertTrue(request("action=getTravelRecommend").contains("pageNumber=1&type=1"));
		idle(300);
		assertEquals(2, active.adapter.getCount());
	}

	/**
	 * The same no-picture check, run for the recommended list.
	 */
	@Test
	public void recommendedListsALessonWithoutPictures() throws Exception {
		doc("travelProduct/getTravelRecommend.json", UNPICTURED);
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		hub.findViewById(R.id.tv_more_recommend).performClick();
		ThreeGoodStudySlabActiveActiviy active = next(ThreeGoodStudySlabActiveActiviy.class);
		request("action=getTravelRecommend");
		shown(active, "海洋营");
	}

	/**
	 * Two categories give three pager pages, so tab 0 is not a category. Clicking category
	 * position 1 (自然, id 4) selects page 2 and loads id=4. The fragment is looked up under the
	 * FragmentPagerAdapter tag "android:switcher:<pager id>:<position>", and the list's adapter is
	 * unwrapped from the HeaderViewListAdapter that the pull-to-refresh header adds.
	 */
	@Test
	public void categoryOpensItsTabWithItsList() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"科技\"},{\"id\":4,\"categoryName\":\"自然\"}]}}");
		doc("travelProduct/getTravelByCategoryId.json", PAGE);
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		idle(300);
		hub.classifyGridView.getAdapter().getView(1, null, hub.classifyGridView).performClick();
		ThreeGoodStudySlabClassifyActivity classify = next(ThreeGoodStudySlabClassifyActivity.class);
		ViewPager pager = (ViewPager) classify.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertTrue(request("action=getTravelByCategoryId").contains("id=4&pageNumber=1&type=1"));
		idle(300);
		assertEquals("自然", pager.getAdapter().getPageTitle(2));
		StudySlabListFragment page = (StudySlabListFragment) classify.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
		ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_content)).getRefreshableView();
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}

	/**
	 * Rebuilding the category tab's view makes it request the same page a second time, yet the
	 * list must still hold the 2 rows of PAGE rather than 4. Waiting for the request count to
	 * reach 2 ensures the second answer has arrived before the rows are counted.
	 */
	@Test
	public void categoryTabBuiltAgainShowsItsListOnce() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"科技\"},{\"id\":4,\"categoryName\":\"自然\"}]}}");
		doc("travelProduct/getTravelByCategoryId.json", PAGE);
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		idle(300);
		hub.classifyGridView.getAdapter().getView(1, null, hub.classifyGridView).performClick();
		android.support.v4.app.FragmentManager fragments = next(ThreeGoodStudySlabClassifyActivity.class).getSupportFragmentManager();
		request("id=4&pageNumber=1&type=1");
		idle(300);
		StudySlabListFragment page = (StudySlabListFragment) fragments.findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
		rebuildView(fragments, page);
		await(() -> requests("id=4&pageNumber=1&type=1") == 2);
		idle(300);
		ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_content)).getRefreshableView();
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}

	/**
	 * The same no-picture check, run for a category tab.
	 */
	@Test
	public void categoryTabListsALessonWithoutPictures() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"科技\"},{\"id\":4,\"categoryName\":\"自然\"}]}}");
		doc("travelProduct/getTravelByCategoryId.json", UNPICTURED);
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		idle(300);
		hub.classifyGridView.getAdapter().getView(1, null, hub.classifyGridView).performClick();
		ThreeGoodStudySlabClassifyActivity classify = next(ThreeGoodStudySlabClassifyActivity.class);
		request("id=4&pageNumber=1&type=1");
		shown(classify, "海洋营");
	}

	/**
	 * An empty search box only gives a toast. Input " 海洋 " is sent as keywords=海洋, so surrounding
	 * spaces are trimmed before the query is built.
	 */
	@Test
	public void searchSendsKeywordAndListsResults() throws Exception {
		doc("travelProduct/searchTravel.json", PAGE);
		Intent intent = new Intent(app, ThreeGoodStudySlabSearchActiviy.class).putExtra("KEY_FAMILY_SEARCH", 2);
		ThreeGoodStudySlabSearchActiviy search = start(ThreeGoodStudySlabSearchActiviy.class, intent);
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入搜索内容", toast());
		search.searchInput.setText(" 海洋 ");
		search.findViewById(R.id.btn_search).performClick();
		assertTrue(request("action=searchTravel").contains("keywords=海洋&pageNumber=1&type=1"));
		idle(300);
		assertEquals(2, search.resultAdapter.getCount());
	}

	/**
	 * A result page with an empty dataList gives the "not found" toast instead of an empty list.
	 */
	@Test
	public void searchWithNoMatchSaysSo() throws Exception {
		doc("travelProduct/searchTravel.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[]}}");
		ThreeGoodStudySlabSearchActiviy search = start(ThreeGoodStudySlabSearchActiviy.class);
		search.searchInput.setText("火星");
		search.findViewById(R.id.btn_search).performClick();
		request("action=searchTravel");
		idle(300);
		assertEquals("抱歉，未能找到您搜索的产品", toast());
	}

	/**
	 * Search is reached here from the nearby list, and a result without pictures must still be
	 * shown.
	 */
	@Test
	public void searchListsALessonWithoutPictures() throws Exception {
		doc("travelProduct/searchTravel.json", UNPICTURED);
		ThreeGoodNearbyStudySlabActiviy nearby = start(ThreeGoodNearbyStudySlabActiviy.class);
		nearby.findViewById(R.id.btn_right).performClick();
		ThreeGoodStudySlabSearchActiviy search = next(ThreeGoodStudySlabSearchActiviy.class);
		search.searchInput.setText("海洋");
		search.findViewById(R.id.btn_search).performClick();
		request("action=searchTravel");
		shown(search, "海洋营");
	}

	/**
	 * One comment with satisfaction 5 and a poster, repeated by the tests to fill the detail
	 * page's comment list.
	 */
	static final String COMMENT = "{\"id\":1,\"content\":\"好玩\",\"satisfy\":5,\"poster\":{\"petName\":\"小红\",\"username\":\"13811112222\"}}";

	/**
	 * The comments argument is spliced raw into the comments array, so "" gives no comments. The
	 * page is started for lesson 5 with appointId 0, checks that detialTravel was asked with
	 * &id=5, and idles so the answer is bound before the page is returned.
	 */
	private ThreeGoodStudySlabActiveDetailActivity detail(String comments) throws Exception {
		doc("travelProduct/detialTravel.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"lessons\":[{\"id\":5,\"name\":\"海洋营\",\"price\":120.0,"
				+ "\"address\":\"青岛\",\"paths\":[\"http://pics.test/5.png\"]}],\"orgInfo\":{\"websiteName\":\"海洋馆\"},\"comments\":[" + comments + "]}}");
		Intent intent = new Intent(app, ThreeGoodStudySlabActiveDetailActivity.class).putExtra("id", 5).putExtra("appointId", 0);
		ThreeGoodStudySlabActiveDetailActivity detail = start(ThreeGoodStudySlabActiveDetailActivity.class, intent);
		assertTrue(request("action=detialTravel").contains("&id=5"));
		idle(300);
		return detail;
	}

	/**
	 * The test logs in with role "3", whose myInfo shows uid 7 and money 0. Picking option
	 * position 1 (id 32, price 99.0) makes the order carry propertyId=32 and payFee=9900, which is
	 * 99.0 yuan in cents, with coins=0 and buyAmount=1. WeChat is absent under the test, so paying
	 * ends in the install toast while the detail page stays open.
	 */
	@Test
	public void enrolChoosesOptionAndSendsOrderThatStaysUnpaid() throws Exception {
		login("3");
		doc("travelProduct/getProperty.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":[{\"id\":31,\"name\":\"一日\",\"price\":60.0},{\"id\":32,\"name\":\"两日\",\"price\":99.0}]}");
		doc("user/myInfo.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"uid\":7,\"username\":\"13800000000\",\"rolecode\":\"3\",\"money\":0}}");
		doc("ws/wxTravelPayInfo.do", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"appId\":\"wx1\",\"prepayId\":\"p1\"}}");
		ThreeGoodStudySlabActiveDetailActivity detail = detail("");
		assertEquals("海洋营", detail.tvLessonName.getText().toString());
		detail.findViewById(R.id.tv_apply).performClick();
		request("action=getProperty&id=5");
		idle(300);
		Dialog form = ShadowDialog.getLatestDialog();
		GridView options = (GridView) form.findViewById(R.id.grid);
		// A null view is enough here, because the grid's item listener only uses the position.
		options.performItemClick(null, 1, 1);
		((EditText) form.findViewById(R.id.et_name)).setText("张三");
		((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
		((EditText) form.findViewById(R.id.et_address)).setText("青岛路1号");
		form.findViewById(R.id.tv_confirm).performClick();
		request("action=myInfo&uid=7");
		idle(300);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
		String order = request("wxTravelPayInfo.do");
		assertTrue(order, order.contains("payFee=9900&coins=0&buyAmount=1&"));
		assertTrue(order, order.contains("&propertyId=32&contact=张三&phone=13900000000&"));
		assertTrue(order, order.contains("&address=青岛路1号&"));
		idle(500);
		assertEquals("请先安装微信客户端", toast());
		assertFalse(detail.isFinishing());
	}

	/**
	 * Confirming the form with every field left blank stops at the contact-name check before
	 * anything else is sent.
	 */
	@Test
	public void enrolFormAsksForTheContactFirst() throws Exception {
		login("3");
		doc("travelProduct/getProperty.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":[{\"id\":31,\"name\":\"一日\",\"price\":60.0}]}");
		ThreeGoodStudySlabActiveDetailActivity detail = detail("");
		detail.findViewById(R.id.tv_apply).performClick();
		request("action=getProperty");
		idle(300);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		assertEquals("请填写联系人姓名！", toast());
	}

	/**
	 * Ten inline comments make the detail page offer loadMoreView. The page it opens starts at
	 * pageNumber=2, because the detail page already showed the first ten, and here it lists the
	 * two comments commentList returns.
	 */
	@Test
	public void tenCommentsOfferAllCommentsWhichLoadsTheNextPage() throws Exception {
		doc("travelProduct/commentList.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[" + COMMENT + "," + COMMENT + "]}}");
		ThreeGoodStudySlabActiveDetailActivity detail = detail(String.join(",", java.util.Collections.nCopies(10, COMMENT)));
		assertEquals(10, detail.commentListView.getAdapter().getCount());
		detail.loadMoreView.performClick();
		FamilyTripMoreCommentActiviy more = next(FamilyTripMoreCommentActiviy.class);
		assertTrue(request("action=commentList").contains("id=5&pageNumber=2"));
		idle(300);
		assertEquals(2, more.adapter.getCount());
	}

	/**
	 * The hub's right button opens the paid-tour orders (isUsed=0). From an order row, the
	 * evaluate screen starts with one grid cell, the add-photo slot. Tapping it opens
	 * PhotoPickerActivity with select_mode 1, and one returned path grows the grid to 2.
	 * Submitting sends the typed text, lessonId 5, order 88 and satisfy=0 for an untouched rating,
	 * plus one file part per photo, then toasts success and finishes.
	 */
	@Test
	public void myOrdersListPaidTripsAndEvaluateOneWithPhotos() throws Exception {
		login("3");
		doc("travelProduct/travelOrder2.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[{\"id\":88,\"contact\":\"张三\","
				+ "\"trainLesson\":{\"id\":5,\"name\":\"海洋营\",\"paths\":[\"http://pics.test/5.png\"]}}]}}");
		doc("travelProduct/saveComment.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":\"done\"}");
		ThreeGoodStudySlabActivity hub = start(ThreeGoodStudySlabActivity.class);
		hub.findViewById(R.id.tv_right).performClick();
		MyStudySlabActivity orders = next(MyStudySlabActivity.class);
		assertTrue(request("action=travelOrder2").contains("isUsed=0&pageNumber=1&type=1"));
		idle(300);
		ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv_content)).getRefreshableView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount());
		rows.getView(0, null, list).findViewById(R.id.tv_pinglun).performClick();
		ThreeGoodMyTripEvaluateActivity evaluate = next(ThreeGoodMyTripEvaluateActivity.class);
		GridView photos = (GridView) evaluate.findViewById(R.id.gridView);
		photos.performItemClick(null, 0, 0);
		Intent picker = shadowOf(app).getNextStartedActivity();
		assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(1, picker.getIntExtra("select_mode", -1));
		File photo = data.newFile("trip.jpg");
		shadowOf(evaluate).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("picker_result", new ArrayList<String>(Arrays.asList(photo.getPath()))));
		assertEquals(2, photos.getAdapter().getCount());
		((EditText) evaluate.findViewById(R.id.et_neirong)).setText("很好");
		evaluate.findViewById(R.id.btn_sure).performClick();
		assertTrue(request("action=saveComment").contains("content=很好&lessonId=5&satisfy=0&orderid=88 parts: [file]"));
		idle(300);
		assertEquals("上传成功", toast());
		assertTrue(evaluate.isFinishing());
	}

	/**
	 * With no text, rating or photo the screen refuses with a toast. A rating of 3 alone passes
	 * that check, but saveComment has no answer in this test, so it toasts failure and the screen
	 * stays open.
	 */
	@Test
	public void evaluateWithNothingFilledInAsksForOneItem() throws Exception {
		Intent intent = new Intent(app, ThreeGoodMyTripEvaluateActivity.class).putExtra("activiName", "海洋营")
				.putExtra("lessonId", "5").putExtra("id", "88").putExtra("which", "StudySlab");
		ThreeGoodMyTripEvaluateActivity evaluate = start(ThreeGoodMyTripEvaluateActivity.class, intent);
		evaluate.findViewById(R.id.btn_sure).performClick();
		assertEquals("评价内容，三项最少选一项即可发布评论成功", toast());
		((RatingBar) evaluate.findViewById(R.id.rb_star_evaluate)).setRating(3);
		evaluate.findViewById(R.id.btn_sure).performClick();
		request("action=saveComment");
		idle(300);
		assertEquals("上传失败", toast());
		assertFalse(evaluate.isFinishing());
	}

	/**
	 * A parent whose haveChild is 2 is stopped at enrolment with a toast and sent to AddChildInfo.
	 */
	@Test
	public void enrolSendsParentWithoutChildToAddOne() throws Exception {
		User parent = login("3");
		parent.setHaveChild(2);
		UserPrefs.saveUser(parent, app);
		ThreeGoodStudySlabActiveDetailActivity detail = detail("");
		detail.findViewById(R.id.tv_apply).performClick();
		assertEquals("暂无孩子帐号，请先添加孩子帐号", toast());
		next(AddChildInfo.class);
	}

	/**
	 * Each pick taps the last grid cell, which is the add slot, so the second pick adds to the
	 * first instead of replacing it. Both files are then sent as two parts.
	 */
	@Test
	public void photosFromTwoPicksAreAllUploaded() throws Exception {
		Intent intent = new Intent(app, ThreeGoodMyTripEvaluateActivity.class).putExtra("activiName", "海洋营")
				.putExtra("lessonId", "5").putExtra("id", "88").putExtra("which", "StudySlab");
		ThreeGoodMyTripEvaluateActivity evaluate = start(ThreeGoodMyTripEvaluateActivity.class, intent);
		GridView photos = (GridView) evaluate.findViewById(R.id.gridView);
		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
			shadowOf(evaluate).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().putStringArrayListExtra("picker_result", new ArrayList<String>(Arrays.asList(data.newFile(name).getPath()))));
		}
		evaluate.findViewById(R.id.btn_sure).performClick();
		assertTrue(request("action=saveComment").contains("parts: [file, file]"));
	}

	/**
	 * An order whose lesson has an empty paths array must still be listed by name.
	 */
	@Test
	public void orderOfATripWithoutPicturesIsListed() throws Exception {
		login("3");
		doc("travelProduct/travelOrder2.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[{\"id\":88,\"trainLesson\":{\"id\":5,\"name\":\"海洋营\",\"paths\":[]}}]}}");
		MyStudySlabActivity orders = start(MyStudySlabActivity.class);
		request("action=travelOrder2");
		shown(orders, "海洋营");
	}
}
