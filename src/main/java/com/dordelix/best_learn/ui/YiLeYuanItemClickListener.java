/*
 * List item handler for the management menu. Positions 0 and 1 open VoiceGameManagerActivity with
 * extra "key" set to 1 or 2, and position 2 opens InternetManagerActivity. Position 3 shows a
 * PadUseTimeDialog titled with a use-time string; any other position does nothing.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.PadUseTimeDialog;

class YiLeYuanItemClickListener implements AdapterView.OnItemClickListener {

    final YiLeYuanManagerActivity activity;

    YiLeYuanItemClickListener(YiLeYuanManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A single Intent is built before branching, and only the first three branches use it.
        Intent intent = new Intent();
        if (position == 0) {
            intent.setClass(activity, VoiceGameManagerActivity.class);
            intent.putExtra("key", 1);
            activity.startActivity(intent);
        } else if (position == 1) {
            intent.setClass(activity, VoiceGameManagerActivity.class);
            intent.putExtra("key", 2);
            activity.startActivity(intent);
        } else if (position == 2) {
            intent.setClass(activity, InternetManagerActivity.class);
            activity.startActivity(intent);
        }else if (position == 3) {
            // A new dialog is created on every tap of this row, so each tap shows a fresh
            // instance.
            PadUseTimeDialog padTimeDialog = new PadUseTimeDialog(
                    activity);
            padTimeDialog.setTitle(activity.getResources().getString(R.string.tip_spirit_ym_setting_pad_use_time));
            padTimeDialog.show();
        }
    }
}
