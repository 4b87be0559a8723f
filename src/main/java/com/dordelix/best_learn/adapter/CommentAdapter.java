/*
 * Lists course comments, each row showing the comment text, its count and a progress bar for that
 * count's share of a total fixed at construction.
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
import com.dordelix.best_learn.pojo.SetCourseComment;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SetCourseComment> comments;
	/**
	 * The denominator for every row's bar, set once in the constructor. Later changes to the
	 * comment counts do not update it.
	 */
	private int total;
	private Context context;

	public CommentAdapter(Context context, List<SetCourseComment> comments,
			int total) {
		this.context = context;
		this.comments = comments;
		this.total = total;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.item_diaplay, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_dis_title);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_num);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		SetCourseComment comment = comments.get(position);
		holder.titleText.setText(comment.getContent());
		holder.countText.setText(comment.getCount() + "");
		// Guards against dividing by zero when there are no comments in total.
		if (total == 0) {
			holder.progressBar.setProgress(0);
		} else {
			// Integer arithmetic truncates the result, for example count 3 and total 8 give 300 /
			// 8 = 37. Multiplying before dividing keeps the percentage from collapsing to 0 for
			// any count below the total.
			holder.progressBar.setProgress((comment.getCount() * 100) / total);
		}
		return convertView;
	}

	private static class CommentViewHolder {
		TextView titleText, countText;
		ProgressBar progressBar;
	}
}
