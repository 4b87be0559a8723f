/*
 * Shows the logged-in user's wishes in a pull-to-refresh list and opens one for editing on a long
 * press. onAttach creates the UserModel and registers for its replies, and onCreateView builds the
 * list. onActivityCreated loads the user, shows a progress dialog and requests the wishes.
 * OnMessageResponse closes the dialog, appends the results to the adapter and ends any refresh in
 * progress.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.WDYWAdapter;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.MyWishInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.ActivitySupport;
import com.dordelix.best_learn.ui.IDesireActivity;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.DeviceUtils;

import java.util.List;

public class WDYWFragment extends Fragment implements BusinessResponse,
		AdapterView.OnItemLongClickListener {
	protected ActivitySupport mActivity;
	protected PullToRefreshListView mPullToRefreshListView;
	protected ListView mListView;
	protected UserModel mUserModel;
	protected int page = 1;
	WDYWAdapter mWDYWAdapter;
	ProgressDialog dlg;
	private User curLoginUser;
	protected long uid = 0;

	public static Fragment newInstance() {
		Fragment mFragment = new WDYWFragment();
		return mFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mUserModel = new UserModel(activity);
		mUserModel.addResponseListener(this);
		// The cast requires an ActivitySupport host, whose bitmap loader onCreateView uses.
		mActivity = (ActivitySupport) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wdyw, container, false);
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		mListView.setDivider(getResources().getDrawable(R.drawable.wdyw_line));
		// Hands the list's scroll events to the host's bitmap loader.
		mListView.setOnScrollListener(new PauseOnScrollListener(
				mActivity.mBitmapUtilsl, false, true));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		curLoginUser = UserPrefs.loadUser(getActivity());
		uid = curLoginUser.getUid();
		dlg = ProgressDialog.show(getActivity(), null, getResources()
				.getString(R.string.tip_loading_data), true, true);
		// uid was just set from the stored user, so the request carries the real id rather than 0.
		mUserModel.getMyWish2(uid + "");
		mWDYWAdapter = new WDYWAdapter(getActivity(), getFragmentManager());
		mListView.setAdapter(mWDYWAdapter);
		mListView.setOnItemLongClickListener(this);
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// Cancelled on every reply, but the field is not cleared.
		if (dlg != null) {
			dlg.cancel();
		}
		// Both the url and success must match; on failure nothing is added and no message is
		// shown.
		if ("http://client.example/ws/user.do?action=getMyWish2&uid={uid}".equals(url) && isSuccess) {
			@SuppressWarnings("unchecked")
			List<MyWishInfo> fruitHistory = (List<MyWishInfo>) json;
			if (!DeviceUtils.isEmptyCollection(fruitHistory)) {
				for (MyWishInfo myWishInfo : fruitHistory) {
					Log.d("wdyw", myWishInfo.getIsDefault() + "");
					mWDYWAdapter.add(myWishInfo);
				}
			}
			// Runs even when the reply carried no wishes.
			mWDYWAdapter.notifyDataSetChanged();
		}
		mPullToRefreshListView.onRefreshComplete();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(getActivity(), IDesireActivity.class);
		intent.putExtra("flower", "yylx_vauel");
		Bundle mBundle = new Bundle();
		// The adapter index is position minus one, so the first wish sits at list position 1.
		mBundle.putSerializable("MY_WISH", mWDYWAdapter.getItem(position - 1));
		intent.putExtras(mBundle);
		startActivity(intent);
		// The host is finished after the editor starts, so leaving the editor does not return to
		// this list.
		getActivity().finish();
		// Returning false reports the long press as not consumed.
		return false;
	}

}
