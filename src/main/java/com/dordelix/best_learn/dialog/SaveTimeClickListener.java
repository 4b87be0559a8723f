/*
 * Save-button handler for PadUseTimeDialog: it reads the chosen start and end times, shows a toast
 * and stops if either is empty or both equal the stored times, and otherwise sends them with a new
 * ApiClient. The dialog itself is registered to receive the result.
 */
package com.dordelix.best_learn.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.util.ToastUtils;

class SaveTimeClickListener implements View.OnClickListener {

    private final PadUseTimeDialog host;

    SaveTimeClickListener(PadUseTimeDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String startTime = host.startTimeView.getText().toString();
        String endTime = host.endTimeView.getText().toString();
        // The checks run in order, so at most one toast appears, and the start time is reported
        // before the end time.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showToast(
                    host.activity,
                    host.activity
                            .getResources()
                            .getString(
                                    R.string.tip_spirit_ym_setting_pad_use_start_time));
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showToast(
                    host.activity,
                    host.activity
                            .getResources()
                            .getString(
                                    R.string.tip_spirit_ym_setting_pad_use_end_time));
        } else if (host.startTime.equals(startTime)
                && host.endTime.equals(endTime)) {
            ToastUtils.showToast(
                    host.activity,
                    host.activity
                            .getResources()
                            .getString(
                                    R.string.tip_spirit_ym_setting_time_no_change));
        } else {
            // A new client is created on each save and stored on the host, replacing any earlier
            // one.
            host.requestSender = new ApiClient(host.activity);
            host.requestSender.addListener(host);
            host.requestSender.loadTimeRangeRecords(host.user.getUid(), 3, 0, startTime, endTime);
        }
    }
}
