/*
 * Shows one tab of travel orders in a pull-to-refresh list. The status argument picks unused
 * orders (isUsed 0) or used orders (isUsed 1), and every load calls ApiClient.loadTravelOrders
 * with the current pageNumber. The fragment registers itself as the ApiClient listener, so
 * responses arrive in onResult. onResult ends the refresh, hides the loading dialog and sets a new
 * adapter on the list. A pull-to-refresh and an activity result with request code 1111 both start
 * the same kind of load, and the single loadingDialog field keeps at most one loading dialog open.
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
import com.dordelix.best_learn.adapter.FinishedTripAdapter;
import com.dordelix.best_learn.adapter.TripOrderAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程
 */
public class MyFamilyTripFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback {
	private static final String TAG = MyFamilyTripFragment.class.getSimpleName();

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * The inner ListView of pullToRefreshListView, fetched in loadData; adapters are set on it
	 * rather than on the wrapper.
	 */
	ListView listView;
	private TripOrderAdapter trainLessonAdapter;
	private FinishedTripAdapter orderAdapter;
	
	private ApiClient lessonService;
	private Context context;
	TrainLesson trainLesson = new TrainLesson();
	private String query = "";
	/**
	 * Stays 0 until loadData reads the argument; only 1 and 2 lead to a request in any of the
	 * three load paths.
	 */
	private int status = 0;
	private boolean loading = false;
	/**
	 * Starts at 1, and each pull-to-refresh increments it before requesting; the activity-result
	 * reload reuses the current value.
	 */
	int pageNumber = 1;
	
	/**
	 * Backing lists handed to the adapters built in onResult: unusedOrders for status 1 and
	 * usedOrders for status 2.
	 */
	List<TrainLessonOrder> unusedOrders = new ArrayList<TrainLessonOrder>();
	List<TrainLessonOrder> usedOrders = new ArrayList<TrainLessonOrder>();

	/**
	 * status 1 loads orders with isUsed 0, 2 with isUsed 1. It is kept in the arguments, so a
	 * fragment the system rebuilds keeps it.
	 */
	public static MyFamilyTripFragment newInstance(int status) {
		MyFamilyTripFragment fragment = new MyFamilyTripFragment();
		Bundle args = new Bundle();
		args.putInt("status", status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v= View.inflate(getActivity(), R.layout.fragment_my_family_trip,null);
		ViewUtils.inject(this,v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// loadData needs the injected list view from onCreateView and the host activity for
		// ApiClient, and both exist by this callback.
		loadData();
		super.onActivityCreated(savedInstanceState);
	}

	private void loadData() {
		// Without arguments, status stays 0 and no request is sent.
		if (getArguments() != null) {
			status = getArguments().getInt("status");
		}
		listView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(this);
		// The same pull_to_refresh string is applied as the refreshing label for both modes.
		pullToRefreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		lessonService = new ApiClient(getActivity());
		// This registration is the only path by which responses reach onResult.
		lessonService.addListener(this);
		// The dialog opens before the request and stays open until onResult calls hideLoading.
		showLoading();
		if(status == 1){
			lessonService.loadTravelOrders(pageNumber, 0);
		}
		else if(status == 2){
			lessonService.loadTravelOrders(pageNumber, 1);
		}
	}

	@Override
	public void onResult(String method, Object result, boolean success) {
		// The refresh animation and the loading dialog end on every response, whatever its method
		// or outcome.
		pullToRefreshListView.onRefreshComplete();
		hideLoading();
		// The fixed request pattern must end with method, so method has to be a suffix of it;
		// responses to any other method stop here, after the cleanup above.
		if("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}".endsWith(method)){
			if (success) {
				PageBean pageBean = (PageBean)result;
				// A null page or an empty data list leaves the current adapter and rows untouched,
				// so a load that returns nothing shows no change.
				if(pageBean!=null&&!pageBean.getDataList().isEmpty()){
					List<TrainLessonOrder> orders = pageBean.getDataList();
					if(status == 1){
						// Each success builds a fresh adapter over unusedOrders and then adds the
						// new page's orders to it; status 2 does the same with usedOrders and
						// FinishedTripAdapter.
						trainLessonAdapter = new TripOrderAdapter(getActivity(), unusedOrders);
						trainLessonAdapter.addOrders(orders);
						listView.setAdapter(trainLessonAdapter);
					}
					else if(status == 2){
						orderAdapter = new FinishedTripAdapter(getActivity(), usedOrders);
						orderAdapter.addOrders(orders);
						listView.setAdapter(orderAdapter);
					}
				}
			}
			else {
				// Only a failed response to the matched method shows this toast.
				ToastUtils.showToast(getActivity(),
						getResources().getString(R.string.tip_get_data_failure));
			}
		}
		}
    
	

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: the first load asked for page 1, so the first pull asks for page 2 and the next
		// pull for page 3.
		pageNumber++;
		showLoading();
		if(status == 1){
			lessonService.loadTravelOrders(pageNumber, 0);
		}
		else if(status == 2){
			lessonService.loadTravelOrders(pageNumber, 1);
		}
	}
	
	/**
	 * Set by showLoading and cleared by hideLoading; the null check in showLoading means repeated
	 * calls do not stack dialogs.
	 */
	public Dialog loadingDialog;
	
	public void showLoading()  
    {  
        if(loadingDialog == null)  
        {  
            loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "正在加载中...");  
            loadingDialog.show();  
        }  
    }  
    /**
     * Does nothing when no dialog is open, so onResult can call it for every response.
     */
    public void hideLoading()  
    {  
        if(loadingDialog!= null)  
        {  
        	loadingDialog.dismiss();  
            loadingDialog = null;  
        }  
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1111, whatever the result code, reloads the current page with the same
		// isUsed choice as loadData; other codes do nothing beyond the super call.
		case 1111:
			showLoading();
			if(status == 1){
				lessonService.loadTravelOrders(pageNumber, 0);
			}
			else if(status == 2){
				lessonService.loadTravelOrders(pageNumber, 1);
			}
			break;

		default:
			break;
		}
	}
}
