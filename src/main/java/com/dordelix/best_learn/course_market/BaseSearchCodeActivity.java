/*
 * Base class for list screens that have a search bar and a banner above a pull-to-refresh list.
 * onCreate inflates the shared search layout, then initViews creates an ApiClient that reports
 * back to this activity and looks up the search field, the "my", back and search buttons, the
 * banner and the list. onCreate then calls the subclass's loadData. Subclasses implement loadData,
 * onRefresh and onResult, and hold search state in keyword and paging state in pageIndex. Only the
 * back button is wired here; the search and "my" buttons get their handlers in subclasses.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.widget.banner.RollPagerView;

/**
 * 带搜索条的列表基类Activity
 * 
 */
public abstract class BaseSearchCodeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
		ResultCallback {

	/** 搜索条 */
	public EditText searchEdit;
	
	/** 我的 */
	protected ImageView myButton;
	
	/** 返回 */
	protected ImageView backButton;
	
	/** 搜索 */
	protected ImageView searchButton;
	
	/** 广告图片 */
	protected RollPagerView  bannerView;
	
	protected PullToRefreshListView refreshListView;

	protected ListView listView;

	/**
	 * requester, pageIndex, keyword and activityContext are public, so other classes, not just
	 * subclasses, can read and change them.
	 */
	public ApiClient requester;
	/** 当前页数 */
	public int pageIndex = 1;

	/**
	 * Starts as an empty string rather than null, so it can be sent or concatenated before any
	 * search is made.
	 */
	public String keyword = "";
	public Context activityContext;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.base_search_pulltorefreshlistview); 
		ViewUtils.inject(this);
        initViews();
        // Set before loadData so subclasses can use it there; it still refers to this activity.
        activityContext = this;
        loadData();
	}
    
    /**
     * 初始化组件
     */
    private void initViews() {
    	requester = new ApiClient(this);
    	requester.addListener(this);
    	
    	searchEdit = (EditText) findViewById(R.id.edt_search);
    	
    	myButton = (ImageView) findViewById(R.id.iv_my);
    	backButton = (ImageView) findViewById(R.id.iv_back);
    	searchButton = (ImageView) findViewById(R.id.iv_search);
    	
    	// 广告图
    	bannerView = (RollPagerView) findViewById(R.id.view_pager);
    	// 列表
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        // Mode.BOTH applies the same label to pulls from either end of the list.
        refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        
        /**
         * 返回
         */
        backButton.setOnClickListener(new BaseSearchCodeFinishListener(this));
    }

    /**
     * 加载数据
     */
    public abstract void loadData();
}
