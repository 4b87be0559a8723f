/*
 * Shows only a centered empty-state text built in code. It takes no arguments, reads no data and
 * sends no request, so newInstance is the same as calling the constructor.
 */
package com.dordelix.best_learn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * 区域资讯页（超值）：其调用方只把它放进页面，没有给它数据来源，所以只显示“暂无内容”
 */
public class ValueFragment extends Fragment {

	public static Fragment newInstance() {
		return new ValueFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView emptyView = new TextView(getActivity());
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.tip_hf_pm_have_no_thing);
		return emptyView;
	}
}
