/*
 * Lists the reinforcement lessons open for enrollment in the course of one knowledge point. The
 * point arrives as the "knowledgePoint" extra, and the header shows its name and wrong-answer
 * count. onCreate requests the lessons by the point's lesson id. onResult copies them into lessons
 * and adds each name to an ArrayAdapter, so list position i matches lessons.get(i). Tapping a row
 * opens the course detail for that lesson, passing the point's lesson id and two true flags.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名加强课：列出一个知识点所在课程可报名的加强课，点击进入课程详情报名
 */
public class SignownKnowledgeActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_knowledge_name)
	TextView nameView;
	@ViewInject(R.id.tv_error_num)
	TextView errorNumView;
	@ViewInject(R.id.lv_lessons)
	ListView lessonList;

	KnowledgePoint knowledgePoint;
	List<TrainLesson> lessons = new ArrayList<TrainLesson>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signown_knowledge);
		ViewUtils.inject(this);
		titleView.setText("报名加强课");
		// The extra is read as a Serializable and used right away to fill the header.
		knowledgePoint = (KnowledgePoint) getIntent().getSerializableExtra("knowledgePoint");
		nameView.setText(knowledgePoint.getKnowledgeName());
		errorNumView.setText("已有错题:" + knowledgePoint.getNotrightcount());
		// The adapter starts with its own empty list. Names are added in the same order as
		// lessons, so adapter positions line up with lesson indexes.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		lessonList.setAdapter(adapter);
		lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NavigationUtils.openCourseOrgDetailForLesson(context, lessons.get(position).getId(),
						knowledgePoint.getLessonid(), true, true);
			}
		});
		ApiClient apiClient = new ApiClient(this);
		apiClient.addListener(this);
		showLoading();
		apiClient.getEnrollReinforceLessons(knowledgePoint.getLessonid() + "");
	}

	@OnClick({ R.id.btn_left })
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		dismissLoading();
		if ("http://client.example/ws/trainLesson.do?action=enrollReinforce&lessonId={lessonId}".equals(action)) {
			// Three outcomes: a non-empty list fills the view, success with a null or empty list
			// shows a no-data toast, and failure shows the load-failure toast.
			if (success && result != null && ((ResponseMsg) result).getT() != null
					&& !((List<TrainLesson>) ((ResponseMsg) result).getT()).isEmpty()) {
				lessons.addAll((List<TrainLesson>) ((ResponseMsg) result).getT());
				// Names are added after the copy, in list order, which keeps each row's position
				// equal to its index in lessons for the click handler.
				for (TrainLesson lesson : lessons) {
					adapter.add(lesson.getName());
				}
			} else if (success) {
				ToastUtils.showToast(this, "抱歉,暂无数据!");
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
}
