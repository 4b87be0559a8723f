/*
 * Base for pull-to-refresh list fragments that talk to the server through a UserModel. onAttach
 * builds the model, registers this fragment for its replies and keeps the host as an
 * ActivitySupport. onCreateView wires the shared list layout, and onActivityCreated loads the
 * logged-in user's uid. Subclasses rely on this lifecycle order: mActivity and mUserModel exist
 * before views are built, and uid is set by the time their own code runs after
 * super.onActivityCreated.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.ActivitySupport;
import com.dordelix.best_learn.util.UserPrefs;

public abstract class SupportFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener<ListView>, BusinessResponse {

	protected ActivitySupport mActivity;
	protected PullToRefreshListView mPullToRefreshListView;
	protected ListView mListView;
	protected UserModel mUserModel;
	/**
	 * Page counter for subclass requests, starting at the first page.
	 */
	protected int page = 1;
	protected long uid = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mUserModel = new UserModel(activity);
		mUserModel.addResponseListener(this);
		// The cast requires the host to be an ActivitySupport; any other host throws
		// ClassCastException on attach.
		mActivity = (ActivitySupport) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_ptr_list, container, false);
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		mListView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Uses the host's bitmap loader, which is why mActivity has to be set in onAttach before
		// the view is built.
		mListView.setOnScrollListener(new PauseOnScrollListener(
				mActivity.mBitmapUtilsl, false, true));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		User user = UserPrefs.loadUser(getActivity());
		uid = user.getUid();
	};

}
