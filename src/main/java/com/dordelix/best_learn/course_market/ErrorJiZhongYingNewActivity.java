/*
 * Lists a learner's wrong-answer counts by source, one tab per source, plus a tab that opens the
 * exercise record screen. Once login is confirmed, it requests a subject list for the active tab.
 * For role code "3" it first fetches a child and then works on the child's uid. Each subject reply
 * triggers a counts request for the first subject, and the counts reply fills listView2. Three
 * fields are shared across calls: tabIndex picks the row text in QuestionListAdapter, reviewType
 * must match between the exam subject and exam counts requests, and childUser must be set before
 * role "3" tab clicks do anything.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiConfig;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.StringListAdapter;
import com.dordelix.best_learn.api.ErrorApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ErrorHomeworkCount;
import com.dordelix.best_learn.pojo.ErrorQuestionCountModel;
import com.dordelix.best_learn.pojo.ErrorStrengthCount;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.EradicateBlindSpotActivity;
import com.dordelix.best_learn.ui.ExerciseRecordActivity;
import com.dordelix.best_learn.ui.MyBaseFragmentActivity;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Error-collection screen with six tabs. It is its own ResultCallback, so every ErrorApiClient
 * reply lands in onResult and is told apart by tag. listView1 shows the subject list;
 * listView2 shows the per-subject error counts.
 */
public class ErrorJiZhongYingNewActivity extends MyBaseFragmentActivity implements ResultCallback {

	static final String TAG = ErrorJiZhongYingNewActivity.class.getSimpleName();
	/**
	 * Holds 1 to 5 for the data tabs and is read by QuestionListAdapter.getView when each row is
	 * bound. The record tab leaves it at its previous value.
	 */
	private int tabIndex = 1;
	@ViewInject(R.id.listView1)
	ListView listView1;
	@ViewInject(R.id.listView2)
	ListView listView2;
	@ViewInject(R.id.content_root_lay)
	LinearLayout contentRoot;
	@ViewInject(R.id.type_blcg)
	TextView blcgTab;
	@ViewInject(R.id.type_jtzy)
	TextView jtzyTab;
	@ViewInject(R.id.type_qnxz)
	TextView qnxzTab;
	@ViewInject(R.id.type_review)
	TextView reviewTab;
	@ViewInject(R.id.type_test)
	TextView testTab;
	@ViewInject(R.id.type_record)
	TextView recordTab;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	/**
	 * Passed to both getExamSubjects and getExamErrorCounts, so the counts request made later in
	 * onResult uses the same value as the click that started it.
	 */
	private int reviewType = 1; // 1 回顾考题，2 模拟考试

	ErrorApiClient apiClient;
	User user;
	/**
	 * Set in onResult to the first id of each non-empty subject list, the same id whose counts are
	 * then requested.
	 */
	String selectedId;
	/**
	 * Stays null until a CHILD_INFO reply returns a user; viewClick refuses data tabs for role "3"
	 * while it is null.
	 */
	private User childUser; // 当前孩子

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before setContentView, so no views are injected and no requests are made for a
		// logged-out user.
		if (!NavigationUtils.isLoggedIn()) {
			NavigationUtils.launchStarErrorActivity(context);
			return;
		}
		setContentView(R.layout.activity_error_jzy_new);
		ViewUtils.inject(this);
		user = UserPrefs.loadUser(this);
		// contentRoot has to be bound by the first inject before rootView can be added to it. The
		// second inject then binds the fields whose views are found inside rootView.
		View rootView = this.getLayoutInflater().inflate(R.layout.fragment_error_jzy_new, null);
		contentRoot.addView(rootView);
		ViewUtils.inject(this, rootView);
		titleView.setText(getResources().getString(R.string.title_error_camp));
		// Marks tab 1 because the first request below is the knowledge subject list, or for role
		// "3" the child lookup that leads to it.
		selectTabs(true, false, false);
		apiClient = new ErrorApiClient(this);
		showLoading();
		// The callback is set before any request is issued, so every reply reaches onResult.
		apiClient.setCallback(this);
		setListVisibility(true);

		// Role "3" looks up a child first; that child's knowledge subjects are requested from
		// onResult once the CHILD_INFO reply arrives.
		if ("3".equals(user.getRolecode())) {
			apiClient.getChild(user.getUid() + "");
		} else {
			apiClient.getKnowledgeSubjects(user.getUid());
		}
		// Sent on every successful create, for every role, alongside the data requests.
		apiClient.logModuleVisit(user.getUid(), CategoryType.CTJZY.getCode());

	}

	/**
	 * Each true flag repaints its tab, and the last true flag decides tabIndex; for (true, true,
	 * false) both tabs are highlighted and tabIndex ends at 2. The only call in this class passes
	 * (true, false, false).
	 */
	@Deprecated
	private void selectTabs(boolean blcgSelected, boolean jtzySelected, boolean qnxzSelected) {
		resetTabs();

		if (blcgSelected) {
			tabIndex = 1;
			blcgTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			blcgTab.setTextColor(getResources().getColor(R.color.white));
		}

		if (jtzySelected) {
			tabIndex = 2;
			jtzyTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			jtzyTab.setTextColor(getResources().getColor(R.color.white));
		}

		if (qnxzSelected) {
			tabIndex = 3;
			qnxzTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			qnxzTab.setTextColor(getResources().getColor(R.color.white));
		}

	}

	/**
	 * Clears all six tabs, then paints one. Any value other than 1 to 5 paints the record tab and
	 * leaves tabIndex unchanged.
	 */
	public void selectTab(int tagbIndex) {
		resetTabs();
		switch (tagbIndex) {
		case 1:
			tabIndex = 1;
			blcgTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			blcgTab.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			tabIndex = 2;
			jtzyTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			jtzyTab.setTextColor(getResources().getColor(R.color.white));
			break;
		case 3:
			tabIndex = 3;
			qnxzTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			qnxzTab.setTextColor(getResources().getColor(R.color.white));
			break;
		case 4:
			tabIndex = 4;
			reviewTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			reviewTab.setTextColor(getResources().getColor(R.color.white));
			break;
		case 5:
			tabIndex = 5;
			testTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			testTab.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			recordTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			recordTab.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}

	/**
	 * Returns all six tabs to the unselected colours, because the select methods only paint the
	 * chosen tab and would otherwise leave the old one highlighted.
	 */
	private void resetTabs() {
		blcgTab.setTextColor(getResources().getColor(R.color.colorPrimary));
		jtzyTab.setTextColor(getResources().getColor(R.color.colorPrimary));
		qnxzTab.setTextColor(getResources().getColor(R.color.colorPrimary));
		reviewTab.setTextColor(getResources().getColor(R.color.colorPrimary));
		testTab.setTextColor(getResources().getColor(R.color.colorPrimary));
		recordTab.setTextColor(getResources().getColor(R.color.colorPrimary));
		blcgTab.setBackgroundColor(getResources().getColor(R.color.white));
		jtzyTab.setBackgroundColor(getResources().getColor(R.color.white));
		qnxzTab.setBackgroundColor(getResources().getColor(R.color.white));
		reviewTab.setBackgroundColor(getResources().getColor(R.color.white));
		testTab.setBackgroundColor(getResources().getColor(R.color.white));
		recordTab.setBackgroundColor(getResources().getColor(R.color.white));
	}

	/**
	 * true shows listView1 with listView2 (the counts the subject reply asks for); false shows
	 * only listView2.
	 */
	private void setListVisibility(boolean blgcSelected) {
		if (blgcSelected) {
			listView1.setVisibility(View.VISIBLE);
			listView2.setVisibility(View.VISIBLE);
		} else {
			listView1.setVisibility(View.GONE);
			listView2.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({ R.id.back, R.id.type_blcg, R.id.type_jtzy, R.id.type_qnxz, R.id.type_review, R.id.type_test, R.id.type_record })
	public void viewClick(View view) {
		// For role "3" with no child loaded, only back and the record tab pass this check; the
		// other tabs would otherwise need childUser.getUid().
		if ("3".equals(user.getRolecode()) && null == childUser && view.getId() != R.id.back
				&& view.getId() != R.id.type_record) {
			ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_have_no_chidlren_and_add));
			return;
		}
		switch (view.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.type_blcg:
			listView1.setAdapter(null);
			listView2.setAdapter(null);
			selectTab(1);
			if ("3".equals(user.getRolecode())) {
				apiClient.getKnowledgeSubjects(childUser.getUid());
			} else {
				apiClient.getKnowledgeSubjects(user.getUid());
			}
			break;
		case R.id.type_jtzy:
			setListVisibility(true);
			listView1.setAdapter(null);
			listView2.setAdapter(null);
			selectTab(2);
			if ("3".equals(user.getRolecode())) {
				apiClient.getHomeworkSubjects(childUser.getUid());
			} else {
				apiClient.getHomeworkSubjects(user.getUid());
			}

			break;
		case R.id.type_qnxz:
			setListVisibility(true);
			listView1.setAdapter(null);
			listView2.setAdapter(null);
			selectTab(3);
			if ("3".equals(user.getRolecode())) {
				apiClient.getPracticeSubjects(childUser.getUid());
			} else {
				apiClient.getPracticeSubjects(user.getUid());
			}
			break;
		case R.id.type_review:
			setListVisibility(true);
			// Set before the request because onResult reads this field again when it asks for the
			// exam counts.
			reviewType = 1;
			selectTab(4);
			listView1.setAdapter(null);
			listView2.setAdapter(null);
			if ("3".equals(user.getRolecode())) {
				apiClient.getExamSubjects(childUser.getUid(), reviewType);
			} else {
				apiClient.getExamSubjects(user.getUid(), reviewType);
			}
			break;
		case R.id.type_test:
			setListVisibility(true);
			// 2 selects the second exam list; the same subject and counts calls are used as for
			// the review tab.
			reviewType = 2;
			selectTab(5);
			listView1.setAdapter(null);
			listView2.setAdapter(null);
			if ("3".equals(user.getRolecode())) {
				apiClient.getExamSubjects(childUser.getUid(), reviewType);
			} else {
				apiClient.getExamSubjects(user.getUid(), reviewType);
			}
			break;
		case R.id.type_record:
			// Opens another screen without changing tabIndex or either list.
			startActivity(new Intent(context, ExerciseRecordActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String tag, Object result, boolean success) {
		if (success) {
			if (tag.equals(ApiConfig.KNOWLEDGE_SUBJECTS) || tag.equals(ApiConfig.HOMEWORK_SUBJECTS)
					|| tag.equals(ApiConfig.PRACTICE_SUBJECTS) || tag.equals(ApiConfig.EXAM_SUBJECTS)) {
				// The subject ids go to listView1, and the first one is picked automatically. For
				// example, ["12", "15"] sets selectedId to "12" and requests counts only for "12".
				List<String> strings = (List<String>) result;
				StringListAdapter stringListAdapter = new StringListAdapter(listView1, strings);
				listView1.setAdapter(stringListAdapter);
				if (strings.size() > 0) {
					this.selectedId = strings.get(0);
					if (tag.equals(ApiConfig.KNOWLEDGE_SUBJECTS)) {
						if ("3".equals(user.getRolecode())) {
							apiClient.getKnowledgeErrorCounts(this.childUser.getUid(), strings.get(0));
						} else {
							apiClient.getKnowledgeErrorCounts(user.getUid(), strings.get(0));
						}
					} else if (tag.equals(ApiConfig.HOMEWORK_SUBJECTS)) {
						if ("3".equals(user.getRolecode())) {
							apiClient.getHomeworkErrorCounts(this.childUser.getUid(), strings.get(0));
						} else {
							apiClient.getHomeworkErrorCounts(user.getUid(), strings.get(0));
						}
					} else if (tag.equals(ApiConfig.PRACTICE_SUBJECTS)) {
						if ("3".equals(user.getRolecode())) {
							apiClient.getPracticeErrorCounts(this.childUser.getUid(), strings.get(0));
						} else {
							apiClient.getPracticeErrorCounts(user.getUid(), strings.get(0));
						}
					} else if (tag.equals(ApiConfig.EXAM_SUBJECTS)) {
						if ("3".equals(user.getRolecode())) {
							// Passes the reviewType chosen by the click, so review and test tabs
							// get matching counts.
							apiClient.getExamErrorCounts(this.childUser.getUid(), strings.get(0), reviewType);
						} else {
							apiClient.getExamErrorCounts(user.getUid(), strings.get(0), reviewType);
						}
					}
				} else {
					hideLoading();
				}
			} else if (tag.equals(ApiConfig.KNOWLEDGE_ERROR_COUNTS)) {
				// Ends the loading state that stayed visible through the subject request.
				hideLoading();
				List<ErrorQuestionCountModel> models = (List<ErrorQuestionCountModel>) result;
				if (models != null) {
					// Drops entries whose name is empty or the literal text "null", compared
					// case-insensitively. Removing through the iterator avoids a
					// ConcurrentModificationException during the loop. The remaining entries are
					// then sorted with the model's own comparator.
					Iterator<ErrorQuestionCountModel> it_models = models.iterator();
					while (it_models.hasNext()) {
						ErrorQuestionCountModel model = it_models.next();
						if (TextUtils.isEmpty(model.getKnowledge_name())
								|| (model.getKnowledge_name()).equalsIgnoreCase("null")) {
							it_models.remove();
						}
					}
					Collections.sort(models, new ErrorQuestionCountModel.ErrorQuestionCountModelComparator());
					// Only this knowledge branch builds the adapter with showRetry true, so only
					// these rows show the retry label.
					QuestionListAdapter questionListAdapter = new QuestionListAdapter(this, true, models);
					listView2.setAdapter(questionListAdapter);
				} else {
					listView2.setAdapter(null);
				}
			} else if (tag.equals(ApiConfig.HOMEWORK_ERROR_COUNTS) || tag.equals(ApiConfig.PRACTICE_ERROR_COUNTS)) {
				hideLoading();
				List<ErrorHomeworkCount> models = (List<ErrorHomeworkCount>) result;
				if (null != models && models.size() > 0) {
					Collections.sort(models, new ErrorHomeworkCount.ErrorHomeworkModelComparator());
					final HomeworkListAdapter homeworkListAdapter = new HomeworkListAdapter(this, models);
					listView2.setAdapter(homeworkListAdapter);
				} else {
					listView2.setAdapter(null);
				}
			} else if (tag.equals(ApiConfig.EXAM_ERROR_COUNTS)) {
				hideLoading();
				List<ErrorStrengthCount> errorStrengthCounts = (List<ErrorStrengthCount>) result;
				if (null != errorStrengthCounts && errorStrengthCounts.size() > 0) {
					// Copies each exam entry into an ErrorQuestionCountModel so
					// QuestionListAdapter can show it. errorNum becomes error_count, paperId
					// becomes knowledge_id, title becomes knowledge_name and uniqueKey becomes
					// unique_key. Unlike the knowledge branch, no names are filtered out.
					List<ErrorQuestionCountModel> countList = new ArrayList<ErrorQuestionCountModel>();
					ErrorQuestionCountModel errorQuestionCountModel = null;
					for (ErrorStrengthCount errorStrengthCount : errorStrengthCounts) {
						errorQuestionCountModel = new ErrorQuestionCountModel();
						errorQuestionCountModel.setError_count(errorStrengthCount.getErrorNum());
						errorQuestionCountModel.setKnowledge_id(errorStrengthCount.getPaperId());
						errorQuestionCountModel.setKnowledge_name(errorStrengthCount.getTitle());
						errorQuestionCountModel.setUnique_key(errorStrengthCount.getUniqueKey());
						countList.add(errorQuestionCountModel);
					}

					Collections.sort(countList, new ErrorQuestionCountModel.ErrorQuestionCountModelComparator());
					// Built without retry. Under tabs 4 and 5, getView's tab switch falls to
					// default, so countText is not written for these rows.
					QuestionListAdapter questionListAdapter = new QuestionListAdapter(this, countList);
					listView2.setAdapter(questionListAdapter);
				} else {
					listView2.setAdapter(null);
				}
			} else if (tag.startsWith(ApiConfig.CHILD_INFO)) {
				if (success) {
					ResponseMsg<User> responseMsg = (ResponseMsg<User>) result;
					childUser = responseMsg.getT();
					if (null != childUser) {
						// Loads the child's knowledge subjects, which matches tab 1 being selected
						// in onCreate; loading stays up until the counts reply.
						apiClient.getKnowledgeSubjects(this.childUser.getUid());
					} else {
						hideLoading();
						ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_have_no_chidlren_and_add));
					}
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_have_no_chidlren_and_add));
				}
			}
		} else {
			// Covers a failed reply for every tag, including the child lookup.
			hideLoading();
			ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
		}
	}

	/**
	 * Backs the knowledge and exam count lists. It reads the outer tabIndex each time a row is
	 * bound, so rows follow the tab current at that moment.
	 */
	public class QuestionListAdapter extends BaseAdapter {

		Activity context;
		List<ErrorQuestionCountModel> items;
		boolean showRetry = false;

		public QuestionListAdapter(Activity context, List<ErrorQuestionCountModel> items) {
			this.context = context;
			this.items = items;
		}

		public QuestionListAdapter(Activity context, boolean showRetry, List<ErrorQuestionCountModel> items) {
			this.context = context;
			this.items = items;
			this.showRetry = showRetry;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			QuestionViewHolder viewHolder;
			// A new row is inflated and its child views are cached in a holder on the tag; a
			// recycled row reuses the cached holder.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.adpter_error_jzy_item_new, null);
				viewHolder = new QuestionViewHolder();
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_1);
				viewHolder.countText = (TextView) convertView.findViewById(R.id.item_2);
				viewHolder.detailText = (TextView) convertView.findViewById(R.id.item_3);
				viewHolder.retryText = (TextView) convertView.findViewById(R.id.item_4);
				viewHolder.eradicateText = (TextView) convertView.findViewById(R.id.item_5);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (QuestionViewHolder) convertView.getTag();
			}
			// The empty-string concatenation turns a null name into the text "null" rather than
			// throwing.
			viewHolder.titleText.setText("" + items.get(position).getKnowledge_name());

			// Tab 1 shows the count and an eradicate link. Tabs 2 and 3 show the count with their
			// own labels. Other tabs set neither countText nor eradicateText here.
			switch (tabIndex) {
			case 1:
				viewHolder.countText.setText(getResources().getString(R.string.tips_error_camp_amount)
						+ items.get(position).getError_count());
				viewHolder.eradicateText.setVisibility(View.VISIBLE);
				viewHolder.eradicateText.setText(getResources().getString(R.string.tips_error_camp_eradicate_difficulty));
				viewHolder.eradicateText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is captured as final so each click uses its own row. The launch
						// passes the logged-in user's uid with that row's knowledge name and id.
						EradicateBlindSpotActivity.start(context, user.getUid(), items.get(position).getKnowledge_name(), items
								.get(position).getKnowledge_id());
					}
				});
				break;
			case 2:
				viewHolder.countText.setText(getResources().getString(R.string.tips_error_camp_error_blank)
						+ items.get(position).getError_count());
				break;
			case 3:
				viewHolder.countText.setText(getResources().getString(R.string.tips_error_camp_amount)
						+ items.get(position).getError_count());
				break;
			default:
				break;
			}
			// Visibility is set in both branches because rows are recycled between positions.
			if (showRetry) {
				viewHolder.retryText.setVisibility(View.VISIBLE);
				viewHolder.retryText.setText("\u91cd\u505a");
				viewHolder.retryText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			} else {
				viewHolder.retryText.setVisibility(View.GONE);
			}
			viewHolder.detailText.setText(getResources().getString(R.string.tips_error_camp_error_details));
			viewHolder.retryText.setText("\u91cd\u505a");

			return convertView;
		}

		private class QuestionViewHolder {
			TextView titleText;
			TextView countText;
			TextView detailText;
			TextView retryText;
			TextView eradicateText;
		}
	}

	/**
	 * Backs the homework and practice count lists: each row shows a title, a subject label, the
	 * error count and a details label.
	 */
	class HomeworkListAdapter extends BaseAdapter {

		Activity context;
		List<ErrorHomeworkCount> items;

		public HomeworkListAdapter(Activity context, List<ErrorHomeworkCount> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeworkViewHolder viewHolder;
			if (convertView == null) {
				convertView = this.context.getLayoutInflater().inflate(R.layout.adapter_error_homework_item_new, null);
				viewHolder = new HomeworkViewHolder();
				viewHolder.titleText = ((TextView) convertView.findViewById(R.id.item_title));
				viewHolder.subjectText = ((TextView) convertView.findViewById(R.id.item_1));
				viewHolder.countText = ((TextView) convertView.findViewById(R.id.item_2));
				viewHolder.detailText = ((TextView) convertView.findViewById(R.id.item_3));

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (HomeworkViewHolder) convertView.getTag();
			}
			ErrorHomeworkCount errorHomeworkCount = items.get(position);
			// For a null entry nothing is rebound, so a recycled row keeps the text it already
			// had.
			if (errorHomeworkCount != null) {

				String subject = "";
				// Subject ids 1 to 3 map to string resources; any other id leaves the subject
				// prefix empty.
				switch (errorHomeworkCount.getSubjectid()) {
				case 1:
					subject = getResources().getString(R.string.catena_language);
					break;
				case 2:
					subject = getResources().getString(R.string.catena_math);
					break;
				case 3:
					subject = getResources().getString(R.string.catena_english);
					break;

				default:
					break;
				}
				// A null name, or one that reads "null" after trimming, is shown as blank; any
				// other name is shown as received.
				viewHolder.titleText
						.setText(errorHomeworkCount.getHomework_name() == null ? "" : ("null"
								.equals(errorHomeworkCount.getHomework_name().trim()) ? "" : errorHomeworkCount
								.getHomework_name()));

				viewHolder.subjectText.setText(subject
						+ getResources().getString(R.string.tips_error_camp_error_consolidating));
				viewHolder.countText.setText(getResources().getString(R.string.tips_error_camp_amount)
						+ errorHomeworkCount.getError_count());
				viewHolder.detailText.setText(getResources().getString(R.string.tips_error_camp_error_details));
			}
			return convertView;
		}

		private class HomeworkViewHolder {
			TextView titleText;
			TextView subjectText;
			TextView countText;
			TextView detailText;
		}
	}
}
