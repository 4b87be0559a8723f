/*
 * Shows travel orders in a pull-to-refresh list, fetching pages through ApiClient and appending
 * them to a FinishedTripAdapter. The first load starts once the fragment is both visible and has
 * built its view, whichever of onCreateView or setUserVisibleHint happens last. The loaded and
 * loading flags stop that first load from starting twice. Each pull asks for the next page. Every
 * response first stops the refresh spinner and the loading indicator.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.FinishedTripAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.MyFamilyTripFragment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyTripOrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
    private static final String TAG = MyFamilyTripFragment.class.getSimpleName();
    ListView listView;
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView pullListView;
    private ApiClient request;
    private FinishedTripAdapter adapter;
    /**
     * Starts at 1. onRefresh raises it, and a failed response lowers it again but never below 1.
     */
    int pageNumber = 1;
    private boolean loaded = false;
    /**
     * Set just before a request goes out and cleared by a matching response. Together with loaded
     * it blocks a second initial load.
     */
    private boolean loading = false;
    boolean visible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_my_family_trip, null);
        ViewUtils.inject(this, v);
        initView(v);
        if (visible && !loaded && !loading) {
            loadData();
        }
        return v;
    }

    private void initView(View view) {
        this.listView = this.pullListView.getRefreshableView();
        this.pullListView.setOnRefreshListener(this);
        this.pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);

        this.request = new ApiClient(getActivity());
        this.request.addListener(this);
        List<TrainLessonOrder> orders = new ArrayList();
        this.adapter = new FinishedTripAdapter(getActivity(), orders);
        this.listView.setAdapter(this.adapter);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.visible = true;
            // request stays null until initView runs. A hint that arrives before onCreateView
            // therefore only records visibility, and onCreateView starts the load.
            if (!loaded && !loading && this.request != null) {
                loadData();
            }
        } else {
            this.visible = false;
            Log.e("1", "2 invisible");
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {
        loading = true;
        showLoading();
        this.request.loadTravelOrders(this.pageNumber, 1);
    }

    @Override
    public void onDestroy() {
        // Both flags are reset so that a rebuilt view that is visible triggers the initial load
        // again.
        loaded = false;
        loading = false;
        super.onDestroy();
    }

    @Override
    public void onResult(String url, Object data, boolean successFlag) {
        pullListView.onRefreshComplete();
        hideLoading();
        // The response is handled only when the returned url is a trailing part of this template
        // string.
        if (("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}").endsWith(url)) {
            loading = false;
            if (successFlag) {
                loaded = true;
                PageBean page = (PageBean) data;

                if (page != null) {
                    // An empty page returns without changing the adapter or pageNumber. For
                    // example, if page 3 comes back empty, pageNumber stays 3 and the next pull
                    // asks for page 4.
                    if (!page.getDataList().isEmpty()) {
                        List orders = page.getDataList();
                        adapter.addOrders(orders);
                    } else {
                        return;
                    }
                }
            } else {
                // Undoes the increment from onRefresh so the same page can be asked for again. For
                // example, a failed pull for page 3 sets pageNumber back to 2.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber += 1;

        request.loadTravelOrders(pageNumber, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1111:
                if (this.adapter != null) {
                    // pageNumber is not reset. After the adapter is emptied, the reload asks for
                    // the page number the list had reached.
                    adapter.clearOrders();
                }
                showLoading();
                this.request.loadTravelOrders(this.pageNumber, 1);
                break;
            default:
                break;
        }
    }

}
