/*
 * Lists open sessions for the host's subject and the user's grade, and lets the user register for
 * one. onCreateView sets the host backgrounds, creates a UserModel that reports back here, loads
 * the user and asks for the first page of sessions under a progress dialog. OnMessageResponse
 * closes that dialog and either fills the adapter with sessions or shows the registration result.
 * Each row's button starts a registration through the same model and dialog. The fragment must be
 * hosted by a TenPsonGrad_SingleUpActivity.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.SingleUp_OpenSubModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.TenPsonGrad_SingleUpActivity;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class TenGrad_ApplyFragment extends Fragment implements
		BusinessResponse {

	PullToRefreshListView mPullToRefreshListView;
	UserModel mUserModel;
	int pageNumber = 1;
	AdapterSource mAdapterSource;
	User user;
	/**
	 * Single progress dialog shared by the load and registration requests; null while none is
	 * shown.
	 */
	ProgressDialog dlg;
	
	
	/**
	 * An open dialog is reused by changing its text. A null message falls back to the loading text
	 * only when a new dialog is created, and that dialog is indeterminate and cancelable.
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
		// Cleared so the next showDialog builds a fresh dialog instead of updating a cancelled
		// one.
		dlg = null;
	}
	
	public void initBackground(Activity activity){
		// Throws ClassCastException if the fragment is hosted by any other activity.
		TenPsonGrad_SingleUpActivity mTenPsonGrad_SingleUpActivity = (TenPsonGrad_SingleUpActivity) activity;
		mTenPsonGrad_SingleUpActivity.setTileBg(R.drawable.nav_common_img_dis);
		mTenPsonGrad_SingleUpActivity.setContentBg(R.drawable.bg_img_small_class_ten);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_singleup, container, false);

		ViewUtils.inject(this, view);
		
		initBackground(getActivity());
		
		mUserModel = new UserModel(getActivity());
		mUserModel.addResponseListener(this);

		user = UserPrefs.loadUser(getActivity());

		TenPsonGrad_SingleUpActivity mTenPsonGrad_SingleUpActivity = (TenPsonGrad_SingleUpActivity) getActivity();

		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.includeId1);

		ListView listView = mPullToRefreshListView.getRefreshableView();

		listView.setDivider(getActivity().getResources().getDrawable(R.drawable.div_bolang));
		// The adapter exists before the request is sent, so the response handler always has a list
		// to fill.
		mAdapterSource = new AdapterSource();
		listView.setAdapter(mAdapterSource);

		showDialog(null);
		mUserModel.getOpenSubDate(pageNumber,
				mTenPsonGrad_SingleUpActivity.subject, user.getGradeid());

		return view;
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// The dialog is closed for every reply, even when the fragment has been detached and the
		// rest of the handling is skipped.
		dissDialog();
		if (getActivity() == null)
			return;
		if (isSuccess) {
			if (url.equals(UrlConstant.openSubDateUrl)) {
				List<SingleUp_OpenSubModel> mSingleUp_OpenSubModels = (List<SingleUp_OpenSubModel>) json;
				mAdapterSource.setAdapterSource(mSingleUp_OpenSubModels);
				mAdapterSource.notifyDataSetChanged();
			}else if(url.equals(UrlConstant.singleTenGradUpUrl)){
				// For a registration reply, the payload's text is shown as it is.
				CustomToast.make(getActivity(), json.toString()).show();
			}
		} else {
			CustomToast.make(
					getActivity(),
					getActivity().getResources().getString(
							R.string.tip_get_data_failure)).show();
		}
	}

	class AdapterSource extends BaseAdapter {

		List<SingleUp_OpenSubModel> mSingleUp_OpenSubModels = new ArrayList<SingleUp_OpenSubModel>();

		/**
		 * Appends rather than replaces, so a second load adds its rows after the existing ones.
		 */
		public void setAdapterSource(
				List<SingleUp_OpenSubModel> mSingleUp_OpenSubModels) {
			this.mSingleUp_OpenSubModels.addAll(mSingleUp_OpenSubModels);
		}

		@Override
		public int getCount() {
			return mSingleUp_OpenSubModels.size();
		}

		@Override
		public Object getItem(int position) {
			return mSingleUp_OpenSubModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold mViewHold;
			// Rows are recycled: a view is inflated and its children are cached in a ViewHold tag
			// only when no view is passed in.
			if (convertView == null) {
				mViewHold = new ViewHold();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.adapter_opensub, null);
				mViewHold.promitBtn = (Button) convertView
						.findViewById(R.id.promit);
				mViewHold.mTextView1 = (TextView) convertView
						.findViewById(R.id.text1);
				mViewHold.mTextView2 = (TextView) convertView
						.findViewById(R.id.text2);
				convertView.setTag(mViewHold);

			} else {
				mViewHold = (ViewHold) convertView.getTag();
			}

			final SingleUp_OpenSubModel mSingleUp_OpenSubModel = mSingleUp_OpenSubModels
					.get(position);
			mViewHold.mTextView1
					.setText(mSingleUp_OpenSubModel.getStart_time());
			mViewHold.mTextView2.setText(mSingleUp_OpenSubModel
					.getKnowledgePoint().getKnowledgeName());
			// The listener is set on every bind, so a recycled button registers the session now
			// shown in its row, not the one it showed before.
			mViewHold.promitBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog(getActivity()
							.getResources()
							.getString(
									R.string.tip_submitted_to_the_registration_information));
					mUserModel.singleUp(mSingleUp_OpenSubModel.getId(),
							user.getUid());
				}
			});

			return convertView;
		}

		class ViewHold {
			Button promitBtn;
			TextView mTextView1, mTextView2;
		}

	}
}
