/*
 * After each edit of the description field, updates its counter and warns once the length reaches
 * 200.
 */
package com.dordelix.best_learn.course_market;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordelix.best_learn.util.ToastUtils;

class DescriptionLengthWatcher implements TextWatcher {
	final PublishCzTimeActivity activity;

	DescriptionLengthWatcher(PublishCzTimeActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
		// The toast fires on every edit while the length is 200 or more, including deletions that
		// leave it there.
		if (this.activity.descEdit.length() >= 200)
			ToastUtils.showToast(this.activity, "描述最大字符长度为200");
		// Counter text is length plus "/200", e.g. 57 characters gives "57/200".
		this.activity.descCounter.setText(new StringBuilder(String.valueOf(this.activity.descEdit.length())).append("/200").toString());
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
