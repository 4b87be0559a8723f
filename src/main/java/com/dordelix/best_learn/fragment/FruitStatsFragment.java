/*
 * Shows statistics for one course: flowers, stars and hearts, totals of questions done and wrong,
 * and a list of records. onCreateView shows zero counters. onActivityCreated sends two requests
 * for courseId, which comes from setCourseId or from the saved state. onResult fills the counters
 * and the list from whichever reply arrives first. Both replies add rows to the same
 * FruitRecordAdapter, so the order of the rows follows the order of the replies.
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
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.FruitRecordAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ErrorQuestionCountModel;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.List;

/**
 * FruitHistoryFragment -> FruitStatsFragment
 * @see FruitHistoryItemClickListener
 **/
public class FruitStatsFragment extends Fragment implements ResultCallback {

	@ViewInject(R.id.listview) ListView listView;
	@ViewInject(R.id.today_flowers) TextView flowersText;
	@ViewInject(R.id.today_star) TextView starText;
	@ViewInject(R.id.today_heart) TextView heartText;
	@ViewInject(R.id.today_doing_timu_num) TextView doingTimuText;
	@ViewInject(R.id.today_error_timu_num) TextView errorTimuText;
	
	ApiClient presenter;


	User user;

	String courseId;

	/**
	 * Called by the history list before the transaction commits. onSaveInstanceState keeps the
	 * value so that a recreated fragment can restore it.
	 */
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		presenter = new ApiClient(getActivity());
		presenter.addListener(this);
	}


	Dialog loadingDialog;
	
	/**
	 * One dialog covers both requests, and the first reply to arrive dismisses it even if the
	 * other request is still pending.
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
	
	FruitRecordAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_new_jr, container, false);
		ViewUtils.inject(this, contentView);
		// Zero placeholders stay on screen until the matching reply replaces them.
		flowersText.setText("收到的红花" + 0 +"朵");
		heartText.setText("收到的星星" + 0 + "颗");
		starText.setText("送出去的红心" + 0 + "颗");
		doingTimuText.setText("做题总数" + 0 + "道");
		errorTimuText.setText("错题总数" + 0 + "道");
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores only when setCourseId has not supplied a value, which is the case after the
		// fragment is recreated.
		if (courseId == null && savedInstanceState != null) {
			courseId = savedInstanceState.getString("courseId");
		}
		user = UserPrefs.loadUser(getActivity());
		adapter = new FruitRecordAdapter(getActivity());
		listView.setAdapter(adapter);
		
		showLoading();
		presenter.loadHistoryByDate(user.getUid(), 1, courseId, user.getRolecode());//收到的红花
		presenter.loadRecordsSince(user.getUid(), courseId);//做题总数和错题总数
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("courseId", courseId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String method, Object result, boolean success) {
		hideLoading();
		// A failure of either request shows the same toast and leaves the counters as they were.
		if(success) {
			
			if(method.equals(ApiUrls.MY_FRUIT_HISTORY_DAY_URL)) {
				TodayMyFruitInfo info = (TodayMyFruitInfo) result;
				flowersText.setText("收到的红花" + info.getTotal_flowers()+"朵");
				heartText.setText("收到的星星" + info.getTotal_star()+"颗");
				starText.setText("送出去的红心" + info.getTatal_redheart() + "颗");
				List<MyFruitVO> recordList = info.getList();
				// Adds each record and then notifies once.
				for(MyFruitVO it : recordList) {
					adapter.addRecord(it);
				}
				adapter.notifyDataSetChanged();
			}else if(method.equals(ApiUrls.ERROR_COUNT_BY_TIME_URL)) {
				hideLoading();
				List<ErrorQuestionCountModel> list = ((List<ErrorQuestionCountModel>) result);				
				int DoingCount = 0 ;
				int ErrorCount = 0;
				// Adds up every knowledge point and also adds one list row for each. For example,
				// entries of (10 done, 3 wrong) and (5 done, 1 wrong) show 15 done and 4 wrong.
				for(int i = 0; i < list.size(); i++) {
					ErrorQuestionCountModel it = ((List<ErrorQuestionCountModel>)result).get(i);
					ErrorCount += it.getError_count();
					DoingCount += it.getQuestion_count();
					addErrorKnowledge(it.getError_count(), it.getKnowledge_name());
					
				}
				String todayDoingStr = "做题总数" + DoingCount+"道";
				String todayErrorStr = "错题总数" + ErrorCount+"道";
				doingTimuText.setText(todayDoingStr);
				errorTimuText.setText(todayErrorStr);
				adapter.notifyDataSetChanged();
			}
		}else {
			ToastUtils.showToast(getActivity(), "获取数据失败");
		}
	}
	
	/**
	 * Wraps an error count as a MyFruitVO of the TIMU category, with the count in the heart field
	 * and a prefixed title, so that the record adapter can list it. The caller notifies the
	 * adapter.
	 */
	public void addErrorKnowledge(int count,String content) {
		MyFruitVO info = new MyFruitVO();
		info.setTitle("错误知识点:"+content);
		info.setType(CategoryType.TIMU.getCode());
		info.setHeart(count);
		adapter.addRecord(info);
	}
}
