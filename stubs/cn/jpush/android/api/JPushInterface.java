// Stand-in for JPush's entry point (cn.jpush.android.api), written from its callers in this app. A push
// service stand-in: no connection is made and no message ever arrives; tag calls are accepted, and the
// stopped state follows stopPush/resumePush. The intent names are those the SDK broadcasts.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static volatile boolean stopped;

	/**
	 * Does nothing here, whereas the real JPush init starts the push service and registers the
	 * device.
	 */
	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	/**
	 * Tag calls are ignored here; the real SDK sends them to its server and reports each outcome
	 * to a JPushMessageReceiver.
	 */
	public static void setTags(Context context, int sequence, Set<String> tags) {
	}

	public static void addTags(Context context, int sequence, Set<String> tags) {
	}

	public static void deleteTags(Context context, int sequence, Set<String> tags) {
	}

	public static void getAllTags(Context context, int sequence) {
	}

	public static void getAlias(Context context, int sequence) {
	}

	public static void checkTagBindState(Context context, int sequence, String tag) {
	}

	public static void clearNotificationById(Context context, int notificationId) {
	}
}
