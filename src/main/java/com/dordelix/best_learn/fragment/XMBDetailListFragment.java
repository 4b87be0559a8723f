/*
 * Shows a list of small targets fetched through UserModel into a WDYWAdapter. onCreateView reads
 * the arguments, registers the fragment as the model's listener and sends the request.
 * OnMessageResponse adds the answer's items or shows a failure toast.
 */
package com.dordelix.best_learn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.adapter.WDYWAdapter;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.MyWishInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

/**
 * Detail list of the small targets carried out by the child (reqUid when there is no child) under
 * the logged-in user's supervision; the rows are those of the wish list, with their confirm
 * buttons.
 */
public class XMBDetailListFragment extends Fragment implements BusinessResponse {

	private ListView listView;
	private UserModel userModel;
	private WDYWAdapter adapter;

	public static Fragment newInstance(long reqUid, int selectType, User myChild) {
		XMBDetailListFragment fragment = new XMBDetailListFragment();
		Bundle args = new Bundle();
		args.putLong("reqUid", reqUid);
		args.putInt("selectType", selectType);
		args.putSerializable("myChild", myChild);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mb_detail_list, container, false);
		listView = (ListView) view.findViewById(R.id.lv_mb_detail);
		adapter = new WDYWAdapter(getActivity(), getFragmentManager());
		listView.setAdapter(adapter);
		long reqUid = getArguments().getLong("reqUid");
		User myChild = (User) getArguments().getSerializable("myChild");
		userModel = new UserModel(getActivity());
		userModel.addResponseListener(this);
		// Only the executor and supervisor are sent: the child's uid if one was passed, otherwise
		// reqUid, and then the logged-in user's uid.
		userModel.getSmallTargetList(myChild != null ? myChild.getUid() : reqUid,
				UserPrefs.loadUser(getActivity()).getUid());
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// Results are matched by the unfilled template that UserModel passes as the tag. A
		// detached fragment, which has no activity, drops the response.
		if (!UrlConstant.GET_SMALLTARGET_LIST.equals(url) || getActivity() == null) {
			return;
		}
		if (isSuccess && json != null) {
			// Items are added one by one, and the list is told of the change once the loop ends.
			// Earlier rows are kept, so a repeated response appends.
			for (MyWishInfo info : (List<MyWishInfo>) json) {
				adapter.add(info);
			}
			adapter.notifyDataSetChanged();
		} else {
			ToastUtils.showToast(getActivity(),
					getResources().getString(R.string.tip_get_data_failure));
		}
	}
}
