/*
 * Shows a list of big targets fetched through UserModel once the view is created. newInstance
 * packs reqUid and the optional child into the arguments. onCreateView reads them, registers the
 * fragment as the model's listener and sends the request. OnMessageResponse then appends the
 * answer to the ArrayAdapter or shows a failure toast. The adapter starts empty and is filled only
 * from that response.
 */
package com.dordelix.best_learn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.MyBigTargers;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

/**
 * Detail list of the big targets of reqUid, carried out by the child (reqUid when there is no
 * child) under the logged-in user's supervision.
 */
public class DMBDetailListFragment extends Fragment implements BusinessResponse {

	private ListView listView;
	private UserModel userModel;
	private TargetAdapter adapter;

	public static Fragment newInstance(long reqUid, int selectType, User myChild) {
		DMBDetailListFragment fragment = new DMBDetailListFragment();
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
		adapter = new TargetAdapter();
		listView.setAdapter(adapter);
		long reqUid = getArguments().getLong("reqUid");
		User myChild = (User) getArguments().getSerializable("myChild");
		userModel = new UserModel(getActivity());
		userModel.addResponseListener(this);
		// The target uid is reqUid, the executor is the child when one was passed and reqUid
		// otherwise, and the supervisor is the logged-in user. For example, reqUid 7 with a child
		// of uid 9 and user 3 asks for uid 7, executeUid 9 and supervisorUid 3.
		userModel.getBigTargetList(reqUid, myChild != null ? myChild.getUid() : reqUid,
				UserPrefs.loadUser(getActivity()).getUid());
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// The model reports every result under its unfilled request template, so results under any
		// other template are ignored. A null activity means the fragment is no longer attached,
		// and the response is dropped.
		if (!UrlConstant.GET_BIGTARGET_LIST.equals(url) || getActivity() == null) {
			return;
		}
		if (isSuccess && json != null) {
			// addAll appends without clearing, so a second response for the same template adds its
			// targets after the first ones.
			adapter.addAll((List<MyBigTargers>) json);
		} else {
			ToastUtils.showToast(getActivity(),
					getResources().getString(R.string.tip_get_data_failure));
		}
	}

	class TargetAdapter extends ArrayAdapter<MyBigTargers> {

		TargetAdapter() {
			super(getActivity(), R.layout.item_dmb_detail);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when there is no recycled view; a reused row gets all five
			// texts set again below.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_dmb_detail, null);
			}
			MyBigTargers target = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_dmb_name)).setText(target.getExchange_name());
			((TextView) convertView.findViewById(R.id.tv_dmb_desc)).setText(target.getExchange_desc());
			((TextView) convertView.findViewById(R.id.tv_dmb_flowers)).setText(getContext().getString(
					R.string.dmb_flowers, String.valueOf(target.getFlowers())));
			((TextView) convertView.findViewById(R.id.tv_dmb_supervisor)).setText(getContext().getString(
					R.string.dmb_supervisor, target.getSupervisorName()));
			((TextView) convertView.findViewById(R.id.tv_dmb_time)).setText(target.getCreate_time());
			return convertView;
		}
	}
}
