/*
 * Handles a tap on one headline row: it records an access for the row's invitation through the
 * owning fragment's API client, then opens that invitation's detail screen in the fragment's
 * attached context.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 头条点击事件监听类
 */
class InvitationClickListener implements View.OnClickListener {
	private final Invitation invitation;
	final InvitationListFragment.InvitationAdapter adapter;

	InvitationClickListener(InvitationListFragment.InvitationAdapter invitationAdapter, Invitation invitation) {
		adapter = invitationAdapter;
		this.invitation = invitation;
	}

	public void onClick(View v) {
		// 记录访问量
		adapter.owner.apiClient.recordAccess(invitation.getId(), 7);
		NavigationUtils.openHeadlinesDetail(adapter.owner.getAttachedContext(), invitation);

	}
}
