// Stand-in for the Baidu speech synthesis SDK's device id source (com.baidu.speechsynthesizer.utility),
// written from its callers in this tree: the Android id.
package com.baidu.speechsynthesizer.utility;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : "";
	}
}
