/*
 * Static helpers that each stand alone: start the dialer, read the version code, test a Baidu
 * location result and reduce a URL to a comparison key.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.location.BDLocation;

/**
 * 应用信息、拨号、网址和定位结果处理
 */
public class AppUtil {

	/**
	 * 打开拨号界面并填好号码
	 */
	public static void callPhone(Context context, String phone) {
		// ACTION_DIAL only fills in the number, and the user still presses call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	/**
	 * @return 本应用的版本号，取不到时为 0
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * @return 定位成功（GPS、网络、离线、缓存）时为 true；null 或其他类型为 false
	 */
	public static boolean isLocationFix(BDLocation location) {
		int locType = location == null ? 0 : location.getLocType();
		return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
				|| locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
	}

	/**
	 * 网址的比较键：去掉 # 之后和 ? 之后的部分以及结尾的 /
	 */
	public static String toUrlKey(String url) {
		if (url == null) {
			return null;
		}
		String key = url;
		// The fragment is cut first, so 'a/b?x=1#c' becomes 'a/b?x=1' here and then 'a/b' at the
		// '?'.
		int index = key.indexOf('#');
		if (index >= 0) {
			key = key.substring(0, index);
		}
		index = key.indexOf('?');
		if (index >= 0) {
			key = key.substring(0, index);
		}
		// Drops every trailing slash, so 'a/b//' gives 'a/b' and '/' gives an empty string.
		while (key.endsWith("/")) {
			key = key.substring(0, key.length() - 1);
		}
		return key;
	}
}
