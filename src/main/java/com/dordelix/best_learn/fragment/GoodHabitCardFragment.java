/*
 * Shows a pull-to-refresh list of habit elements, each row with four progress bars built from the
 * per-level comment statistics passed in through the constructor. onCreateView inflates the layout
 * and injects views. It then calls initView to set up the list and an ApiClient, and then initData
 * to attach the adapter. The adapter is attached only when the statistics list is non-null and
 * non-empty.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

/**
 * 三好习惯卡片
 */
public class GoodHabitCardFragment extends BaseFragment implements ResultCallback{
	private static final String TAG = GoodHabitCardFragment.class.getSimpleName();
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;
	ListView listView;
	ElementAdapter adapter;
	
	User currentUser;
	
	// 接口管理器
	ApiClient requestManager;
	
	int pageIndex = 1;
	
	// 结果已经加载过
	boolean hasLoaded = false;
	
	User user;
	
	List<ThreeGoodElementStatistics> statistics;
	/**
	 * The statistics given here are the list's only data source; the no-argument constructor
	 * leaves it null, so the list gets no adapter.
	 */
	public GoodHabitCardFragment(List<ThreeGoodElementStatistics> statistics) {
		this.statistics = statistics;
	}

	public GoodHabitCardFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_card, null);
		ViewUtils.inject(this, rootView);
		// initView must run before initData, because initData calls setAdapter on the listView
		// that initView obtains.
		initView(rootView);
		initData();
		return rootView;
	}

	private void initData() {
		user = UserPrefs.loadUser(getActivity());
		currentUser = UserPrefs.loadUser(getActivity());
		if(statistics != null && !statistics.isEmpty()){
			adapter = new ElementAdapter(getActivity(), statistics);
			listView.setAdapter(adapter);
		}
		
	}

	private void initView(View rootView) {
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_content);
		listView = pullListView.getRefreshableView();
		// The same pull-to-refresh text is used for both the refreshing and release labels, in
		// both pull directions.
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		
		requestManager = new ApiClient(getActivity());
		requestManager.setResultCallback(this);
	}

	@Override
	public void onResult(String method, Object data, boolean success) {
		
	}
	/**
	 * Binds one ThreeGoodElementStatistics per row; getItem and getItemId return null and 0, so
	 * the position is the only way to reach an item.
	 */
	class ElementAdapter extends BaseAdapter{
		private Context context;
		private List<ThreeGoodElementStatistics> threeGoodElementStatistics;
		public ElementAdapter(FragmentActivity context,List<ThreeGoodElementStatistics> threeGoodElementStatistics) {
			this.context = context;
			this.threeGoodElementStatistics = threeGoodElementStatistics;
		}
		@Override
		public int getCount() {
			return threeGoodElementStatistics.isEmpty() ? 0:threeGoodElementStatistics.size();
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
			ViewHolder viewHolder;
			// New rows are inflated once and their views cached in a ViewHolder stored as the tag;
			// recycled rows reuse that holder.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_good_habit, null);
				viewHolder.elementName = (TextView) convertView.findViewById(R.id.tv_element);
				viewHolder.excellentBar = (ProgressBar) convertView.findViewById(R.id.pb_excellent);
				viewHolder.fineBar = (ProgressBar) convertView.findViewById(R.id.pb_fine);
				viewHolder.middleBar = (ProgressBar) convertView.findViewById(R.id.pb_middle);
				viewHolder.badBar = (ProgressBar) convertView.findViewById(R.id.pb_bad);
				convertView.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ThreeGoodElementStatistics threeGoodElementStatistic = threeGoodElementStatistics.get(position);
			viewHolder.elementName.setText(threeGoodElementStatistic.getElement());
			List<ElementStatisticsCount> elementStatisticsCounts = threeGoodElementStatistic.getElementCount();
			// Each element must have at least four count entries, read in order for the excellent,
			// fine, middle and bad bars; fewer throws IndexOutOfBoundsException.
			ElementStatisticsCount elementStatisticsCount = elementStatisticsCounts.get(0);
			// The percentage is comment count over total times 100, e.g. 3 of 8 gives 37.5.
			float k1 = elementStatisticsCount.getTotleCommentCount() == 0 ? 0 : (float)elementStatisticsCount.getCommentCount()/(float)elementStatisticsCount.getTotleCommentCount() * 100;
			String f1 = String.valueOf(k1);
			// Keeps the text before the decimal point, so 37.5 becomes 37 and 100.0 becomes 100.
			// The fraction is dropped, not rounded. A zero total gives 0.
			int l1 = Integer.valueOf(f1.substring(0, f1.indexOf(".")));
			viewHolder.excellentBar.setProgress(l1);
			// The second, third and fourth entries go through the same percentage and truncation
			// steps as the first.
			ElementStatisticsCount elementStatisticsCount2 = elementStatisticsCounts.get(1);
			float k2 = elementStatisticsCount2.getTotleCommentCount() == 0 ? 0 : (float)elementStatisticsCount2.getCommentCount()/(float)elementStatisticsCount2.getTotleCommentCount() * 100;
			String f2 = String.valueOf(k2);
			int l2 = Integer.valueOf(f2.substring(0, f2.indexOf(".")));
			viewHolder.fineBar.setProgress(l2);
			
			ElementStatisticsCount elementStatisticsCount3 = elementStatisticsCounts.get(2);
			float k3 = elementStatisticsCount3.getTotleCommentCount() == 0 ? 0 : (float)elementStatisticsCount3.getCommentCount()/(float)elementStatisticsCount3.getTotleCommentCount() * 100;
			String f3 = String.valueOf(k3);
			int l3 = Integer.valueOf(f3.substring(0, f3.indexOf(".")));
			viewHolder.middleBar.setProgress(l3);
			
			ElementStatisticsCount elementStatisticsCount4 = elementStatisticsCounts.get(3);
			float k4 = elementStatisticsCount4.getTotleCommentCount() == 0 ? 0 : (float)elementStatisticsCount4.getCommentCount()/(float)elementStatisticsCount4.getTotleCommentCount() * 100;
			String f4 = String.valueOf(k4);
			int l4 = Integer.valueOf(f4.substring(0, f4.indexOf(".")));
			viewHolder.badBar.setProgress(l4);
			return convertView;
		}
		
		/**
		 * Caches the element label and the four bars so recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView elementName;
			ProgressBar excellentBar;
			ProgressBar fineBar;
			ProgressBar middleBar;
			ProgressBar badBar;
		}
	}

}
