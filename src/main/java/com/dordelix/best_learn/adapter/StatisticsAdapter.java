/*
 * Lists comment statistics with a count and a progress bar for each row. Unlike CommentAdapter,
 * the total used for the percentage comes from each row's own data rather than from the
 * constructor.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;

import java.util.List;

public class StatisticsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ElementStatisticsCount> items;
	/**
	 * Overwritten on each getView, so it only holds the total of the most recently bound row.
	 */
	private int totalCount;
	private Context context;

	public StatisticsAdapter(Context context, List<ElementStatisticsCount> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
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
		StatisticsViewHolder holder = null;
		if (convertView == null) {
			holder = new StatisticsViewHolder();
			convertView = inflater.inflate(R.layout.item_diaplay, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_dis_title);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_num);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress);
			convertView.setTag(holder);
		} else {
			holder = (StatisticsViewHolder) convertView.getTag();
		}
		ElementStatisticsCount count = items.get(position);
		// Throws if getSetCourseComment returns null, because nothing here checks for it.
		holder.titleText.setText(count.getSetCourseComment().getContent());
		holder.countText.setText(count.getCommentCount() + "");
		totalCount = count.getTotleCommentCount();
		// A zero total shows an empty bar instead of dividing by zero.
		if (totalCount == 0) {
			holder.progressBar.setProgress(0);
		} else {
			// Integer percentage truncated toward zero, for example 5 comments out of 20 give 500
			// / 20 = 25, and 1 out of 3 gives 33.
			holder.progressBar.setProgress((count.getCommentCount() * 100)
					/ totalCount);
		}
		return convertView;
	}

	private static class StatisticsViewHolder {
		TextView titleText, countText;
		ProgressBar progressBar;
	}
}
