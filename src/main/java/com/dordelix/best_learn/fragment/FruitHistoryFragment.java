/*
 * Shows a paged list of the user's fruit history entries, returned as strings, with a loading
 * dialog while a request runs. onAttach creates the ApiClient and registers this fragment as its
 * listener. onActivityCreated loads the user, installs the HistoryAdapter and asks for the first
 * page. Each pull asks for the page in the counter. onResult appends any non-empty page and moves
 * the counter on, so page always holds the next page to fetch. FruitHistoryItemClickListener reads
 * historyAdapter to open the stats screen for a row.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.HistoryAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.List;

public class FruitHistoryFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback  {

	public static FruitHistoryFragment newInstance() {
		FruitHistoryFragment fragment = new FruitHistoryFragment();
		return fragment;
	}

	private ApiClient presenter;
	private Long userId;
	/**
	 * Next page to request. For example, it starts at 0, and onActivityCreated makes it 1 and
	 * requests page 1. A non-empty reply makes it 2, so the next pull requests page 2. An empty or
	 * failed reply leaves it where it is, so the same page is asked for again.
	 */
	private int page;
	HistoryAdapter historyAdapter;
	private String roleCode;
	protected PullToRefreshListView listView;
	private ListView refreshableView;
	
	public FruitHistoryFragment() {
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		presenter = new ApiClient(activity);
		presenter.addListener(this);
	}

	
	Dialog loadingDialog;
	
	/**
	 * A dialog is created only when none is showing, so overlapping requests share one dialog. The
	 * first result to arrive dismisses it.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "正在玩命加载中...");
			loadingDialog.show();
		}
	}
	public void hideLoading() {
		if(loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_new_jl, container, false);
		listView = (PullToRefreshListView)contentView.findViewById(R.id.pull_refresh_list);
		refreshableView = listView.getRefreshableView();
		listView.setOnRefreshListener(this);
		refreshableView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// The listener gets the fragment itself so that it can reach historyAdapter and
		// getFragmentManager.
		refreshableView.setOnItemClickListener(new FruitHistoryItemClickListener(this));
		return contentView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		User user = UserPrefs.loadUser(getActivity());
		userId = user.getUid();
		roleCode = user.getRolecode();
		historyAdapter = new HistoryAdapter(getActivity());
		refreshableView.setAdapter(historyAdapter);
		showLoading();
		
		presenter.getFruitHistory(userId+"", (++page)+"", roleCode);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resets the counter with the list, so that the view rebuilt through onActivityCreated
		// starts again from page 1; a screen that only stopped keeps its page.
		this.page = 0;
	}
	/**
	 *网络请求回调
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String method, Object param, boolean success) {
		hideLoading();
		// Handles the result when the history URL template ends with the reported method string.
		// Other results only hide the dialog and end the refresh.
		if("http://client.example/ws/user.do?action=getMyFruitHistoryTime&uid={uid}&page={page}&role={role}".endsWith(method)) {
			if(success) {
				List<String> list = (List<String>) param;
				if(!DeviceUtils.isEmptyCollection(list) && list.size() > 0) {
					page++;
					historyAdapter.addRecords(list);
					historyAdapter.notifyDataSetChanged();
				}
			}
		}
		// Runs for every result, successful or not, so the pull spinner always stops.
		listView.onRefreshComplete();
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		showLoading();
		presenter.getFruitHistory(userId+"", page+"", roleCode);
	}
}
