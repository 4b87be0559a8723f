/*
 * Exercises the headline screens through the test app: category tabs and their lists, a rebuilt
 * list screen, search, the detail page with its comments, and the two ways to publish. Most tests
 * pair a backend path with a JSON body through doc before a screen starts. They then wait with
 * request for the query the screen sends, and check views, toasts and the next started activity.
 * LIST, a reply holding one headline, is shared by the list, search and rebuild tests. choose
 * drives the choice dialogs that the publish form opens.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.ui.BrowserWebViewActivity;
import com.dordelix.best_learn.ui.newui.EveryDayHeadlinesDetailActivity;

/** Headlines by category, search, reading and commenting, and publishing. */
public class HeadlineJobsTest extends AppTest {

	/**
	 * One headline with id 1, pictureType 1 and one picture path; the detail test later asks for
	 * getInvitationById&id=1 from this id.
	 */
	private static final String LIST = "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":1,\"title\":\"好消息\",\"author\":\"王老师\","
			+ "\"pictureType\":1,\"paths\":[\"http://pics.test/1.png\"]}]}}";

	@Test
	public void headlinesShowOneTabPerCategoryAndTheFirstCategorysList() throws Exception {
		// Two categories, ids 5 and 6, so the pager gets two tabs and the first list is fetched
		// for id 5.
		doc("trainLesson/getInvitationCategory.json", "{\"code\":1000,\"t\":[{\"id\":5,\"categoryName\":\"成长\"},{\"id\":6,\"categoryName\":\"教育\"}]}");
		doc("trainLesson/getInvitationsByCategoryId.json", LIST);
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.iv_everyday).performClick();
		ThreeGoodHeadLineActivity headlines = next(ThreeGoodHeadLineActivity.class);
		// Only the first category's list is asked for on opening, as id=5 with page 1.
		request("getInvitationsByCategoryId&id=5&pageNumber=1");
		shown(headlines, "王老师");
		// The pager adapter counts one page per category in the reply, here two.
		assertEquals(2, ((ViewPager) headlines.findViewById(R.id.viewpager)).getAdapter().getCount());
		// The second category's name must appear as a tab title even though its list was never
		// fetched.
		withText(headlines, "教育");
		withText(headlines, "王老师");
		((View) withText(headlines, "好消息").getParent()).performClick();
		next(EveryDayHeadlinesDetailActivity.class);
		// Clicking the row opens the detail page, which fetches the headline by the id taken from
		// the list item.
		request("getInvitationById&id=1");
	}

	@Test
	public void headlinesComeBackWithTheirCategoryWhenRebuilt() throws Exception {
		doc("trainLesson/getInvitationCategory.json", "{\"code\":1000,\"t\":[{\"id\":5,\"categoryName\":\"成长\"},{\"id\":6,\"categoryName\":\"教育\"}]}");
		doc("trainLesson/getInvitationsByCategoryId.json", LIST);
		// setup runs the activity through create, start and resume, so recreate below can rebuild
		// the same controller.
		ActivityController<ThreeGoodHeadLineActivity> headlines = Robolectric.buildActivity(ThreeGoodHeadLineActivity.class).setup();
		request("getInvitationsByCategoryId&id=5&pageNumber=1");
		shown(headlines.get(), "王老师");
		headlines.recreate();
		// After recreate the rebuilt screen asks for category 5 page 1 again, so that query has
		// now been seen twice.
		await(() -> requests("getInvitationsByCategoryId&id=5&pageNumber=1") == 2);
		shown(headlines.get(), "王老师");
	}

	@Test
	public void categoryListsAHeadlineOfOnePictureWithNoPictureType() throws Exception {
		doc("trainLesson/getInvitationCategory.json", "{\"code\":1000,\"t\":[{\"id\":5,\"categoryName\":\"成长\"}]}");
		// This reply has no pictureType field and a single path, and the row must still render
		// with its author.
		doc("trainLesson/getInvitationsByCategoryId.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":2,\"title\":\"春游\","
				+ "\"author\":\"李老师\",\"paths\":[\"http://pics.test/2.png\"]}]}}");
		ThreeGoodHeadLineActivity headlines = start(ThreeGoodHeadLineActivity.class);
		request("getInvitationsByCategoryId&id=5&pageNumber=1");
		shown(headlines, "李老师");
	}

	@Test
	public void searchListsTheHeadlinesOfTheTypedWord() throws Exception {
		doc("trainLesson/searchInvitation.json", LIST);
		ThreeGoodHeadLineActivity headlines = start(ThreeGoodHeadLineActivity.class);
		// Tapping the search field on the list screen opens the separate search screen rather than
		// typing in place.
		headlines.findViewById(R.id.edt_search).performClick();
		ThreeGoodHeadLineSearchActivity search = next(ThreeGoodHeadLineSearchActivity.class);
		((EditText) search.findViewById(R.id.edt_search)).setText(" 读书 ");
		search.findViewById(R.id.btn_search).performClick();
		// The typed text " 读书 " is sent trimmed as searchName=读书, starting at page 1.
		request("searchInvitation&searchName=读书&pageNumber=1");
		shown(search, "好消息");
	}

	@Test
	public void searchListsAHeadlineOfOnePictureWithNoPictureType() throws Exception {
		doc("trainLesson/searchInvitation.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":2,\"title\":\"春游\",\"author\":\"李老师\","
				+ "\"paths\":[\"http://pics.test/2.png\"]}]}}");
		ThreeGoodHeadLineSearchActivity search = start(ThreeGoodHeadLineSearchActivity.class);
		((EditText) search.findViewById(R.id.edt_search)).setText("出游");
		search.findViewById(R.id.btn_search).performClick();
		request("searchInvitation&searchName=出游&pageNumber=1");
		shown(search, "春游");
		withText(search, "李老师");
	}

	@Test
	public void searchWithNoWordAsksForOneAndSendsNothing() throws Exception {
		ThreeGoodHeadLineSearchActivity search = start(ThreeGoodHeadLineSearchActivity.class);
		search.findViewById(R.id.btn_search).performClick();
		// A blank search is stopped with this toast before any request is built.
		assertEquals("请输入搜索内容!", toast());
		idle(200);
		// After 200 ms of idle the server has logged nothing, so the blank search sent no query.
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void readingAHeadlineShowsItsCommentsAndSendsANewOne() throws Exception {
		login("3");
		doc("trainLesson/getInvitationById.json", "{\"code\":1000,\"t\":{\"id\":1,\"title\":\"好消息\",\"author\":\"王老师\",\"type\":0,\"url\":\"http://news.test/1\","
				+ "\"content\":\"<p>正文</p>\",\"comments\":[{\"content\":\"写得好\",\"user\":{\"petName\":\"小红妈妈\"}}]}}");
		doc("trainLesson/saveInvitationComment.json", "{\"code\":1000,\"msg\":\"ok\"}");
		// Gson builds an Invitation holding only id 1. The detail screen must load everything else
		// itself from getInvitationById.
		Invitation invitation = new Gson().fromJson("{\"id\":1}", Invitation.class);
		// The invitation goes in under KEY_ARG_INVITATION; the comment-page test below opens the
		// same screen with an int under KEY_ARG_INVITATION_ID instead.
		Intent intent = new Intent(app, EveryDayHeadlinesDetailActivity.class).putExtra("KEY_ARG_INVITATION", invitation);
		EveryDayHeadlinesDetailActivity detail = start(EveryDayHeadlinesDetailActivity.class, intent);
		request("getInvitationById&id=1");
		shown(detail, "王老师");
		withText(detail, "写得好");
		((EditText) detail.findViewById(R.id.et_input)).setText("赞一个");
		detail.findViewById(R.id.tv_send).performClick();
		// The comment form carries uid 7 for the user that login("3") sets up, plus the invitation
		// id and the typed text.
		request("saveInvitationComment form: uid=7&invitationId=1&content=赞一个");
		toastIs(app.getString(R.string.tip_commont_on_success));
		// A saved comment is followed by a fresh fetch of the first comment page for the same
		// invitation.
		request("getInvitationCommentList&pageNumber=1&id=1");
		detail.findViewById(R.id.btn_skip_link).performClick();
		// The skip-link button hands the headline's url field to the browser screen under
		// EXTRA_CUR_URL.
		assertEquals("http://news.test/1", next(BrowserWebViewActivity.class).getIntent().getStringExtra(BrowserWebViewActivity.EXTRA_CUR_URL));
	}

	@Test
	public void checkMoreReachesTheLastCommentPage() throws Exception {
		doc("trainLesson/getInvitationById.json", "{\"code\":1000,\"t\":{\"id\":1,\"title\":\"好消息\",\"author\":\"王老师\",\"type\":0,\"content\":\"<p>正文</p>\"}}");
		// pageCount 3 tells the detail screen more comment pages exist past the first.
		doc("trainLesson/getInvitationCommentList.json", "{\"code\":1000,\"t\":{\"pageCount\":3,\"dataList\":[{\"content\":\"写得好\",\"user\":{\"petName\":\"小红妈妈\"}}]}}");
		Intent intent = new Intent(app, EveryDayHeadlinesDetailActivity.class).putExtra("KEY_ARG_INVITATION_ID", 1);
		EveryDayHeadlinesDetailActivity detail = start(EveryDayHeadlinesDetailActivity.class, intent);
		shown(detail, "王老师");
		View more = detail.findViewById(R.id.tv_check_more);
		more.performClick();
		// One click on check-more asks for page 2.
		request("getInvitationCommentList&pageNumber=2&id=1");
		shown(detail, "写得好");
		// With page 2 of 3 loaded, check-more stays enabled for the last page.
		assertTrue(more.isEnabled());
	}

	@Test
	public void publishingAHeadlineSendsTitleCategoryAndText() throws Exception {
		login("3");
		doc("trainLesson/getInvitationCategory.json", "{\"code\":1000,\"t\":[{\"id\":5,\"categoryName\":\"成长\"}]}");
		doc("trainLesson/saveInvitation.json", "{\"code\":1000,\"t\":\"\"}");
		ThreeGoodHeadLineActivity headlines = start(ThreeGoodHeadLineActivity.class);
		headlines.findViewById(R.id.tv_right).performClick();
		// Tapping the right-hand title button opens a dialog that chooses between publishing a
		// headline and recommending a link.
		Dialog way = ShadowDialog.getLatestDialog();
		assertEquals("发布头条", ((TextView) way.findViewById(R.id.radio1)).getText().toString());
		way.findViewById(R.id.radio1).performClick();
		way.findViewById(R.id.tv_sure).performClick();
		PublishThreeGoodHeadActivity publish = next(PublishThreeGoodHeadActivity.class);
		// The publish form loads its categories asynchronously, and picking a category before they
		// arrive would find an empty list.
		await(() -> !publish.categories.isEmpty());
		((EditText) publish.findViewById(R.id.et_publish_head_name)).setText("春游");
		publish.findViewById(R.id.tv_publish_head_classify).performClick();
		choose(0);
		publish.findViewById(R.id.tv_publish_head_mode).performClick();
		choose(1);
		((EditText) publish.findViewById(R.id.et_publish_head_content)).setText("去了公园");
		publish.findViewById(R.id.tv_publish_head_confirm).performClick();
		// Row 0 of the category list maps to categoryId=5, and row 1 of the mode list is sent as
		// type=2.
		request("saveInvitation&title=春游&categoryId=5&type=2&content=去了公园");
		toastIs("发布成功");
		assertTrue(publish.isFinishing());
	}

	@Test
	public void publishingALinkSendsTheTypedLink() throws Exception {
		login("3");
		doc("trainLesson/saveInvitationLink.json", "{\"code\":1000,\"t\":\"\"}");
		ThreeGoodHeadLineActivity headlines = start(ThreeGoodHeadLineActivity.class);
		headlines.findViewById(R.id.tv_right).performClick();
		Dialog way = ShadowDialog.getLatestDialog();
		assertEquals("推荐链接", ((TextView) way.findViewById(R.id.radio2)).getText().toString());
		// The link field stays hidden until the link option is chosen.
		assertEquals(View.GONE, way.findViewById(R.id.et_link).getVisibility());
		way.findViewById(R.id.radio2).performClick();
		way.findViewById(R.id.tv_sure).performClick();
		// Confirming with an empty link is refused with this toast, and the dialog stays open for
		// the link to be typed.
		assertEquals("推荐链接不能为空", toast());
		((EditText) way.findViewById(R.id.et_link)).setText("http://news.test/a");
		way.findViewById(R.id.tv_sure).performClick();
		// The typed link is sent as it was entered, with no other fields checked.
		request("saveInvitationLink&link=http://news.test/a");
		toastIs("发布成功！");
	}

	/** Picks a row of the shown choice dialog and confirms it. */
	private void choose(int row) {
		// The newest AlertDialog is the choice list the last click opened, so calls must follow
		// that click.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Selecting the row alone does not confirm it; the positive button below applies the
		// choice.
		shadowOf(dialog).clickOnItem(row);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
