/*
 * Robolectric tests that drive the family-trip screens against canned server answers. Most tests
 * register a JSON answer per endpoint with doc, then start an activity or follow a tap into the
 * next one with next. They read the matching request line from request and let queued work run
 * with idle. They then check adapter row counts, intent-derived fields, dialogs and toasts. The
 * trip lists are reached from the hub, from category tabs or from search, and the order screens
 * are reached after login.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.MyFamilyTripActivity;

/** Family trips, joined to the host by the manifest only, and my family-trip orders. */
public class FamilyTripJobsTest extends AppTest {
	/**
	 * TRIP is one trip record with id 6 and one picture. PAGE puts two copies of it in dataList,
	 * so a list screen fed PAGE should show exactly 2 rows.
	 */
	static final String TRIP = "{\"id\":6,\"name\":\"森林游\",\"price\":80.0,\"enrollCount\":3,\"pictures\":[\"http://pics.test/6.png\"]}";
	static final String PAGE = "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[" + TRIP + "," + TRIP + "]}}";
	/** A one-row page whose lesson has no pictures. */
	private static final String UNPICTURED = "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[{\"id\":6,\"name\":\"森林游\",\"pictures\":[]}]}}";

	/**
	 * Starts the hub with the appointment id as the "appointId" extra. The tests pass 6 to check
	 * it reaches the detail screen, and 0 otherwise.
	 */
	private ThreeGoodFamilyTripActivity hub(int appointId) {
		return start(ThreeGoodFamilyTripActivity.class, new Intent(app, ThreeGoodFamilyTripActivity.class).putExtra("appointId", appointId));
	}

	/**
	 * Pull-to-refresh lists wrap their inner ListView adapter in a HeaderViewListAdapter for
	 * header and footer views. Unwrapping it makes getCount count only data rows, so 2 trips give
	 * 2, not 2 plus headers. Any other adapter type fails the cast with ClassCastException.
	 */
	static ListAdapter rows(android.view.View pullList) {
		ListView list = ((PullToRefreshListView) pullList).getRefreshableView();
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void hubFromAnIntentShowsTripsAndOpensOneForTheAppointment() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"山野\"}],"
				+ "\"topTrainLessons\":[" + TRIP + "," + TRIP + "],\"nearbyTrainLessons\":[" + TRIP + "]}}");
		ThreeGoodFamilyTripActivity hub = hub(6);
		// The returned request line is matched on its end: an empty area parameter, followed by
		// the 200 status after the arrow.
		assertTrue(request("action=travelMain").endsWith("area= -> 200"));
		idle(300);
		// Counts follow the answer: one category gives 1, one nearby trip gives 1, and the two
		// topTrainLessons fill the recommend grid with 2.
		assertEquals(1, hub.classifyGridView.getAdapter().getCount());
		assertEquals(1, hub.nearbyGridView.getAdapter().getCount());
		assertEquals(2, hub.recommendGridView.getAdapter().getCount());
		// The row view is built with no convertView and clicked directly, so this works only while
		// the adapter puts the click listener on the row view itself.
		hub.recommendGridView.getAdapter().getView(0, null, hub.recommendGridView).performClick();
		ThreeGoodFamilyTripActiveDetailActivity detail = next(ThreeGoodFamilyTripActiveDetailActivity.class);
		assertEquals(6, detail.activeId);
		// Trip id and appointId are both 6 here, so these two checks don't tell the two sources
		// apart.
		assertEquals(6, detail.sourceType);
	}

	@Test
	public void hubListsNearbyAndRecommendedTripsWithoutPictures() throws Exception {
		// Both sections carry empty pictures arrays. The test passes only if each name still
		// reaches the screen despite having no image to show.
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"topTrainLessons\":[{\"id\":6,\"name\":\"森林游\",\"pictures\":[]}],"
				+ "\"nearbyTrainLessons\":[{\"id\":7,\"name\":\"湖边游\",\"pictures\":[]}]}}");
		ThreeGoodFamilyTripActivity hub = hub(0);
		request("action=travelMain");
		shown(hub, "森林游");
		shown(hub, "湖边游");
	}

	@Test
	public void nearbyListsTripsAndOpensSearch() throws Exception {
		doc("travelProduct/getTravelNearby.json", PAGE);
		hub(0).findViewById(R.id.tv_more_nearby).performClick();
		ThreeGoodNearbyFamilyTripActiviy nearby = next(ThreeGoodNearbyFamilyTripActiviy.class);
		// Opening the nearby list must request the first page, pageNumber=1.
		assertTrue(request("action=getTravelNearby").contains("pageNumber=1 ->"));
		idle(300);
		assertEquals(2, rows(nearby.findViewById(R.id.lv_content)).getCount());
		nearby.findViewById(R.id.btn_right).performClick();
		// The nearby list's right button opens search with searchType 2.
		assertEquals(2, next(ThreeGoodFamilySearchActiviy.class).searchType);
	}

	@Test
	public void nearbyListsATripWithoutPictures() throws Exception {
		doc("travelProduct/getTravelNearby.json", UNPICTURED);
		hub(0).findViewById(R.id.tv_more_nearby).performClick();
		ThreeGoodNearbyFamilyTripActiviy nearby = next(ThreeGoodNearbyFamilyTripActiviy.class);
		request("action=getTravelNearby");
		shown(nearby, "森林游");
	}

	@Test
	public void recommendedListsTrips() throws Exception {
		doc("travelProduct/getTravelRecommend.json", PAGE);
		hub(0).findViewById(R.id.tv_more_recommend).performClick();
		ThreeGoodFamilyActiveActiviy active = next(ThreeGoodFamilyActiveActiviy.class);
		assertTrue(request("action=getTravelRecommend").contains("pageNumber=1 ->"));
		idle(300);
		assertEquals(2, rows(active.findViewById(R.id.lv_content)).getCount());
	}

	@Test
	public void recommendedListsATripWithoutPictures() throws Exception {
		doc("travelProduct/getTravelRecommend.json", UNPICTURED);
		hub(0).findViewById(R.id.tv_more_recommend).performClick();
		ThreeGoodFamilyActiveActiviy active = next(ThreeGoodFamilyActiveActiviy.class);
		request("action=getTravelRecommend");
		shown(active, "森林游");
	}

	@Test
	public void categoryOpensItsTabWithItsTrips() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"山野\"}]}}");
		doc("travelProduct/getTravelByCategoryId.json", PAGE);
		ThreeGoodFamilyTripActivity hub = hub(0);
		idle(300);
		hub.classifyGridView.getAdapter().getView(0, null, hub.classifyGridView).performClick();
		ThreeGoodFamilyTripClassifyActivity classify = next(ThreeGoodFamilyTripClassifyActivity.class);
		ViewPager pager = (ViewPager) classify.findViewById(R.id.viewpager);
		// The tapped category opens as the tab at position 1, not 0, and that tab carries the
		// category's name as its title.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("山野", pager.getAdapter().getPageTitle(1));
		assertTrue(request("action=getTravelByCategoryId").contains("id=3&pageNumber=1 ->"));
		idle(300);
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus the
		// position. This finds the fragment behind tab 1.
		android.support.v4.app.Fragment page = classify.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		assertEquals(2, rows(page.getView().findViewById(R.id.lv_content)).getCount());
	}

	@Test
	public void categoryTabBuiltAgainShowsItsTripsOnce() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"山野\"}]}}");
		doc("travelProduct/getTravelByCategoryId.json", PAGE);
		ThreeGoodFamilyTripActivity hub = hub(0);
		idle(300);
		hub.classifyGridView.getAdapter().getView(0, null, hub.classifyGridView).performClick();
		android.support.v4.app.FragmentManager fragments = next(ThreeGoodFamilyTripClassifyActivity.class).getSupportFragmentManager();
		// Waits for the first category-3 load before the tab's view is rebuilt.
		request("id=3&pageNumber=1 ->");
		idle(300);
		android.support.v4.app.Fragment page = fragments.findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		rebuildView(fragments, page);
		// Rebuilding the view sends a second page-1 request. Two rows afterwards, rather than
		// four, shows the reload replaces the rows instead of appending to them.
		await(() -> requests("id=3&pageNumber=1 ->") == 2);
		idle(300);
		assertEquals(2, rows(page.getView().findViewById(R.id.lv_content)).getCount());
	}

	@Test
	public void categoryTabListsATripWithoutPictures() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"山野\"}]}}");
		doc("travelProduct/getTravelByCategoryId.json", UNPICTURED);
		ThreeGoodFamilyTripActivity hub = hub(0);
		idle(300);
		hub.classifyGridView.getAdapter().getView(0, null, hub.classifyGridView).performClick();
		ThreeGoodFamilyTripClassifyActivity classify = next(ThreeGoodFamilyTripClassifyActivity.class);
		request("id=3&pageNumber=1 ->");
		shown(classify, "森林游");
	}

	@Test
	public void searchSendsKeywordAndListsTrips() throws Exception {
		doc("travelProduct/searchTravel.json", PAGE);
		ThreeGoodFamilySearchActiviy search = start(ThreeGoodFamilySearchActiviy.class);
		search.searchEdit.setText("森林");
		search.findViewById(R.id.btn_search).performClick();
		assertTrue(request("action=searchTravel").contains("keywords=森林&pageNumber=1 ->"));
		idle(300);
		assertEquals(2, rows(search.findViewById(R.id.lv_content)).getCount());
	}

	@Test
	public void searchListsATripWithoutPictures() throws Exception {
		doc("travelProduct/searchTravel.json", UNPICTURED);
		// Search is reached through the recommended list's right button, not started directly as
		// in the previous test.
		hub(0).findViewById(R.id.tv_more_recommend).performClick();
		next(ThreeGoodFamilyActiveActiviy.class).findViewById(R.id.btn_right).performClick();
		ThreeGoodFamilySearchActiviy search = next(ThreeGoodFamilySearchActiviy.class);
		search.searchEdit.setText("森林");
		search.findViewById(R.id.btn_search).performClick();
		request("action=searchTravel");
		shown(search, "森林游");
	}

	@Test
	public void signUpSendsWeChatPrepayWhichFindsNoWeChat() throws Exception {
		// The role code "4" matches the rolecode the myInfo answer returns.
		login("4");
		doc("travelProduct/detialTravel.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"lessons\":[{\"id\":6,\"name\":\"森林游\",\"price\":80.0,"
				+ "\"paths\":[\"http://pics.test/6.png\"]}],\"orgInfo\":{\"websiteName\":\"林场\"},\"comments\":[]}}");
		doc("travelProduct/getProperty.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":[{\"id\":41,\"name\":\"亲子票\",\"price\":150.0}]}");
		doc("user/myInfo.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"uid\":7,\"username\":\"13800000000\",\"rolecode\":\"4\"}}");
		doc("ws/wxTravelPayInfo.do", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"appId\":\"wx1\",\"prepayId\":\"p1\"}}");
		ThreeGoodFamilyTripActiveDetailActivity detail = start(ThreeGoodFamilyTripActiveDetailActivity.class,
				new Intent(app, ThreeGoodFamilyTripActiveDetailActivity.class).putExtra("id", 6).putExtra("appointId", 0));
		request("action=detialTravel");
		idle(300);
		assertEquals("森林游", detail.lessonNameView.getText().toString());
		detail.findViewById(R.id.tv_apply).performClick();
		// Tapping apply first loads the trip's purchasable properties for trip id 6. The form
		// dialog only appears after idle lets the answer arrive.
		request("action=getProperty&id=6");
		idle(300);
		Dialog form = ShadowDialog.getLatestDialog();
		((GridView) form.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		((EditText) form.findViewById(R.id.et_name)).setText("李四");
		((EditText) form.findViewById(R.id.et_phone)).setText("13700000000");
		form.findViewById(R.id.tv_confirm).performClick();
		String prepay = request("wxTravelPayInfo.do");
		// payFee is the picked property's price times 100: 150.0 gives 15000. No coins are spent
		// and one unit is bought.
		assertTrue(prepay, prepay.contains("payFee=15000&coins=0&buyAmount=1&"));
		// propertyId 41 is the property at grid position 0, and contact and phone come from the
		// form's two fields.
		assertTrue(prepay, prepay.contains("&propertyId=41&contact=李四&phone=13700000000&"));
		idle(300);
		// Without a WeChat client the prepay answer ends in this toast, and the detail screen
		// stays open.
		assertEquals("请先安装微信客户端", toast());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void myTripsListUnusedThenFinishedOrdersAndEvaluateOne() throws Exception {
		login("3");
		String order = "{\"id\":90,\"contact\":\"李四\",\"trainLesson\":{\"id\":6,\"name\":\"森林游\",\"paths\":[\"http://pics.test/6.png\"]}}";
		doc("travelProduct/travelOrder2.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[" + order + "]}}");
		doc("travelProduct/saveComment.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":\"done\"}");
		start(MyOrderActivity.class).findViewById(R.id.rl_qzy).performClick();
		MyFamilyTripActivity trips = next(MyFamilyTripActivity.class);
		// The orders screen loads the unused tab (isUsed=0) first.
		assertTrue(request("action=travelOrder2").contains("isUsed=0&pageNumber=1 ->"));
		idle(300);
		ViewPager pager = (ViewPager) trips.findViewById(R.id.viewpager);
		pager.setCurrentItem(1);
		// Switching to tab 1 triggers a separate load of the used orders (isUsed=1).
		assertTrue(request("isUsed=1").contains("pageNumber=1 ->"));
		idle(300);
		ListAdapter finished = rows(trips.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.lv_content));
		assertEquals(1, finished.getCount());
		TextView comment = (TextView) finished.getView(0, null, null).findViewById(R.id.tv_comment);
		assertEquals("评价", comment.getText().toString());
		comment.performClick();
		ThreeGoodMyTripEvaluateActivity evaluate = next(ThreeGoodMyTripEvaluateActivity.class);
		((RatingBar) evaluate.findViewById(R.id.rb_star_evaluate)).setRating(4);
		evaluate.findViewById(R.id.btn_sure).performClick();
		// content is empty because no text was typed. satisfy is the 4-star rating, and lessonId
		// and orderid come from the order's trainLesson id 6 and its id 90.
		assertTrue(request("action=saveComment").contains("content=&lessonId=6&satisfy=4&orderid=90"));
		idle(300);
		assertEquals("上传成功", toast());
	}

	@Test
	public void myTripsSayWhenOrdersFailToLoad() throws Exception {
		login("3");
		// No answer is registered for the orders here, so the unused-tab load fails and must end
		// in the generic failure toast.
		start(MyFamilyTripActivity.class);
		request("isUsed=0");
		idle(300);
		assertEquals(app.getString(R.string.tip_get_data_failure), toast());
	}

	@Test
	public void otherVersionOfMyTripsLoadsBothTabsAtOnce() throws Exception {
		login("3");
		doc("travelProduct/travelOrder2.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[{\"id\":90,\"trainLesson\":{\"id\":6,\"name\":\"森林游\"}}]}}");
		// This activity requests both the unused and used tabs on start, without the tab being
		// switched.
		ThreeGoodMyFamilyTripActivity trips = start(ThreeGoodMyFamilyTripActivity.class);
		request("isUsed=0&pageNumber=1");
		request("isUsed=1&pageNumber=1");
		idle(300);
		assertEquals(1, rows(trips.fragments.get(0).getView().findViewById(R.id.lv_content)).getCount());
		assertEquals(1, rows(trips.fragments.get(1).getView().findViewById(R.id.lv_content)).getCount());
	}

	@Test
	public void otherVersionOfMyTripsLoadsBothTabsAgainWhenRebuilt() throws Exception {
		login("3");
		doc("travelProduct/travelOrder2.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"dataList\":[{\"id\":90,\"trainLesson\":{\"id\":6,\"name\":\"森林游\"}}]}}");
		// The controller is kept so the same activity can be recreated below.
		ActivityController<ThreeGoodMyFamilyTripActivity> trips = Robolectric.buildActivity(ThreeGoodMyFamilyTripActivity.class).setup();
		request("isUsed=1&pageNumber=1");
		idle(300);
		trips.recreate();
		// After recreation each tab must be requested again, so every page-1 request has been seen
		// twice.
		until(() -> requests("isUsed=0&pageNumber=1") == 2 && requests("isUsed=1&pageNumber=1") == 2);
		assertEquals(2, requests("isUsed=0&pageNumber=1"));
		idle(300);
		for (int tab = 0; tab < 2; tab++) {
			// The pager here uses R.id.vp_course, so the page tags are built from that id.
			FamilyTripFragment page = (FamilyTripFragment) trips.get().getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.vp_course + ":" + tab);
			assertEquals(1, rows(page.getView().findViewById(R.id.lv_content)).getCount());
			// Each page's loading dialog reference must be cleared once its rows have loaded.
			assertEquals(null, page.loadingDialog);
		}
	}

	@Test
	public void hubOutlivesAnEmptyAnswer() throws Exception {
		// An empty answer body must leave the hub running with its category grid never given an
		// adapter.
		doc("travelProduct/travelMain.json", "");
		ThreeGoodFamilyTripActivity hub = hub(0);
		request("action=travelMain");
		idle(300);
		assertEquals(null, hub.classifyGridView.getAdapter());
	}

	@Test
	public void tripWithoutPicturesStillShowsItsDetail() throws Exception {
		// An empty paths array must not stop the detail screen from filling in the lesson name.
		doc("travelProduct/detialTravel.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"lessons\":[{\"id\":6,\"name\":\"森林游\",\"paths\":[]}],"
				+ "\"orgInfo\":{\"websiteName\":\"林场\"},\"comments\":[]}}");
		ThreeGoodFamilyTripActiveDetailActivity detail = start(ThreeGoodFamilyTripActiveDetailActivity.class,
				new Intent(app, ThreeGoodFamilyTripActiveDetailActivity.class).putExtra("id", 6));
		request("action=detialTravel");
		idle(300);
		assertEquals("森林游", detail.lessonNameView.getText().toString());
	}
}
