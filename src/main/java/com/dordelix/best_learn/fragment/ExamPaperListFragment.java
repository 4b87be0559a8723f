/*
 * Shows a paged, pull-to-refresh list of exam papers for a fixed contest type of 7, fetched
 * through an ApiClient that reports back to this fragment's onResult. Loading page 1 waits until
 * the fragment is both created and visible. That can happen in either order, so onCreateView and
 * setUserVisibleHint each cover the case the other misses. Each pull asks for the next page and
 * appends it, and returning from a paper opened with request code 11111 restarts from page 1.
 */
package com.dordelix.best_learn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.ExamPaperAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ExamPaper;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

    @ViewInject(R.id.lv_content)
    private PullToRefreshListView pullListView;
    private ApiClient examPaperPresenter;
    private ExamPaperAdapter paperAdapter;
    ListView listView;
    int pageNumber = 1;
    List<ExamPaper> paperList = new ArrayList<ExamPaper>();
    /**
     * Sent as the first request argument and also passed to the adapter and to the opened paper
     * screen.
     */
    int contestType = 7;
    /**
     * Records the latest visibility hint, so onCreateView can tell whether to load at once.
     */
    boolean isVisibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshlistview_colorf0, null);
        ViewUtils.inject(this, view);
        initView(view);
        // Only a visible page sets the shared title and loads page 1. Becoming visible later loads
        // from setUserVisibleHint.
        if (isVisibleToUser) {
            TextView tv_title = (TextView) getActivity().findViewById(R.id.tv_title);
            tv_title.setText("综合能力竞赛");

            loadFirstPage();
            Log.e("1", "1 加载数据");
        }
        Log.e("1", "1 oncreate");
        return view;
    }

    /**
     * Resets to page 1, requests it, and installs a fresh adapter over paperList along with the
     * item click handler.
     */
    private void loadFirstPage() {
        showLoading();
        pageNumber = 1;
        examPaperPresenter.getExamPaperList(contestType + "", pageNumber + "");

        if (paperAdapter != null) {
            paperAdapter.clear();
        }
        // The new adapter is built over the shared paperList, which PaperItemClickListener reads
        // by position.
        paperAdapter = new ExamPaperAdapter(getActivity(), paperList, contestType);
        listView.setAdapter(paperAdapter);

        listView.setOnItemClickListener(new PaperItemClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            if (getActivity() != null) {
                TextView tv_title = (TextView) getActivity().findViewById(R.id.tv_title);
                tv_title.setText("综合能力竞赛");
                // A null adapter means page 1 was never loaded. If the view does not exist yet,
                // onCreateView loads it instead.
                if (listView != null && listView.getAdapter() == null) {
                    loadFirstPage();
                }
            }
            Log.e("1", "1 visible");
        } else {
            this.isVisibleToUser = false;
            Log.e("1", "1 invisible");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View view) {
        listView = pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        examPaperPresenter = new ApiClient(getActivity());
        examPaperPresenter.addListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        showLoading();
        pageNumber++;
        examPaperPresenter.getExamPaperList(contestType + "", pageNumber + "");
    }

    @Override
    public void onResult(String path, Object data, boolean success) {
        hideLoading();
        pullListView.onRefreshComplete();
        // The result is handled only if the fixed request template ends with the reported path.
        // The loading indicator and refresh animation are cleared first, for every result.
        if ("http://client.example/ws/bbsws.do?action=getExamPaperList&ptype={ptype}&pageNumber={pageNumber}".endsWith(path)) {
            if (success) {
                PageBean dataBean = (PageBean) data;
                // An empty page shows a no-data toast and keeps the current rows.
                if (dataBean != null && dataBean.getDataList().size() > 0) {
                    paperAdapter.appendPapers((List<ExamPaper>) dataBean.getDataList());
                } else {
                    ToastUtils.showToast(getAttachedContext(), getResources().getString(R.string.tip_none_data));
                }
            } else {
                ToastUtils.showToast(getAttachedContext(), getResources().getString(R.string.tip_get_data_failure));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 11111 is the request code PaperItemClickListener uses to open a paper. On return the
            // list is cleared and page 1 requested again, reusing the current adapter.
            case 11111:
                showLoading();
                pageNumber = 1;
                if (paperAdapter != null) {
                    paperAdapter.clear();
                }
                examPaperPresenter.getExamPaperList(contestType + "", pageNumber + "");
                break;
        }
    }
}
