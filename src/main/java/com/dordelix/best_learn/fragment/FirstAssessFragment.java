/*
 * Lists assessment templates of type titleType. onCreateView builds the list and adapter, shows
 * the loading state and asks ApiClient for page 1. onResult then hides the loading state and
 * replaces the list contents with that page. Subclasses change only titleType, which must be set
 * before onCreateView runs.
 */
package com.dordelix.best_learn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.DynamicEvaluationAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：FirstAssessFragment
 * 功能描述：家庭自评第一页，父母评价孩子的模板列表（flag 0）
 */
public class FirstAssessFragment extends BaseFragment implements ResultCallback {

	/** 模板类型，与模板页的 flag 相同 */
	protected int titleType = 0;
	ListView listView;
	DynamicEvaluationAdapter adapter;
	ApiClient requester;
	List<DynamicEvaluation> evaluations = new ArrayList<DynamicEvaluation>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_self_assess, container, false);
		listView = (ListView) view.findViewById(R.id.lv_assess_model);
		evaluations = new ArrayList<DynamicEvaluation>();
		adapter = new DynamicEvaluationAdapter(getActivity(), evaluations, titleType);
		listView.setAdapter(adapter);
		requester = new ApiClient(getActivity());
		requester.addListener(this);
		showLoading();
		requester.getDynamicEvaluation(titleType, 1);
		return view;
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// The url is compared with the unfilled request template, so results of other requests
		// that reach this listener are skipped without touching the loading state.
		if ("http://client.example/ws/trainLesson.do?action=getDynamicEvaluation&type={type}&pageNumber={pageNumber}".equals(url)) {
			hideLoading();
			if (success) {
				@SuppressWarnings("unchecked")
				ResponseMsg<PageBean<DynamicEvaluation>> msg = (ResponseMsg<PageBean<DynamicEvaluation>>) result;
				// A null payload leaves the current rows as they are; otherwise clear then addAll
				// replaces them with the page's dataList.
				if (msg.getT() != null) {
					adapter.clear();
					adapter.addAll(msg.getT().getDataList());
				}
			} else {
				// On failure the result is read as the server's message, with a fixed fallback
				// text when it is null.
				ToastUtils.showToast(getActivity(), result != null ? (String) result : "获取数据失败");
			}
		}
	}
}
