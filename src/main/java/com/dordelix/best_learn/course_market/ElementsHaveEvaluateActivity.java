/*
 * Sets up a titled pull-to-refresh list with an ApiClient whose callback is this activity, and
 * attaches an adapter backed by an empty list. No request is sent from here, and both onResult and
 * onRefresh have empty bodies. The adapter reports a fixed count of six rows, and each row is the
 * item_have_evaluate layout inflated with no data bound to it.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.RecordSendInfo;
import com.dordelix.best_learn.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered both as the list's refresh listener and as the callback for ApiClient.
 */
public class ElementsHaveEvaluateActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{
	
	@ViewInject(R.id.tv_title)TextView titleView;
	@ViewInject(R.id.lv_content) PullToRefreshListView pullListView;
	ListView listView;
	EvaluatedRecordAdapter adapter;
	ApiClient requester;
	int pageNumber = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elements_have_evaluate);
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView() {
		titleView.setText("已评价列表");
		// The adapter is attached to the inner ListView that the pull-to-refresh wrapper exposes,
		// not to the wrapper itself.
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		// The same text is used for the refreshing and release labels, in both pull directions.
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		List<RecordSendInfo> list = new ArrayList<RecordSendInfo>();
		adapter = new EvaluatedRecordAdapter(this, list );
		requester = new ApiClient(this);
		requester.setCallback(this);
		listView.setAdapter(adapter);
		
	}

	@Override
	public void onResult(String tag, Object result, boolean isSuccess) {
		
		
	}

	/**
	 * Holds a context and a record list, but the count and row views below do not read the list.
	 */
	class EvaluatedRecordAdapter extends BaseAdapter{
		private Context context;
		private List<RecordSendInfo> records;

		public EvaluatedRecordAdapter(ElementsHaveEvaluateActivity elementsHaveEvaluateActivity,
				List<RecordSendInfo> records) {
			this.context = elementsHaveEvaluateActivity;
			this.records = records;

		}

		@Override
		public int getCount() {
			// The count is always six, whatever the size of records.
			int size=0;
			
			size = 6;
			return size;
		}

		@Override
		public Object getItem(int position) {
			// No item objects or ids are provided: getItem returns null and getItemId returns 0
			// for every position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ItemHolder holder = null;
			LayoutInflater inflater = null;
			// A row layout is inflated only when there is no view to reuse. Its empty holder is
			// stored as the tag and read back when the view is recycled.
			if (convertView == null) {
				holder = new ItemHolder();
				inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_have_evaluate, null);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			return convertView;
		}

		class ItemHolder {
			
			
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		
	}

}
