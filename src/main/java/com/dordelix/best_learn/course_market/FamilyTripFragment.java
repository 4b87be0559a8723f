/*
 * Shows one tab of family trip orders in a pull-to-refresh list, with tabType choosing between the
 * isUsed 0 and isUsed 1 order lists. initView runs after the activity exists, registers this
 * fragment as the ApiClient listener and requests page 1. onResult puts each non-empty page into a
 * new tab-specific adapter. A pull in either direction asks for the next page. Returning from
 * request 1111 starts over from page 1. showLoading and hideLoading share loadingDialog, so at
 * most one loading dialog is ever open.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.TripOrderAdapter;
import com.dordelix.best_learn.adapter.FinishedTripAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

/** Family trip tab. */
public class FamilyTripFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	
	private static final String TAG = FamilyTripFragment.class.getSimpleName();
	
	/**
	 * The inner ListView of refreshListView, set in initView.
	 */
	ListView listView;
	
	/**
	 * Null whenever no loading dialog is open; showLoading and hideLoading rely on this.
	 */
	public Dialog loadingDialog;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	private Context context;
	private ApiClient requestManager;
	TrainLesson trainLesson = new TrainLesson();
	private String filter = "";
	private int tabType = 0;
	private boolean loaded = false;
	private FinishedTripAdapter tripAdapter;
	private TripOrderAdapter orderAdapter;
	/**
	 * Next page to request: it starts at 1, rises on each pull and resets to 1 on result 1111.
	 */
	int pageNumber = 1 ;
	/**
	 * Backing list for the tabType 1 adapter, kept across requests and cleared on result 1111.
	 */
	List<TrainLessonOrder>orders =  new ArrayList<TrainLessonOrder>();
	/**
	 * Backing list for the tabType 2 adapter.
	 */
	List<TrainLessonOrder>tripOrders =  new ArrayList<TrainLessonOrder>();

	/**
	 * The system recreates fragments through this no-argument constructor, so tabType then comes
	 * only from the arguments read in initView.
	 */
	public FamilyTripFragment() {
	}
	
	/**
	 * resId becomes tabType: 1 loads orders with isUsed 0, 2 with isUsed 1; other values load
	 * nothing. It is kept in the arguments, so a fragment the system rebuilds keeps its tab.
	 */
	public static Fragment newInstance(int resId) {
		FamilyTripFragment fragment = new FamilyTripFragment(resId);
		return fragment;
	}
	
	public FamilyTripFragment(int tabType) {
		this();
		this.tabType = tabType;
		Bundle args = new Bundle();
		args.putInt("tabType", tabType);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = View.inflate(getActivity(), R.layout.fragment_my_family_trip, null);
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initView needs both the injected views and getActivity, which is why it runs here and
		// not in the constructor.
		initView();
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		context = getActivity();
		if (getArguments() != null) {
			// The field's current value is the fallback when the key is absent.
			tabType = getArguments().getInt("tabType", tabType);
		}
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// Any pull, up or down, is handled by onRefresh.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

		requestManager = new ApiClient(getActivity());
		requestManager.addListener(this);

		// The loading dialog opens even when tabType is neither 1 nor 2 and no request is sent.
		showLoading();
		if (tabType == 1) {
			requestManager.loadTravelOrders(pageNumber, 0);
		} else if (tabType == 2) {
			requestManager.loadTravelOrders(pageNumber, 1);
		}

	}

	@Override
	public void onResult(String api, Object result, boolean isValid) {
		// Refresh state and loading dialog are reset on every callback, including results for
		// other APIs.
		refreshListView.onRefreshComplete();
		hideLoading();
		// endsWith means this branch runs when the api string is a suffix of the travel-order URL
		// template.
		if ("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}".endsWith(api)) {
			if (isValid) {
				PageBean pageBean = (PageBean) result;
				// A null or empty page leaves the current list and adapter as they are, with no
				// message.
				if(pageBean!=null &&!pageBean.getDataList().isEmpty()){
				List dataList = pageBean.getDataList();
				// Each page creates a fresh adapter over the same fragment-owned list and sets it
				// on the list view.
				if (tabType == 1) {
					orderAdapter = new TripOrderAdapter(getActivity(), orders);
					orderAdapter.addOrders(dataList);
					listView.setAdapter(orderAdapter);
				} else if (tabType == 2) {
					tripAdapter = new FinishedTripAdapter(getActivity(), tripOrders);
					tripAdapter.addOrders(dataList);
					listView.setAdapter(tripAdapter);
				}
				}
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number rises before the request is sent, so the first pull after the initial
		// load asks for page 2.
		pageNumber ++;
		showLoading();
		if (tabType == 1) {
			requestManager.loadTravelOrders(pageNumber, 0);
		} else if (tabType == 2) {
			requestManager.loadTravelOrders(pageNumber, 1);
		}
		
		
	}
	
	public void showLoading() {
		// Skipping creation when a dialog already exists stops overlapping requests from stacking
		// dialogs.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "正在加载中...");
			loadingDialog.show();
		}
	}
	
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulling the field lets the next showLoading create a new dialog.
			loadingDialog = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Returning from request 1111 reloads from page 1 into an emptied list.
			case 1111:{
				showLoading();
				pageNumber = 1;
				if (tabType == 1) {
					orders.clear();
					// The adapter may still be null if no page has arrived yet.
					if (orderAdapter != null) orderAdapter.notifyDataSetChanged();
					requestManager.loadTravelOrders(pageNumber, 0);
				} else if (tabType == 2) {
					if (tripAdapter != null) tripAdapter.clearOrders();
					requestManager.loadTravelOrders(pageNumber, 1);
				}
			}
			break;

		default:
			break;
		}
	}
}
