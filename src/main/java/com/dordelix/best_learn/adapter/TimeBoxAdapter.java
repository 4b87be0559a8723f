/*
 * Adapter over an internal list of TimeMachine items, filled one item at a time through add. Each
 * row shows the item's getContext text. The inflater comes from the activity given at
 * construction.
 */
package com.dordelix.best_learn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.TimeMachine;
import com.dordelix.best_learn.ui.ActivitySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 时光宝盒列表：每行一条消息
 */
public class TimeBoxAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TimeMachine> machines = new ArrayList<TimeMachine>();

	public TimeBoxAdapter(ActivitySupport activity) {
		inflater = LayoutInflater.from(activity);
	}

	public void add(TimeMachine machine) {
		// Nothing here calls notifyDataSetChanged; the caller refreshes after adding.
		machines.add(machine);
	}

	@Override
	public int getCount() {
		return machines.size();
	}

	@Override
	public Object getItem(int position) {
		return machines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The checkbox is hidden once, when the row is inflated. A recycled row keeps it
			// hidden, so binding does not need to repeat this.
			convertView = inflater.inflate(R.layout.time_box_new_item, null);
			((CheckBox) convertView.findViewById(R.id.ck)).setVisibility(View.GONE);
		}
		TextView contentText = (TextView) convertView.findViewById(R.id.appoint_content);
		contentText.setText(machines.get(position).getContext());
		return convertView;
	}
}
