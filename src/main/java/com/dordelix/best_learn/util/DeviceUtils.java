/*
 * Groups device-level helpers: null-or-empty checks, writing a uid cookie into the WebView cookie
 * store, SIM readiness, launching an APK install, and building an AndroidSystemInfo. getDeviceInfo
 * reads telephony identifiers and the Android ID, folds their hash codes into a UUID, and adds the
 * Wi-Fi IPv4 address formatted by formatIpAddress.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dordelix.best_learn.pojo.AndroidSystemInfo;
import com.dordelix.best_learn.pojo.User;

import java.util.Collection;
import java.util.UUID;

public class DeviceUtils {

	/**
	 * 判断字符串是否是Null或者空字符
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmptyString(String str) {
		return null == str || str.length() == 0;
	}

	/**
	 * 判断集合是否为空
	 * 
	 * @param collection
	 * @return
	 */
	public static boolean isEmptyCollection(Collection collection) {
		return collection == null || collection.isEmpty();
	}

	public static void setCookies(Context context, String domain) {

		// 同步cookie
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The saved user's uid is encrypted with CryptoUtil and stored as a "uid=" cookie for the
		// given domain.
		User user = UserPrefs.loadUser(context);

		Long uid = user.getUid();
		Log.d("cookies uid",""+uid);
		String encryptedUid = CryptoUtil.encrypt(uid + "", "YOUR_COOKIE_KEY");
		String cookies_uid = "uid=" + encryptedUid;

		cookieManager.setCookie(domain, cookies_uid);
		// The sync pushes the cookie to persistent storage through the sync manager created above.
		CookieSyncManager.getInstance().sync();

	}

	/**
	 * 是否插有可用的 SIM 卡
	 */
	public static boolean isSimAvaliable(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service gives false, and so does any SIM state other than ready,
		// such as absent or locked.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static void installApk(Context context, String fileName) {
		try {
			// If the file is absent nothing happens, and any exception is only printed.
			if (FileUtil.fileExists(fileName)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + fileName),
						"application/vnd.android.package-archive");
				intent.putExtra("play_time", String.valueOf(1200));
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取设备信息
	 * 
	 * @param context
	 * @return
	 */
	public static AndroidSystemInfo getDeviceInfo(Context context) {

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null identifier into the text "null", so hashCode is never
		// called on null.
		String device = "" + tm.getDeviceId();
		String serialNumber = "" + tm.getSimSerialNumber();
		String androidId = ""
				+ Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the Android ID hash, and the low half holds the device ID
		// hash shifted up 32 bits, combined with the serial hash; e.g. hashes 1 and 2 give low
		// bits 0x0000000100000002.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) device.hashCode() << 32) | serialNumber.hashCode());

		String deviceId = deviceUuid.toString();
		AndroidSystemInfo androidInfo = new AndroidSystemInfo();
		androidInfo.setDevice(device);
		androidInfo.setSerialNumber(serialNumber);
		androidInfo.setAndroidId(androidId);
		androidInfo.setDeviceUUID(deviceId);

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// Side effect: reading device info switches Wi-Fi on if it is off, before the connection
		// info is read.
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		String ip = formatIpAddress(ipAddress);
		androidInfo.setIp(ip);
		return androidInfo;
	}

	/**
	 * 将整型IP地址格式化为点分字符串
	 * 
	 * @param ipAddress
	 * @return
	 */
	public static String formatIpAddress(int ipAddress) {
		return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
	}
}
