/*
 * Lists knowledge point names in a plain text row for each point.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.KnowledgePoint;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeAdapter extends BaseAdapter {
	List<KnowledgePoint> points = new ArrayList<KnowledgePoint>();
	int selectedIndex = 0;
	Context context;

	public KnowledgeAdapter(Context context, List<KnowledgePoint> points) {
		this.points = points;
		this.context = context;

	}

	@Override
	public int getCount() {
		// Only the count is null-safe. With a null list the count is 0, so getItem and getView are
		// not called for any position.
		if (null != points) {
			return points.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so no views are reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.strength_text, null);
		TextView text = (TextView) view.findViewById(R.id.tv_knowledge_point);
		text.setText(points.get(position).getKnowledgeName());
		return view;
	}
}
