// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), written from its callers in this app.
// A share service stand-in: show() records the share (lastShare, and the log) and reports it done to the
// callback on the main looper.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class OnekeyShare {
	/** The fields of the last share shown. */
	public static volatile Map<String, String> lastShare;

	private final Map<String, String> fields = new LinkedHashMap<String, String>();
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		fields.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		fields.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		fields.put("text", text);
	}

	public void setImagePath(String imagePath) {
		fields.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		fields.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		fields.put("url", url);
	}

	public void setComment(String comment) {
		fields.put("comment", comment);
	}

	public void setSite(String site) {
		fields.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		fields.put("siteUrl", siteUrl);
	}

	public void setPlatform(String platform) {
		fields.put("platform", platform);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		lastShare = new LinkedHashMap<String, String>(fields);
		Log.i("OnekeyShare", "share " + lastShare);
		final PlatformActionListener listener = callback;
		if (listener != null) {
			final Platform platform = ShareSDK.getPlatform(fields.get("platform"));
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
				}
			});
		}
	}
}
