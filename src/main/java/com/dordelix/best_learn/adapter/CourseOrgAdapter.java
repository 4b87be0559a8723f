/*
 * Renders a list of organisations, each row showing the organisation's name, a logo loaded through
 * ImageLoader, and one nested sub-row per lesson it carries. getView builds the row and hands the
 * lesson container to addLessonViews. addLessonViews inflates a sub-row per TrainLessonTemp and
 * attaches two click listeners, which read this adapter's context to open the lesson detail or its
 * sign-in record.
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

public class CourseOrgAdapter extends BaseAdapter {
    /**
     * Package-visible so the lesson click listeners can read it when they navigate.
     */
    Context context;
	private LayoutInflater inflater;
	List<OrgTemp> orgs;

	public CourseOrgAdapter(Context context, List<OrgTemp> orgs) {
		this.context = context;
		this.orgs = orgs;
		Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter-DiaplayCourseAdapter");
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter-getItem" + (orgs == null ? 0 : orgs.size()));
		// A null list counts as empty, so the list view never asks for a row from it.
		return orgs == null ? 0 : orgs.size();
	}

	@Override
	public Object getItem(int position) {
		Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter-getItem" + orgs.get(position));
		return orgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter-getItemId" + position);
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter-getView1");
		OrgTemp org = orgs.get(position);
		// A new row is inflated on every call instead of reusing convertView, so addLessonViews
		// always appends to an empty lesson container.
		View layout1 = inflater.inflate(R.layout.item_course_org_zhanshiye2, null);
		TextView tv_name = (TextView) layout1.findViewById(R.id.tv_org_name);
		CircleImageView iv_logo = (CircleImageView) layout1.findViewById(R.id.iv_logo);
		LinearLayout course_layout = (LinearLayout) layout1.findViewById(R.id.ll_course_list);
		Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter-getView2");
		// A null entry leaves the inflated row with its layout defaults.
		if (org != null) {
			tv_name.setText(org.getWebsiteName());
			ImageLoader.getInstance().displayImage(org.getPicture(), iv_logo);
			addLessonViews(org, course_layout);
		}
		return layout1;
	}

	private void addLessonViews(OrgTemp org, LinearLayout ll_course_list) {
		Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter-initCourseList");
		if (org != null && org.getTrainLessonTempList() != null) {
			int index = 0;
			for (TrainLessonTemp lesson : org.getTrainLessonTempList()) {
				Log.e("initCourseList", "initCourseList-DiaplayCourseAdapter" + index++);
				// Each lesson gets its own sub-row, appended in list order; a lesson list of three
				// yields three sub-rows.
				View layout2 = View.inflate(context, R.layout.item_course_sub_view_zhanshiye2, null);
				TextView tv_course = (TextView) layout2.findViewById(R.id.tv_course);
				TextView tv_record_count = (TextView) layout2.findViewById(R.id.tv_record_count);
				TextView tv_course_count = (TextView) layout2.findViewById(R.id.tv_course_count);
				LinearLayout ll_sign_record = (LinearLayout) layout2.findViewById(R.id.ll_sign_record);
				tv_course.setText(lesson.getName());
				// The count is turned into a String so setText takes it as text; passing the int
				// itself would be read as a string resource id.
				tv_record_count.setText(new StringBuilder(String.valueOf(lesson.getRecordCount())).toString());
				tv_course_count.setText(new StringBuilder(String.valueOf(lesson.getCourseCount())).toString());
				// Tapping the whole sub-row goes to the lesson's detail, while the sign-record
				// area goes to its enrollment record; each listener is bound to this lesson.
				layout2.setOnClickListener(new LessonClickListener(this, lesson));
				ll_sign_record.setOnClickListener(new LessonEnrollClickListener(this, lesson));
				ll_course_list.addView(layout2);
			}
		}
	}
}
