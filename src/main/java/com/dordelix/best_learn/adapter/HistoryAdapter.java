/*
 * Adapter over a growing list of date strings with one selectable row. addRecords appends and
 * setSelected marks a position. Neither calls notifyDataSetChanged, so the caller has to do that
 * to refresh the list.
 */
package com.dordelix.best_learn.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the dates of the fruit history; the selected row is highlighted.
 */
public class HistoryAdapter extends BaseAdapter {

	FragmentActivity activity;
	List<String> records = new ArrayList<String>();
	/**
	 * -1 matches no position, so no row is highlighted until setSelected is called.
	 */
	int selected = -1;

	public HistoryAdapter(FragmentActivity activity) {
		super();
		this.activity = activity;
	}

	public void addRecords(List<String> list) {
		this.records.addAll(list);
	}

	public void setSelected(int position) {
		this.selected = position;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public String getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_fruit_history, null);
		}
		TextView timeView = (TextView) convertView.findViewById(R.id.tv_fruit_history_time);
		timeView.setText(records.get(position));
		// Set on every bind, so a recycled view that was highlighted goes back to transparent.
		// With selected at 2, only row 2 turns light gray.
		convertView.setBackgroundColor(position == selected ? Color.LTGRAY : Color.TRANSPARENT);
		return convertView;
	}

}
