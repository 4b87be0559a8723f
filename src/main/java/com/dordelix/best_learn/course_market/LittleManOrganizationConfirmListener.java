/*
 * Confirms the organization chosen in a dialog and starts a package order for it. The index stored
 * by the item click listener picks an OrganizationJoin from the given list. Its organization and
 * lesson ids are saved on the activity before the order request is sent with the course package
 * id.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class LittleManOrganizationConfirmListener implements View.OnClickListener {
    final ThreeGoodLittleManXxxActivity activity;
    private final List organizations;
    private final Dialog dialog;

    LittleManOrganizationConfirmListener(ThreeGoodLittleManXxxActivity activity, List organizations, Dialog dialog) {
        this.activity = activity;
        this.organizations = organizations;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A negative index means no row has been picked. A toast asks for a choice and the dialog
        // stays open.
        if (this.activity.selectedCouponIndex < 0) {
            ToastUtils.showToast(this.activity.context, "请选择机构");
        } else {
            this.activity.showLoading();
            this.activity.channelId = ((OrganizationJoin) this.organizations.get(this.activity.selectedCouponIndex)).getOrganizationId();
            this.activity.appId = ((OrganizationJoin) this.organizations.get(this.activity.selectedCouponIndex)).getLessonId();
            // The order uses the channel id stored just above, so these assignments must come
            // before this call.
            this.activity.courseApi.requestPackageOrder(this.activity.coursePackage.getId(), this.activity.channelId);
            dialog.dismiss();
        }
    }
}
