/*
 * Shows one string per row in the platform's simple_list_item_1 layout. The ListView passed in is
 * used only as the source of a context for inflation.
 */
package com.dordelix.best_learn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 字符串列表适配器：一行一个字符串（错题集中营的科目列表）
 */
public class StringListAdapter extends BaseAdapter {

	private ListView listView;
	private List<String> items;

	public StringListAdapter(ListView listView, List<String> items) {
		this.listView = listView;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return items == null ? 0 : items.size();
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
		if (convertView == null) {
			// Inflated only when no view is recycled. A reused row keeps its layout and only gets
			// new text.
			convertView = LayoutInflater.from(listView.getContext()).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position));
		return convertView;
	}
}
