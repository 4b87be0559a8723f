/*
 * Dialog-list variant of the organisation adapter, using the same row layout. An organisation's
 * header is filled only when its getOrgJump() is 1, and a lesson sub-row is added only when its
 * getJump() is 1. getView decides the header and delegates the lessons to addLessonViews, whose
 * listeners read this adapter's context to navigate to a lesson's detail or enrollment screen.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrgTemp;
import com.dordelix.best_learn.pojo.TrainLessonTemp;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.List;

public class CourseOrgDialogAdapter extends BaseAdapter {
    Context context;
	private LayoutInflater inflater;
	List<OrgTemp> orgs;

	public CourseOrgDialogAdapter(Context context, List<OrgTemp> orgs) {
		this.context = context;
		this.orgs = orgs;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orgs == null ? 0 : orgs.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the OrgTemp, so callers of getItem get an
		// index back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrgTemp org = orgs.get(position);
		// Freshly inflated on each call, so the lesson container starts empty before lessons are
		// appended.
		View layout1 = inflater.inflate(R.layout.item_course_org_zhanshiye2, null);
		TextView tv_name = (TextView) layout1.findViewById(R.id.tv_org_name);
		CircleImageView iv_logo = (CircleImageView) layout1.findViewById(R.id.iv_logo);
		LinearLayout headerLayout = (LinearLayout) layout1.findViewById(R.id.ll_head);
		LinearLayout course_layout = (LinearLayout) layout1.findViewById(R.id.ll_course_list);
		// Rows for null entries, or for organisations whose getOrgJump() is not 1, still appear,
		// with the header hidden and no lessons added.
		if (org != null&&org.getOrgJump()==1) {
			tv_name.setText(org.getWebsiteName());
			ImageLoader.getInstance().displayImage(org.getPicture(), iv_logo);
			addLessonViews(org, course_layout);
		} else {
			headerLayout.setVisibility(View.GONE);
		}
		return layout1;
	}

	private void addLessonViews(OrgTemp org, LinearLayout ll_course_list) {
		if (org != null && org.getTrainLessonTempList() != null) {
			int index = 0;
			for (TrainLessonTemp lesson : org.getTrainLessonTempList()) {
				Log.e("initCourseList", "initCourseList-DiaplayCourseDialogAdapter" + index++);
				View layout2 = View.inflate(context, R.layout.item_course_sub_view_zhanshiye2, null);
				TextView tv_course = (TextView) layout2.findViewById(R.id.tv_course);
				TextView tv_record_count = (TextView) layout2.findViewById(R.id.tv_record_count);
				TextView tv_course_count = (TextView) layout2.findViewById(R.id.tv_course_count);
				LinearLayout ll_sign_record = (LinearLayout) layout2.findViewById(R.id.ll_sign_record);
				tv_course.setText(lesson.getName());
				tv_record_count.setText(new StringBuilder(String.valueOf(lesson.getRecordCount())).toString());
				tv_course_count.setText(new StringBuilder(String.valueOf(lesson.getCourseCount())).toString());
				layout2.setOnClickListener(new LessonDialogClickListener(this, lesson));
				ll_sign_record.setOnClickListener(new EnrollClickListener(this, lesson));
				// Listeners are attached before this check, but only lessons whose getJump() is 1
				// are placed in the container; lessons with jumps 1, 0, 1 show two sub-rows.
				if (lesson.getJump()==1) {
					ll_course_list.addView(layout2);
				}
			}
		}
	}
}
