/*
 * Opens a QQ chat through the mqqwpa URI scheme, either with SERVICE_QQ or with a given number
 * placed in the URI as it is.
 */
package com.dordelix.best_learn.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 在线咨询：打开 QQ 与客服聊天
 */
public class ConsultHelper {

	/** 客服 QQ */
	public static final String SERVICE_QQ = "1000000001";

	/**
	 * 与客服 QQ 聊天
	 */
	public static void startConsult(Context context) {
		startConsult(context, SERVICE_QQ);
	}

	/**
	 * 与指定 QQ 号聊天；未安装 QQ 时给出提示
	 */
	public static void startConsult(Context context, String qq) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
		// If no installed app handles the scheme, startActivity throws ActivityNotFoundException
		// and the user sees a short toast instead.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
		}
	}
}
