/*
 * Shows a user's appeals in a list and lets only unhandled appeals be withdrawn. The list given to
 * the constructor is kept by reference and can be grown with addItems. Each row is bound by
 * getView, which sets the date, target, content, recipient and status texts and attaches a
 * RepealAppealClickListener to the delete text.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.PromiseAppealEx;

import java.util.ArrayList;
import java.util.List;

public class AppealAdapter extends BaseAdapter {

	protected static final String TAG = AppealAdapter.class.getSimpleName();
	/**
	 * This initial empty list is replaced by the constructor's argument, so the adapter and its
	 * caller share one list object.
	 */
	List<PromiseAppealEx> items = new ArrayList<PromiseAppealEx>();
	Activity activity;

	public AppealAdapter(Activity activity, List<PromiseAppealEx> items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Appends to the shared list but does not refresh the view, so the caller must call
	 * notifyDataSetChanged afterwards. A null list passed to the constructor makes this throw.
	 */
	public void addItems(List<PromiseAppealEx> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppealViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_myappeal_item, null);
			holder = new AppealViewHolder();
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_appeal_date);
			holder.targetText = (TextView) convertView
					.findViewById(R.id.tv_appeal_target);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_appeal_content);
			holder.toText = (TextView) convertView
					.findViewById(R.id.tv_appeal_to);
			holder.resultText = (TextView) convertView
					.findViewById(R.id.tv_appeal_result);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_appeal_statu);
			holder.deleteText = (TextView) convertView
					.findViewById(R.id.tv_appeal_del);
			convertView.setTag(holder);
		} else {
			holder = (AppealViewHolder) convertView.getTag();
		}
		final PromiseAppealEx appealEx = items.get(position);
		// A null entry leaves the recycled row showing whatever it displayed before.
		if (appealEx != null) {
			holder.dateText.setText(appealEx.getCreateTime());
			// 申诉对象
			holder.targetText.setText(appealEx.getPetName());
			holder.contentText.setText(appealEx.getContent());
			// 申诉给
			if (appealEx.getHandleUid() == 0) {
				holder.toText.setText(activity.getResources().getString(
						R.string.tip_hf_hy_star_teacher));
			} else {
				holder.toText.setText(appealEx.getHandleName());
			}
			// A null status is treated as empty, which falls into the handled branch below.
			String status = appealEx.getStatus() == null ? "" : appealEx
					.getStatus();
			// Only the exact value NO_HANDLE counts as unhandled. Every other status, including an
			// empty one, shows the handled text and hides the delete text.
			if ("NO_HANDLE".equals(status)) {
				holder.statusText.setText(activity.getResources().getString(
						R.string.tips_mp_no_deal));
				holder.resultText.setText("");
				holder.deleteText.setVisibility(View.VISIBLE);
			} else {
				holder.statusText.setText(activity.getResources().getString(
						R.string.tips_mp_have_deal));
				String handleResult = appealEx.getHandleResult() == null ? ""
						: appealEx.getHandleResult();
				holder.resultText.setText(handleResult);
				holder.deleteText.setVisibility(View.GONE);
			}
			// A new ApiClient and listener are created on every bind, so the listener always holds
			// the appeal now in this row and not the one from an earlier recycled use.
			final ApiClient mClient = new ApiClient(activity);
			holder.deleteText
					.setOnClickListener(new RepealAppealClickListener(this,
							appealEx, mClient));
		}
		return convertView;
	}

	class AppealViewHolder {
		TextView dateText, targetText, contentText, toText, resultText,
				deleteText, statusText;
	}
}
