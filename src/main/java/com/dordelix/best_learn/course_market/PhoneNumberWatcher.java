package com.dordelix.best_learn.course_market;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordelix.best_learn.util.FormValidator;

/**
 * Looks up an account once the typed text looks like a complete phone number.
 */
class PhoneNumberWatcher implements TextWatcher {
    final TransferAccountsActivity activity;

    PhoneNumberWatcher(TransferAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs only for 11 characters that pass isValidPhone and differ from the last queried
        // text, so re-entering the same number sends no second query.
        if (editable.length() == 11 && FormValidator.isValidPhone(editable.toString().trim())
                && !editable.toString().equals(activity.remarkText)) {
            activity.showLoading();
            // Stored before the query so later calls with the same text are skipped.
            activity.remarkText = editable.toString();
            activity.presenter.queryByPhone(editable.toString());
        }
    }
}
