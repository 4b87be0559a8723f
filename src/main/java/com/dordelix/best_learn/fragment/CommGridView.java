/*
 * Supplies a GridView with an adapter that shows one centered text cell per ClassTimeMode, labeled
 * with its 1-based position. setGridView must be called before setClassTime, because gridView
 * stays null until then. Each setClassTime call replaces the adapter with a new one over the given
 * list.
 */
package com.dordelix.best_learn.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.ClassTimeMode;

import java.util.List;

/**
 * Fills a GridView with the class times of a unit, one numbered cell per class time; the grid's
 * items are the ClassTimeMode objects.
 */
public class CommGridView {

	private final FragmentActivity activity;
	private GridView gridView;

	public CommGridView(FragmentActivity activity) {
		this.activity = activity;
	}

	public GridView getGridView() {
		return gridView;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public void setClassTime(List<ClassTimeMode> classTimes) {
		gridView.setAdapter(new ClassTimeAdapter(classTimes));
	}

	private class ClassTimeAdapter extends BaseAdapter {
		private final List<ClassTimeMode> classTimes;

		ClassTimeAdapter(List<ClassTimeMode> classTimes) {
			this.classTimes = classTimes;
		}

		@Override
		public int getCount() {
			return classTimes.size();
		}

		@Override
		public ClassTimeMode getItem(int position) {
			return classTimes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused only when it is a TextView; any other view, or none, gives
			// a new cell. Every property below is set again, so nothing from a previous position
			// is left on the cell.
			TextView cell = convertView instanceof TextView ? (TextView) convertView
					: new TextView(activity);
			// Converts 12 density-independent pixels to pixels, e.g. 12 × 2.0 = 24 px on a
			// density-2 screen; the cast truncates, so 12 × 1.33 gives 15.
			int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
			cell.setPadding(padding, padding, padding, padding);
			cell.setGravity(Gravity.CENTER);
			cell.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			// Class times are numbered from 1 in list order.
			cell.setText(String.valueOf(position + 1));
			return cell;
		}
	}
}
