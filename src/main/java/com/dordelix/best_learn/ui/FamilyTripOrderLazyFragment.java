/*
 * Shows travel orders in a pull-to-refresh list backed by a TripOrderAdapter, asking ApiClient for
 * pages with 0 as the second argument. The first page is requested in onCreateView only if
 * setUserVisibleHint(true) arrived before the view was built; later hints only record the flag.
 * Each pull asks for the next page. Every response stops the refresh spinner and the loading
 * indicator before a matching result is appended.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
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
import com.dordelix.best_learn.adapter.TripOrderAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyTripOrderLazyFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
    private static final String TAG = FamilyTripOrderLazyFragment.class.getSimpleName();
    ListView listView;
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView pullListView;
    private ApiClient request;
    private Context context;
    private TripOrderAdapter adapter;
    int pageNumber = 1;
    /**
     * Written by setUserVisibleHint and read only in onCreateView.
     */
    boolean visible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_my_family_trip, null);
        ViewUtils.inject(this, v);
        initView(v);
        // initView builds a new empty adapter each time, so when the view is rebuilt while
        // visible, the current pageNumber is fetched into a fresh list.
        if (this.visible) {
            loadData();
        }
        return v;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.visible = true;
            Log.e("1", "1 visible");
        } else {
            this.visible = false;
            Log.e("1", "1 invisible");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View view) {
        this.context = getActivity();
        this.listView = this.pullListView.getRefreshableView();
        this.pullListView.setOnRefreshListener(this);
        this.pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);

        List<TrainLessonOrder> orders = new ArrayList();
        this.adapter = new TripOrderAdapter(getActivity(), orders);
        this.listView.setAdapter(this.adapter);
        this.request = new ApiClient(getActivity());
        this.request.addListener(this);
    }

    private void loadData() {
        showLoading();
        this.request.loadTravelOrders(this.pageNumber, 0);
    }

    @Override
    public void onResult(String url, Object data, boolean successFlag) {
        pullListView.onRefreshComplete();
        hideLoading();
        // Handled only when the returned url is a trailing part of this template; responses with
        // other urls only stop the spinners.
        if (("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}").endsWith(url)) {
            if (successFlag) {
                PageBean page = (PageBean) data;
                if (page != null) {
                    // An empty page returns and pageNumber keeps its raised value, so the next
                    // pull moves one page further.
                    if (!page.getDataList().isEmpty()) {
                        List orders = page.getDataList();
                        adapter.addOrders(orders);
                    } else {
                        return;
                    }
                }
            } else {
                // A failure does not lower pageNumber here. After a failed pull for page 2, the
                // next pull asks for page 3.
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 comes from onCreateView, so the first pull asks for page 2.
        pageNumber += 1;
        this.request.loadTravelOrders(this.pageNumber, 0);
    }
}
