/*
 * Shows the same habit statistics list as GoodHabitFragment, but without loading a user or
 * creating an API client. The list comes through the constructor, onCreateView inflates the layout
 * and injects views, and initViews attaches the adapter directly. Each row has an element label
 * and four progress bars. Each bar shows the comment count as a whole-number percentage of the
 * total comment count for one of the first four count entries.
 */
package com.dordelix.best_learn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;

import java.util.List;

public class SimpleGoodHabitFragment extends BaseFragment {

	private static final String TAG = SimpleGoodHabitFragment.class
			.getSimpleName();

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView; // 列表容器

	ListView listView; // 列表
	GoodHabitAdapter adapter; // 数据适配器

	int page = 1; // 当前页
	boolean loading = false; // 数据读取状态

	/**
	 * Stays null with the no-argument constructor, and then no adapter is attached.
	 */
	List<ThreeGoodElementStatistics> statistics;

	public SimpleGoodHabitFragment() {
	}

	public SimpleGoodHabitFragment(List<ThreeGoodElementStatistics> statistics) {
		this.statistics = statistics;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent; the container argument is not used.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_card, null);
		ViewUtils.inject(this, view); // 注入view和事件
		initViews(view);
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initViews(View view) {
		// Reads the same view the injection just filled, so both lookups give the list in this
		// layout.
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		// The adapter is attached only for a non-empty list, so getCount never runs on a null
		// list.
		if (statistics != null && !statistics.isEmpty()) {
			adapter = new GoodHabitAdapter(getActivity(), statistics);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Each row uses item_good_habit. getItem returns null and getItemId returns 0 for all
	 * positions.
	 */
	class GoodHabitAdapter extends BaseAdapter {

		private Context context;
		private List<ThreeGoodElementStatistics> statistics;

		public GoodHabitAdapter(FragmentActivity activity,
				List<ThreeGoodElementStatistics> statistics) {
			this.context = activity;
			this.statistics = statistics;
		}

		@Override
		public int getCount() {
			// The isEmpty check yields the same value as size() for an empty list.
			return statistics.isEmpty() ? 0 : statistics.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The holder is created once per new row view and read back from the tag on recycled
			// ones.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_good_habit, null);

				holder.tvElement = (TextView) convertView
						.findViewById(R.id.tv_element);

				holder.pbExcellent = (ProgressBar) convertView
						.findViewById(R.id.pb_excellent);
				holder.pbFine = (ProgressBar) convertView
						.findViewById(R.id.pb_fine);
				holder.pbMiddle = (ProgressBar) convertView
						.findViewById(R.id.pb_middle);
				holder.pbBad = (ProgressBar) convertView
						.findViewById(R.id.pb_bad);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ThreeGoodElementStatistics tggs = statistics.get(position);
			holder.tvElement.setText(tggs.getElement());

			// At least four count entries are required; indexes 0 to 3 drive the excellent, fine,
			// middle and bad bars.
			List<ElementStatisticsCount> esc_list = tggs.getElementCount();

			// Divides as floats and scales to a percentage, e.g. 2 of 8 gives 25.0. A zero total
			// short-circuits to 0, which avoids division by zero.
			ElementStatisticsCount esc_0 = esc_list.get(0);
			float success_0 = esc_0.getTotleCommentCount() == 0 ? 0 : ((float) esc_0.getCommentCount()
					/ (float) esc_0.getTotleCommentCount()) * 100;
			String successRate_0 = String.valueOf(success_0);
			// Keeps the digits before the dot, e.g. "25.0" gives 25. A zero total gives 0.
			int successRate_two_0 = Integer
					.valueOf(successRate_0.substring(0,
							successRate_0.indexOf(".")));
			holder.pbExcellent.setProgress(successRate_two_0);

			// Second bar, using the same formula and cut, e.g. 5 of 6 gives 83.33333, shown as 83.
			ElementStatisticsCount esc_1 = esc_list.get(1);
			float success_1 = esc_1.getTotleCommentCount() == 0 ? 0 : ((float) esc_1.getCommentCount()
					/ (float) esc_1.getTotleCommentCount()) * 100;
			String successRate_1 = String.valueOf(success_1);
			int successRate_two_1 = Integer
					.valueOf(successRate_1.substring(0,
							successRate_1.indexOf(".")));
			holder.pbFine.setProgress(successRate_two_1);

			// Third bar, computed the same way.
			ElementStatisticsCount esc_2 = esc_list.get(2);
			float success_2 = esc_2.getTotleCommentCount() == 0 ? 0 : ((float) esc_2.getCommentCount()
					/ (float) esc_2.getTotleCommentCount()) * 100;
			String successRate_2 = String.valueOf(success_2);
			int successRate_two_2 = Integer
					.valueOf(successRate_2.substring(0,
							successRate_2.indexOf(".")));
			holder.pbMiddle.setProgress(successRate_two_2);

			// Fourth bar, computed the same way; 0 of any total gives 0.
			ElementStatisticsCount esc_3 = esc_list.get(3);
			float success_3 = esc_3.getTotleCommentCount() == 0 ? 0 : ((float) esc_3.getCommentCount()
					/ (float) esc_3.getTotleCommentCount()) * 100;
			String successRate_3 = String.valueOf(success_3);
			int successRate_two_3 = Integer
					.valueOf(successRate_3.substring(0,
							successRate_3.indexOf(".")));
			holder.pbBad.setProgress(successRate_two_3);

			return convertView;
		}

		/**
		 * Caches the row's label and four bars between getView calls.
		 */
		class ViewHolder {
			TextView tvElement;

			ProgressBar pbExcellent;
			ProgressBar pbFine;
			ProgressBar pbMiddle;
			ProgressBar pbBad;
		}
	}
}
