/*
 * Rewrites the watched EditText while the user types. The text is kept a decimal with at most
 * decimalPlaces fraction digits, no bare point and no leading zero before a digit. Only
 * onTextChanged acts, and each correction calls setText and moves the cursor.
 */
package com.dordelix.best_learn.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
	private EditText editText;
	private int decimalPlaces = 2;

	public DecimalInputWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Cut off digits beyond the allowed decimal places
		if (s.toString().contains(".")) {
			// With "12.345", the point is at index 2 and three digits follow it, so the text
			// becomes "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + decimalPlaces + 1);
				editText.setText(s);
				editText.setSelection(s.length());
			}

		}

		// A lone "." becomes "0."
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// A leading 0 not followed by "." keeps only the 0
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// This check runs after the "." fix, so "0." passes unchanged, while "05" becomes "0".
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

}
