/*
 * Collects a grade type, subject and test type through three single-choice dialogs, plus a typed
 * score and a parent comment. The submit button checks that every choice and the score are
 * present, then packs them into a SelfCommendResults and finishes with it. Each choice is held as
 * a 1-based code, with 0 meaning not yet chosen.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.SelfCommendResults;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 增加课程：填写其他课程的成绩类型、科目、检测类型、分数和家长评语，
 * 以 SelfCommendResults 返回给家庭动态评价页（结果码 1）
 */
public class AddCourseActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_course_stye)
	TextView courseTypeText;
	@ViewInject(R.id.tv_course_name)
	TextView optionText;
	@ViewInject(R.id.tv_study_module)
	private TextView studyProgramText;
	@ViewInject(R.id.et_score_val)
	private EditText scoreInput;
	@ViewInject(R.id.et_parents_pingyu)
	private EditText commentInput;

	/** 成绩类型，1 学校成绩，2 辅导成绩 */
	String[] courseTypes = { "学校成绩", "辅导成绩" };
	/**
	 * 0 means nothing chosen. Each dialog passes code - 1 as its checked index, so 0 gives -1 and
	 * no item starts checked.
	 */
	int courseType = 0;
	/** 科目，1 语文，2 数学，3 英语 */
	String[] optionNames = { "语文", "数学", "英语" };
	int selectedOption = 0;
	/** 检测类型，1 到 5 */
	String[] studyPrograms = { "平时检测", "单元小测", "月考", "期中测试", "期末测试" };
	int studyProgram = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_course);
		ViewUtils.inject(this);
		titleView.setText("增加课程");
	}

	/**
	 * One handler serves the back arrow, the three choice fields and the submit button, told apart
	 * by view id.
	 */
	@OnClick({ R.id.iv_back, R.id.tv_course_stye, R.id.tv_course_name, R.id.tv_study_module, R.id.tv_sure })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_course_stye:
			// The checked index starts from the current courseType, so reopening the dialog shows
			// the earlier choice.
			new AlertDialog.Builder(this).setTitle("成绩类型")
					.setSingleChoiceItems(courseTypes, courseType - 1, new CourseTypeSelectListener(this))
					.setPositiveButton(getResources().getString(R.string.tip_sure), new AddCourseTypeDialogListener(this))
					.show();
			break;
		case R.id.tv_course_name:
			new AlertDialog.Builder(this).setTitle("科目")
					.setSingleChoiceItems(optionNames, selectedOption - 1, new CourseSelectListener(this))
					.setPositiveButton(getResources().getString(R.string.tip_sure), new AddCourseConfirmListener(this))
					.show();
			break;
		case R.id.tv_study_module:
			new AlertDialog.Builder(this).setTitle("检测类型")
					.setSingleChoiceItems(studyPrograms, studyProgram - 1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The list index is zero-based but the stored codes start at 1.
							// Picking the third entry (月考) stores 3 and shows its label in the
							// field.
							studyProgram = which + 1;
							studyProgramText.setText(studyPrograms[which]);
						}
					})
					.setPositiveButton(getResources().getString(R.string.tip_sure), null)
					.show();
			break;
		case R.id.tv_sure:
			String score = scoreInput.getText().toString().trim();
			// All three codes must be nonzero before the score is checked, so the missing-choice
			// prompt takes priority over the empty-score prompt.
			if (courseType == 0 || selectedOption == 0 || studyProgram == 0) {
				ToastUtils.showToast(this, "请选择成绩类型、科目和检测类型");
				return;
			}
			if (TextUtils.isEmpty(score)) {
				ToastUtils.showToast(this, "请输入分数");
				return;
			}
			SelfCommendResults results = new SelfCommendResults();
			results.setType(courseType);
			results.setSubjectId(selectedOption);
			results.setStudyProgram(studyProgram);
			// A trimmed score such as "85.5" parses to 85.5. Text like "8a" throws and shows the
			// same prompt as an empty score, and the screen stays open.
			try {
				results.setScore(Double.parseDouble(score));
			} catch (NumberFormatException e) {
				ToastUtils.showToast(this, "请输入分数");
				return;
			}
			// An empty comment is allowed and is stored as an empty string.
			results.setParCommend(commentInput.getText().toString().trim());
			Intent data = new Intent();
			data.putExtra("SelfCommendResults", results);
			// The back arrow finishes without calling setResult, so only this path hands a
			// SelfCommendResults back.
			setResult(1, data);
			finish();
			break;
		default:
			break;
		}
	}
}
