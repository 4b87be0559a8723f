/*
 * Validates form input held in TextViews and strings. The TextView checks share one pattern: on
 * failure they set an error built from the display text, then focus and select the field. The
 * return sense differs: validateNotEmpty, validateSame and the two minimum-length checks return
 * true on failure, while validatePhoneLength and validatePassword return true on success.
 * isNetworkAvailable reports whether any network is connected or connecting.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dordelix.best_learn.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormValidator {

	/**
	 * 验证某一个字符是否为空
	 * 
	 * @param displayText
	 * 
	 * @return boolean
	 */
	public static boolean validateNotEmpty(TextView tv, String displayText) {
		// true means the field is empty; whitespace-only text counts as filled here.
		boolean result = false;
		// 验证字符是否为空
		if (DeviceUtils.isEmptyString(tv.getText().toString())) {
			result = true;
			tv.setError(displayText + "不能为空！");
			tv.setFocusable(true);
			tv.requestFocus();
			tv.setSelected(true);
		}

		return result;
	}

	/**
	 * 验证两个字符是否相等
	 * 
	 * @param tv1
	 * @param tv2
	 * @param displayText
	 * @return
	 */
	public static boolean validateSame(TextView tv1, TextView tv2,
			String displayText) {
		// Only a non-empty first field is compared, so two blank fields pass, and so does a blank
		// first field with anything in the second; the error goes on the second field, and the
		// comparison is exact and case-sensitive.
		boolean result = false;
		String str1 = tv1.getText().toString();
		String str2 = tv2.getText().toString();
		// 验证两个字符是否相等
		if (!DeviceUtils.isEmptyString(str1) && !str1.equals(str2)) {
			result = true;
			tv2.setError(displayText + "不相等！");
			tv2.setFocusable(true);
			tv2.requestFocus();
			tv2.setSelected(true);
		}
		return result;

	}

	/**
	 * 验证字符是否大于6位
	 * 
	 * @param tv
	 * @param displayText
	 * @return
	 */
	public static boolean validateMinLength6(TextView tv, String displayText) {
		// Empty text passes this check and is left to validateNotEmpty; e.g. "abc12" (5
		// characters) fails and "abc123" passes.
		boolean result = false;
		String str = tv.getText().toString();
		// 验证长度是否不足6位
		if (!DeviceUtils.isEmptyString(str) && str.length() < 6) {
			result = true;
			tv.setError(displayText + "最少六位！");
			tv.setFocusable(true);
			tv.requestFocus();
			tv.setSelected(true);
		}

		return result;
	}

	/**
	 * 验证字符是否大于4位
	 * 
	 * @param tv
	 * @param displayText
	 * @return
	 */
	public static boolean validateMinLength4(TextView tv, String displayText) {
		// Same rule with a 4-character minimum: "abc" fails, while "abcd" and empty text pass.
		boolean result = false;
		String str = tv.getText().toString();
		// 验证长度是否不足4位
		if (!DeviceUtils.isEmptyString(str) && str.length() < 4) {
			result = true;
			tv.setError(displayText + "最少四位！");
			tv.setFocusable(true);
			tv.requestFocus();
			tv.setSelected(true);
		}
		return result;
	}
	
	/**
	 * 验证手机是否为11位数字
	 * @param tv
	 * @return
	 */
	public static boolean validatePhoneLength(TextView tv){
		// The text is trimmed before the pattern check, so surrounding spaces do not cause a
		// failure.
		boolean result = true;
		String phone = tv.getText().toString().trim();
		if(!isValidPhone(phone)){
			tv.setError("手机号码为11位数字！");
			tv.setFocusable(true);
			tv.requestFocus();
			tv.setSelected(true);
			result = false;
		} 
		return result;
	}

	/**
	 * 验证电话号码是否可用
	 * 
	 * @param mobile
	 * @return
	 */
	public static boolean isValidPhone(String mobile) {
		// Matches exactly 11 digits: a leading 1, then one of 3, 4, 5, 7 or 8, then nine more
		// digits; 10 or 12 digits, or a second digit of 2, fail.
		Pattern p = Pattern.compile("^[1][34578][0-9]{9}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
	}

	/**
	 * 验证网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both a missing service and no active network give false.
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnectedOrConnecting()) {
				return true;
			}
		}
		return false;
	}

	public static boolean validatePassword(Context context, String pwd) {
		boolean isOK = false;
		// Each failure shows a Toast built from a string resource; the bounds are inclusive, so
		// lengths 6 through 20 pass.
		if (pwd == null) {
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.tip_password_length_not_be_null),
					Toast.LENGTH_SHORT).show();
		} else {
			if (pwd.length() < 6) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.tip_password_length_more_than_6),
						Toast.LENGTH_SHORT).show();
			} else if (pwd.length() > 20) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.tip_password_length_less_than_20),
						Toast.LENGTH_SHORT).show();
			} else {
				isOK = true;
			}
		}
		return isOK;
	}
}
