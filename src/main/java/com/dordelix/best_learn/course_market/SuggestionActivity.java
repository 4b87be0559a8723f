/*
 * Shows a titled pull-to-refresh list in which a refresh only closes the indicator and loads
 * nothing. onCreate injects the views, then initRefresh wires the list, then initContent attaches
 * the adapter and sets the title. The only other action is the back button, which finishes the
 * activity.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.CourseCommentAdapter;
import com.dordelix.best_learn.ui.BaseActivity;

import java.util.ArrayList;

public class SuggestionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	@ViewInject(R.id.tv_title)
	private TextView titleView; 
	
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	private ListView contentList;
	private CourseCommentAdapter adapter;
	private int page = 1;//默认第一页
	
	private ArrayList<String> items = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conven_incen);
        // Injection must follow setContentView so that the annotated fields find their views in
        // this layout.
        ViewUtils.inject(this);
        
        // Must run before initContent, because it sets contentList, which initContent uses.
        initRefresh();
        initContent();
        
	}
	
	private void initContent(){
		contentList.setAdapter(adapter);
		titleView.setText("家长和孩子的意见");
	}
	
	/**
	 * 初始化刷新
	 */
	private void initRefresh(){
		// Looks up lv_content again, giving the same view the injection already put in this field.
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		contentList = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
	}

	@OnClick({R.id.btn_left})
	public void onViewClick(View view){
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Any pull simply stops the refresh indicator; no data is requested.
		refreshListView.onRefreshComplete();
	}
}
