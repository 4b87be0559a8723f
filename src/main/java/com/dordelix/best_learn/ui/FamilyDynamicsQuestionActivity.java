/*
 * Shows a family evaluation questionnaire and saves the answers; the "state" extra chooses whether
 * a child rates the parents or the parents rate the child. initData registers this activity with
 * ApiClient and requests the question detail, which onResult passes to fillEvaluations. That
 * method inflates one rated row per question into the habit, result and attainment sections and
 * seeds the shared selections map from each question's current selection. On confirm the map is
 * flattened into a string and sent with saveDynamicEvaluation, together with any self-comment
 * returned from AddCourseActivity through onActivityResult. A successful save sets result code 8
 * and closes the screen.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.DynamicEvaluationDetial;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SelfCommendResults;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FamilyDynamicsQuestionActivity extends BaseActivity implements
		ResultCallback {

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.ll_good_result)
	private LinearLayout resultLayout;
	@ViewInject(R.id.ll_good_habbit)
	private LinearLayout habitLayout;
	@ViewInject(R.id.ll_good_attainment)
	private LinearLayout attainmentLayout;
	@ViewInject(R.id.tv_add_class_course)
	private TextView addCourseView;

	List<DynamicEvaluation> habitList;
	List<DynamicEvaluation> attainmentList;
	List<DynamicEvaluation> resultList;
	/**
	 * Maps each question id to its grade (0 for none, 1 to 4 for 优 down to 差); it is filled in
	 * addEvaluationViews and read on submit.
	 */
	HashMap<Integer, Integer> selections = new HashMap<Integer, Integer>();
	List<SetCourseComment> comments = new ArrayList<SetCourseComment>();
	private ApiClient presenter;
	private User user;
	/**
	 * Read from the "stype" extra: 1 hides the add-course button, 2 shows it, and any other value
	 * leaves the layout default.
	 */
	private int type = -1;
	private int state = -1;// 1--孩子评价父母 2--父母评价孩子 默认值为-1
	/**
	 * Role code the current user is compared with on submit: "3" when state is 1, "4" when state
	 * is 2, otherwise empty.
	 */
	private String targetRole = "";
	/**
	 * Stays null until AddCourseActivity returns one; while null, submit sends zeros and an empty
	 * string in its place.
	 */
	SelfCommendResults selfCommend = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_dynamics_question_layout);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		user = UserPrefs.loadUser(this);
		type = getIntent().getIntExtra("stype", -1);
		state = getIntent().getIntExtra("state", -1);
		switch (type) {
		case 1:
			addCourseView.setVisibility(View.GONE);
			break;
		case 2:
			addCourseView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		presenter = new ApiClient(this);
		presenter.addListener(this);
		// Paired with the dismissLoading call at the top of onResult.
		showLoading();
		switch (state) {
		case 1:

			targetRole = "3";
			titleView.setText("孩子评价爸爸妈妈");
			// State 1 requests flag 1 and state 2 requests flag 0.
			presenter.getDynamicEvaluationDetailById(1);
			break;
		case 2:
			targetRole = "4";
			titleView.setText("父母评价孩子");
			presenter.getDynamicEvaluationDetailById(0);
			break;
		default:
			break;
		}

	}

	@Override
	public void onResult(String action, Object data, boolean successful) {
		dismissLoading();
		// Matched exactly, so the string must be identical to the one ApiClient reports, including
		// the literal {flag} text.
		if ("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationDetialById&flag={flag}"
				.equals(action)) {
			if (successful) {
				DynamicEvaluationDetial detial = (DynamicEvaluationDetial) data;
				fillEvaluations(detial);

			} else {
				ToastUtils.showToast(context,
						getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/evaluation.do?action=saveDynamicEvaluation"
				.equals(action)) {
			// The message is shown on both success and failure: on success data is the
			// ResponseMsg, on failure the server's message.
			ResponseMsg responseMsg = successful ? (ResponseMsg) data : null;
			if (successful) {
				ToastUtils.showToast(this, responseMsg.getMsg());
				// Result code 8 tells the calling screen that the evaluation was saved.
				setResult(8);
				finish();
			} else {
				ToastUtils.showToast(this, (String) data);
			}
		}

	}

	@OnClick({ R.id.iv_back, R.id.tv_sure, R.id.tv_add_class_course })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_sure:
			String questions = buildSelectionString(selections);
			// Compared with endsWith against the user's role code; a match sends 1 as the last
			// argument and anything else sends 0, while every other argument is the same in both
			// branches.
			if (targetRole.endsWith(user.getRolecode())) {
				if (selfCommend != null) {
					presenter.saveDynamicEvaluation(questions,
							selfCommend.getSubjectId(),
							selfCommend.getStudyProgram(),
							selfCommend.getParCommend(), selfCommend.getScore(),
							selfCommend.getType(), 1);
				} else {
					presenter.saveDynamicEvaluation(questions, 0, 0, "", 0.0, 0,
							1);
				}

			} else {

				if (selfCommend != null) {
					presenter.saveDynamicEvaluation(questions,
							selfCommend.getSubjectId(),
							selfCommend.getStudyProgram(),
							selfCommend.getParCommend(), selfCommend.getScore(),
							selfCommend.getType(), 0);
				} else {
					presenter.saveDynamicEvaluation(questions, 0, 0, "", 0.0, 0,
							0);
				}

			}
			break;
		case R.id.tv_add_class_course:// 增加课程
			startActivityForResult(new Intent(this, AddCourseActivity.class),
					8);
			break;
		default:
			break;
		}

	}

	/**
	 * 获取评分项
	 */
	private String buildSelectionString(HashMap<Integer, Integer> selections) {
		// Builds "id-grade," pairs; for example {7:2, 9:0} gives "7-2,9-0," in HashMap iteration
		// order, which is not fixed, with a trailing comma, and a null or empty map gives "".
		String question = "";

		if (selections == null) {
			return question;
		}
		Iterator<Map.Entry<Integer, Integer>> iterator = selections.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Integer> entry = iterator.next();
			Integer key = entry.getKey();
			Integer value = entry.getValue();
			// Values outside 0..5 are left out of the string.
			if (value >= 0 && value <= 5) {
				question = question + key + "-" + value + ",";
			}
		}
		return question;
	}

	/**
	 * 填充问题列表
	 */
	private void fillEvaluations(DynamicEvaluationDetial detial) {
		if (detial == null) {
			return;
		}
		// Only comments is cleared here; the section layouts are not, so new rows are appended to
		// whatever they already contain.
		comments.clear();
		habitList = detial.getHabit();
		resultList = detial.getResult();
		attainmentList = detial.getAttainment();
		showSection(habitList, 1);
		showSection(resultList, 2);
		showSection(attainmentList, 3);
	}

	/**
	 * Sends each section's list to its own layout; a null list adds no rows.
	 */
	private void showSection(List<DynamicEvaluation> viewDataList, int viewType) {
		if (viewDataList == null)
			return;
		switch (viewType) {

		case 1:
			addEvaluationViews(viewDataList, 1, habitLayout);
			break;
		case 2:
			addEvaluationViews(viewDataList, 2, resultLayout);
			break;

		case 3:
			addEvaluationViews(viewDataList, 3, attainmentLayout);
			break;
		default:
			break;
		}

	}

	/**
	 * 添加评分操作
	 */
	private void addEvaluationViews(List<DynamicEvaluation> datas, int type,
			LinearLayout addLayout) {
		// Each question adds one row and one selections entry, and a repeated id overwrites the
		// earlier entry.
		for (DynamicEvaluation data : datas) {
			View itemView = View.inflate(context,
					R.layout.item_family_dy_qution_layout, null);
			TextView contentView = (TextView) itemView
					.findViewById(R.id.tv_content);
			contentView.setText(StringChecker.isEmpty(data.getContent()) ? ""
					: data.getContent());
			RatingBar rating = (RatingBar) itemView
					.findViewById(R.id.rb_star_evaluate);
			TextView gradeView = (TextView) itemView.findViewById(R.id.tv_grade);

			// Selections 1 to 4 map to 4 to 1 stars, so the best grade shows the most; any other
			// value records 0, empties the bar and leaves the grade text as inflated.
			switch (data.getSelection()) {
			case 1:
				
				selections.put(data.getId(), 1);
				rating.setProgress(4);
				gradeView.setText("优");
				break;
			case 2:
				selections.put(data.getId(), 2);
				rating.setProgress(3);
				gradeView.setText("良");
				break;
			case 3:
				selections.put(data.getId(), 3);
				rating.setProgress(2);
				gradeView.setText("中");
				break;
			case 4:
				selections.put(data.getId(), 4);
				rating.setProgress(1);
				gradeView.setText("差");
				break;
			default:
				selections.put(data.getId(), 0);
				rating.setProgress(0);
				break;
			}
			// The listener receives both the question and this row's grade label.
			rating.setOnRatingBarChangeListener(new FamilyDynamicsRatingListener(this, data, gradeView));
			addLayout.addView(itemView);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 8 returning result code 1 is read for a "SelfCommendResults" extra; any
		// other result leaves selfCommend as it was.
		if (requestCode == 8 && resultCode == 1) {
			selfCommend = (SelfCommendResults) data
					.getSerializableExtra("SelfCommendResults");
		}
	}

}
