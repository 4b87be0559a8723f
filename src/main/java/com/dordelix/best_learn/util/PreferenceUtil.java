/*
 * Reads the CHANNEL meta-data entry from the app's own manifest.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取应用清单中的配置
 */
public class PreferenceUtil {

	/**
	 * 应用清单 meta-data "CHANNEL" 中的渠道号
	 * @return 渠道号文字，未配置时为 ""
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
				// String.valueOf also covers numeric meta-data, which the Bundle holds as a number
				// rather than as a string.
				return String.valueOf(info.metaData.get("CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
