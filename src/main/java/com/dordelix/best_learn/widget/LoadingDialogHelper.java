/*
 * Builds a loading dialog but does not show it. The dialog holds the loading_dialog_view layout,
 * with a running animation on its image and the given message, in the loading_dialog style. The
 * caller shows and dismisses the returned Dialog.
 */
package com.dordelix.best_learn.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * 用于加载时展示加载进度对话框
 */
public class LoadingDialogHelper {

	/**
	 * 创建加载进度对话框
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.loading_dialog_view, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
		ImageView imgView = (ImageView) view.findViewById(R.id.img);
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.dialog_load_animation); // 设置加载动画
		imgView.startAnimation(animation);
		tipTextView.setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// Only outside touches are blocked; the dialog stays cancelable in other ways, such as the
		// back key.
		loadingDialog.setCanceledOnTouchOutside(false);
		// Only the dialog_view container becomes the content, stretched to fill the window.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;

	}
}
