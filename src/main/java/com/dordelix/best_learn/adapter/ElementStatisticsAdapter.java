/*
 * Shows one row per element statistic, with its name and a progress bar of comments against the
 * total, and opens a detail screen when a row is clicked. Each bind also reads the stored user's
 * role code to decide whether the appointment label shows. Clicks go to
 * ElementStatisticsClickListener, which reads activity and statisticsType from this adapter.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

/**
 * 素质
 */
public class ElementStatisticsAdapter extends BaseAdapter {

	Activity activity;
	private List<ThreeGoodElementStatistics> statistics;
	private LayoutInflater inflater;
	/**
	 * Forwarded unchanged as the "id" extra of the detail screen.
	 */
	int statisticsType;

	public ElementStatisticsAdapter(Activity activity, List<ThreeGoodElementStatistics> statistics, int statisticsType) {
		this.activity = activity;
		this.statistics = statistics;
		this.statisticsType = statisticsType;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return statistics.size();
	}

	@Override
	public Object getItem(int position) {
		return statistics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatisticsViewHolder holder;
		if (convertView == null) {
			holder = new StatisticsViewHolder();
			convertView = inflater.inflate(R.layout.item_summary, null);
			holder.sumView = (TextView) convertView.findViewById(R.id.tv_sum);
			holder.appointView=(TextView) convertView.findViewById(R.id.tv_yueding);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
			convertView.setTag(holder);
		} else {
			holder = (StatisticsViewHolder) convertView.getTag();
		}
		
        // Read from UserPrefs on every row bind; the label is visible only for role codes "4" and
        // "3" and gone for any other value.
        String roleCode = UserPrefs.loadUser(activity).getRolecode();
        if((roleCode.equals("4") || roleCode.equals("3"))){  //根据不同角色显示预定
            holder.appointView.setVisibility(View.VISIBLE);
        }else{
        	holder.appointView.setVisibility(View.GONE);
        }
		ThreeGoodElementStatistics statistic = statistics.get(position);
		holder.sumView.setText(statistic.getElement());
		// Only the first count entry is used, so an empty list throws IndexOutOfBoundsException.
		ElementStatisticsCount count = statistic.getElementCount().get(0);
		// Integer percentage: 3 of 8 comments gives 300 / 8 = 37, and a total of zero yields 0
		// instead of dividing by zero.
		holder.progressBar.setProgress(count.getTotleCommentCount() == 0 ? 0 : 100 * count.getCommentCount() / count.getTotleCommentCount());
		// Attached on every bind so a recycled row opens its current statistic.
		convertView.setOnClickListener(new ElementStatisticsClickListener(this, statistic));
		return convertView;
	}

	private static class StatisticsViewHolder {
		TextView sumView;
		TextView appointView;
		ProgressBar progressBar;
	}

}
