/*
 * Shows the logged-in user's past registrations. onCreateView injects the annotated list view,
 * sets the host's backgrounds and attaches a TGrad_AdapterSource. initDate then creates the
 * UserModel and loads the user before the history request goes out under a progress dialog.
 * OnMessageResponse closes the dialog and, for the history url, adds the returned records to the
 * adapter.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.adapter.TGrad_AdapterSource;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.SingleUp_OpenSubModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.TenPsonGrad_SingleUpActivity;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class TenGrad_historyFragment extends Fragment implements
		BusinessResponse {

	/**
	 * Filled by ViewUtils.inject and null until onCreateView has run it.
	 */
	@ViewInject(R.id.pull_refresh_list)
	PullToRefreshListView mPullToRefreshListView;
	UserModel mUserModel;
	TGrad_AdapterSource mAdapterSource;
	User user;
	ProgressDialog dlg;

	/**
	 * An open dialog only has its message changed. When a new one is created, a null message picks
	 * the loading text.
	 */
	public void showDialog(String showMsg) {
		if (dlg != null) {
			dlg.setMessage(showMsg);
		} else {
			dlg = ProgressDialog.show(
					getActivity(),
					null,
					showMsg == null ? getActivity().getResources()
							.getString(R.string.tip_loading_data) : showMsg,
					true, true);
		}
	}

	public void dissDialog() {
		if (dlg != null)
			dlg.cancel();
		dlg = null;
	}

	public void initBackground(Activity activity){
		// The host must be a TenPsonGrad_SingleUpActivity, or this cast throws ClassCastException.
		TenPsonGrad_SingleUpActivity mTenPsonGrad_SingleUpActivity = (TenPsonGrad_SingleUpActivity) activity;
		mTenPsonGrad_SingleUpActivity.setTileBg(R.drawable.nav_common_img_dis);
		mTenPsonGrad_SingleUpActivity.setContentBg(R.drawable.bg_img_small_class_ten);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_his_singleup, container,
				false);

		ViewUtils.inject(this, view);
		
		initBackground(getActivity());

		// Relies on the injection above; reading the list before inject would dereference null.
		ListView listView = mPullToRefreshListView.getRefreshableView();

		mAdapterSource = new TGrad_AdapterSource(getActivity());
		listView.setAdapter(mAdapterSource);
		// Must run before the request, because it creates mUserModel and the user whose uid is
		// sent.
		initDate();
		showDialog(null);
		mUserModel.singleUpHisRecord(user.getUid());

		return view;
	}

	public void initDate() {
		mUserModel = new UserModel(getActivity());
		mUserModel.addResponseListener(this);
		user = UserPrefs.loadUser(getActivity());
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		dissDialog();
		if (isSuccess) {

			if (url.equals(UrlConstant.singleUpHisRecordUrl)) {
				List<SingleUp_OpenSubModel> mSingleUp_OpenSubModels = (ArrayList<SingleUp_OpenSubModel>) json;
				mAdapterSource.addAdapterDate(mSingleUp_OpenSubModels);
				mAdapterSource.notifyDataSetChanged();
			}
		} else if (getActivity() != null) {
			CustomToast
					.make(
							getActivity(),
							getActivity().getResources().getString(
									R.string.tip_get_data_failure)).show();
		}
	}

}
