/*
 * Pages through the user's time-machine entries in the shared pull-to-refresh list. The first page
 * is requested once the base class has loaded uid, and each pull asks for the next page.
 * OnMessageResponse appends the entries, stops pulling at the last page and ends the refresh
 * indicator.
 */
package com.dordelix.best_learn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.TimeBoxAdapter;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TimeMachine;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.List;

public class TimeBoxFragment extends SupportFragment {

	private TimeBoxAdapter mTimeBoxAdapter;

	public static Fragment newInstance() {
		TimeBoxFragment mFragment = new TimeBoxFragment();
		return mFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sent after super, so uid holds the logged-in user's id rather than 0.
		mUserModel.getTimeMachine(page + "", uid + "");
		mTimeBoxAdapter = new TimeBoxAdapter(mActivity);
		mListView.setAdapter(mTimeBoxAdapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pre-increment: the first pull asks for page 2, the next for page 3.
		mUserModel.getTimeMachine(++page + "", uid + "");
	};

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// Matches when the literal ends with the reported url; any other reply skips straight to
		// ending the refresh.
		if ("http://client.example/ws/user.do?action=getTimeMachine&uid={uid}&page={page}".endsWith(url)) {
			if (isSuccess) {
				@SuppressWarnings("unchecked")
				PageBean<TimeMachine> schools = (PageBean<TimeMachine>) json;
				if (schools != null) {
					List<TimeMachine> mTimeMachines = schools.getDataList();
					int pageCount = schools.getPageCount();
					if (pageCount == 0) {
						ToastUtils.showToast(getActivity(), getResources()
								.getString(R.string.tip_hf_pm_have_no_thing));
					}
					// Once the loaded page reaches the page count, pulling is switched off; for
					// example, pageCount 3 with page 3 stops further loads.
					if (pageCount <= page) {
						mPullToRefreshListView
								.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
					}
					if(!DeviceUtils.isEmptyCollection(mTimeMachines)){
						for (TimeMachine shareSite : mTimeMachines) {
							mTimeBoxAdapter.add(shareSite);
						}
						mTimeBoxAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// On failure the payload is a BasicData that carries the server message.
				// Step the page back so the next pull asks for the failed page again.
				page--;
				BasicData mBasicDatas = (BasicData) json;
				if (mBasicDatas != null) {
					CustomToast.make(getActivity(), mBasicDatas.getMsg())
							.show();
				}
			}
		}
		// Runs for every reply, matched or not, so the pull indicator does not stay spinning.
		mPullToRefreshListView.onRefreshComplete();
	}
}
