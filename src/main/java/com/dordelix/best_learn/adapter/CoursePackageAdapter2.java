/*
 * Adapter that lists course packages by name, giving the selected row a highlight color and a
 * visible divider line. Views are reused through a holder in the tag. Both branches of the
 * selection test reset color and divider, so a recycled row does not keep a previous row's look.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;

import java.util.List;

/**
 * 课程包
 */
public class CoursePackageAdapter2 extends BaseAdapter {

	private List<CoursePackage> packages;
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Defaults to 0 and nothing in this class changes it, so the first row is the highlighted one.
	 */
	private int selectedPosition;

	public CoursePackageAdapter2(Activity activity, List<CoursePackage> packages) {
		this.activity = activity;
		this.packages = packages;
		inflater = LayoutInflater.from(activity);
	}

	public void clear() {
		packages.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Uses the list directly, as clear and getItem do, so it must not be null.
		return packages.size();
	}

	@Override
	public Object getItem(int arg0) {
		return packages.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CoursePackageViewHolder holder;

		if (convertView == null) {
			holder = new CoursePackageViewHolder();
			convertView = inflater.inflate(R.layout.classify_tv, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv);
			// Kept as a plain View because only its visibility is changed.
			holder.divider = convertView.findViewById(R.id.v_line);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_linear);
			convertView.setTag(holder);
		} else {
			holder = (CoursePackageViewHolder) convertView.getTag();
		}

		holder.name.setText(packages.get(position).getName());
		// Example: with selectedPosition 0, row 0 gets the highlight color and a visible divider,
		// while row 1 gets the other color and GONE, which also removes the divider's space.
		if (selectedPosition == position) {
			holder.name.setTextColor(activity.getResources().getColor(R.color.color_33ccff));
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.name.setTextColor(activity.getResources().getColor(R.color.color_9));
			holder.divider.setVisibility(View.GONE);
		}



		return convertView;
	}

	private static class CoursePackageViewHolder {
		private TextView name;
		private View divider;
		private LinearLayout container;
	}

}
