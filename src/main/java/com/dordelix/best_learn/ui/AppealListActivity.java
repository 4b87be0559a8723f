/*
 * Shows the logged-in user's appeal records page by page in a pull-to-refresh list. onCreate wires
 * the list, then loadData creates the ApiClient, loads the saved user and asks for page 1; each
 * pull asks for the next page. onResult builds the AppealAdapter from the first non-empty page and
 * appends later pages to it. For every reply to this request it also ends the pull indicator.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.AppealAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 我的申诉记录
 */
public class AppealListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
    private static final String TAG = AppealListActivity.class.getSimpleName();

    private PullToRefreshListView refreshList;
    private ListView listView;

    private ApiClient request;
    private int pendingId = -1;
    private User user;
    private AppealAdapter adapter;
    /**
     * Page requested last; it starts at 1 and each pull raises it by one.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myappeal);

        // initViews must run first because onResult writes into listView and refreshList.
        initViews();
        loadData();
    }
    
    private void initViews() {
        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = refreshList.getRefreshableView();
        refreshList.setOnRefreshListener(this);
    }

    private void loadData() {
        request = new ApiClient(this);
        request.addListener(this);
        user = UserPrefs.loadUser(this);

        // The numeric uid becomes a string by concatenation with "".
        request.getAllPromiseAppeals(user.getUid() + "", pageNum);

    }

    @Override
    public void onResult(String url, Object resultEntity, boolean sucses) {
        if (url.startsWith("http://client.example/ws/user.do?action=getAllPromiseAppeal&uid={uid}&pageNum={pageNum}")) {
            if (sucses) {
                ResponseMsg rm = (ResponseMsg) resultEntity;
                Log.i(TAG,"====>>AppealListActivity" + rm.toString());
                int code = rm.getCode();
                if (rm != null && code == 1000) {
                    Log.i(TAG,"---------->>>AppealListActivity");
                    // A missing page, a missing list or an empty list all show the no-complaints
                    // toast and leave the current items in place.
                    if (rm.getT() != null && ((PageBean)rm.getT()).getDataList() != null && ((PageBean)rm.getT()).getDataList().size() > 0) {
                        // The first non-empty page creates the adapter; later ones, for example
                        // page 2 after page 1, are appended with addItems, and
                        // notifyDataSetChanged redraws the list.
                        if (adapter == null) {
                            adapter = new AppealAdapter(AppealListActivity.this, ((PageBean)rm.getT()).getDataList());
                            listView.setAdapter(adapter);
                        } else {
                            adapter.addItems(((PageBean)rm.getT()).getDataList());
                            adapter.notifyDataSetChanged();
                        }   
                    } else {
                        ToastUtils.showToast(AppealListActivity.this, getResources().getString(R.string.tip_no_conplaints));
                    }
                } else {
                    ToastUtils.showToast(AppealListActivity.this, getResources().getString(R.string.tip_resolve_apply_defeat));
                }
            } else {
                ToastUtils.showToast(AppealListActivity.this, getResources().getString(R.string.tip_resolve_apply_defeat));
            }
            
            // Runs for success and failure alike, so the pull-to-refresh header stops spinning
            // after every reply to this request.
            refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.i(TAG, "======>>>PullToRefreshBase 刷新");
        // Incremented before the request, so the first pull after the initial load asks for page 2
        // and the next for page 3.
        pageNum++;
        request.getAllPromiseAppeals(user.getUid() + "", pageNum);
    }

}
