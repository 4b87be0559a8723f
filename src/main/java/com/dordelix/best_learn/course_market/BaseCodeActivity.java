/*
 * Base class for list screens with pull-to-refresh. onCreate inflates a shared layout, then
 * initViews creates an ApiClient with this activity as its result listener, looks up the title,
 * right text, back button and list, and wires refresh and back handling. Finally onCreate calls
 * the subclass's loadData. Subclasses supply loadData plus onRefresh and onResult from the
 * implemented interfaces, and keep paging in pageIndex, which starts at 1.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.ui.BaseActivity;

/**
 * 列表基类Activity
 * 
 */
public abstract class BaseCodeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

    /** 标题栏 */
    protected TextView titleView;
    
    protected TextView rightView;

    /** 返回按钮 */
    ImageView backButton;
    
    protected PullToRefreshListView refreshListView;
    
    protected ListView listView;
    
    protected ApiClient requester;
    /** 当前页数 */
    protected int pageIndex = 1;
    
    protected Context activityContext;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.base_pulltorefreshlistview); 
		ViewUtils.inject(this);
        initViews();
        // Assigned after initViews but before loadData, so subclasses can use it inside loadData
        // but not during view setup.
        activityContext = this;
        loadData();
	}
    
    /**
     * 初始化组件
     */
    private void initViews() {
    	requester = new ApiClient(this);
    	requester.addListener(this);
    	
    	titleView = (TextView) findViewById(R.id.tv_title);
    	rightView = (TextView) findViewById(R.id.tv_right);
    	backButton = (ImageView) findViewById(R.id.iv_back);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        // listView is the inner ListView that subclasses attach adapters to; refreshListView only
        // wraps it.
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        // Both labels use the same text with Mode.BOTH, so pulling from either end shows identical
        // wording.
        refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        
        /**
         * 返回
         */
        backButton.setOnClickListener(new BaseCodeFinishListener(this));
    }

    /**
     * 加载数据
     */
    public abstract void loadData();
}
