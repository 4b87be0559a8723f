/*
 * After each edit of the title field, updates its counter and warns once the length reaches 30.
 */
package com.dordelix.best_learn.course_market;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordelix.best_learn.util.ToastUtils;

class TitleLengthWatcher implements TextWatcher {
	final PublishCzTimeActivity activity;

	TitleLengthWatcher(PublishCzTimeActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
		// The toast fires on every edit while the length is 30 or more, including deletions that
		// leave it there.
		if (this.activity.titleEdit.length() >= 30)
			ToastUtils.showToast(this.activity, "标题最大字符长度为30");
		// Counter text is length plus "/30", e.g. 12 characters gives "12/30".
		this.activity.titleCounter.setText(new StringBuilder(String.valueOf(this.activity.titleEdit.length())).append("/30").toString());
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
