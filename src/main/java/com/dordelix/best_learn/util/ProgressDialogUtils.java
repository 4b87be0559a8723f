/*
 * Builds a LoadingDialog from a theme name, initializes its view, sets the message and stops
 * outside touches from closing it; it is returned without being shown.
 */
package com.dordelix.best_learn.util;

import android.content.Context;

import com.dordelix.best_learn.widget.LoadingDialog;

public class ProgressDialogUtils {

	
	
	public static LoadingDialog createProgressDialog(Context context,String themeString,String message) {
		LoadingDialog progressDialog =new LoadingDialog(context, themeString);
		progressDialog.initView();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        return progressDialog;
	} 
}
