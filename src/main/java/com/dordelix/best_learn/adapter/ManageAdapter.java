/*
 * Adapter over a member list owned by the caller. The constructor keeps the given list, so add and
 * remove change the caller's list too. Each row view is inflated once and then reused through a
 * ViewHolder stored as the view's tag.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.QunMember;

import java.util.List;

/**
 * 亲人团成员列表适配器：一行一个成员（昵称、手机号）
 */
public class ManageAdapter extends BaseAdapter {

	private Context context;
	private List<QunMember> members;

	public ManageAdapter(Context context, List<QunMember> members) {
		this.context = context;
		this.members = members;
	}

	public void add(QunMember member) {
		members.add(member);
	}

	public void remove(QunMember member) {
		// Removes the first element equal to the argument by equals; if nothing matches, the list
		// is unchanged. Nothing here triggers a refresh.
		members.remove(member);
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public QunMember getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with the parent so layout parameters apply, but not attached to it, because
			// the list view attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_qun_member, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_qun_member_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_qun_member_phone);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so no findViewById calls are needed here.
			holder = (ViewHolder) convertView.getTag();
		}
		QunMember member = members.get(position);
		holder.nameView.setText(member.getNickname());
		holder.phoneView.setText(member.getPhone());
		return convertView;
	}

	static class ViewHolder {
		TextView nameView;
		TextView phoneView;
	}
}
