/*
 * Click handler for one sign-in record row that opens the sign detail screen for a result. It
 * first stores the row position in the outer activity's selectedPosition, so that row is known
 * when request code 1111 returns. It then passes the record id as text, its record time and the
 * status given at construction.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.RecordSendInfo;

class SignRecordClickListener implements View.OnClickListener {
    final CourseSignInRecordActivity.SignInRecordAdapter parent;
    private final int position;
    private final RecordSendInfo info;
    private final int status;

    SignRecordClickListener(CourseSignInRecordActivity.SignInRecordAdapter parent, int position, RecordSendInfo info, int status) {
        this.parent = parent;
        this.position = position;
        this.info = info;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        parent.outer.selectedPosition = position;
        // The id is sent as a String, built by joining it with an empty string.
        String id = info.getId() + "";

        Intent intent = new Intent(parent.outer, SignDatailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("time", info.getRecordTime());
        intent.putExtra("status", status);
        parent.outer.startActivityForResult(intent, 1111);
    }
}
