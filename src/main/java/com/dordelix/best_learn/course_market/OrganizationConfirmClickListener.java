/*
 * Confirms the organization picked in a dialog for the current course package.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class OrganizationConfirmClickListener implements View.OnClickListener {
	final PaymentOrderActivity activity;
	private final List organizations;
	private final Dialog dialog;

	OrganizationConfirmClickListener(PaymentOrderActivity activity, List organizations, Dialog dialog) {
		this.activity = activity;
		this.organizations = organizations;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		// With no row chosen (index below zero) a toast is shown and the dialog stays open.
		if (this.activity.selectedIndex < 0) {
			ToastUtils.showToast(this.activity.context, "请选择机构");
			return;
		}
		this.activity.showLoading();
		// orgId is set before the API call because the call reads it from the activity; the lesson
		// id goes into provinceId.
		this.activity.orgId = ((OrganizationJoin) this.organizations.get(this.activity.selectedIndex)).getOrganizationId();
		this.activity.provinceId = ((OrganizationJoin) this.organizations.get(this.activity.selectedIndex)).getLessonId();
		this.activity.orgSelectText.setText(((OrganizationJoin) this.organizations.get(this.activity.selectedIndex)).getWebsiteName());
		// Loading is shown before this request so the user waits for its result.
		this.activity.packageApi.selectOrganization(this.activity.coursePackage.getId(), this.activity.orgId);
		this.dialog.dismiss();
	}
}
