/*
 * Opens the OnekeyShare dialog to share a link, text and image. All three methods reject a null
 * context with a RuntimeException, disable SSO during authorization, and use the URL as title
 * link, share link and site link, with the app name as the site. showShare uses a fixed title.
 * showShareWithImage falls back to default text and a local logo when its text or image path is
 * empty. showShareWithComment takes its title from the caller.
 */
package com.dordelix.best_learn.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dordelix.best_learn.R;

public class ShareUtils {

	public static void showShare(Context context, String text, String url, String comment) {

		if (context == null) {
			throw new RuntimeException(
					"ShareUtils --->>> showShare: parameter context null !!!");
		}

		final OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		oks.setTitle("优学荟");
		oks.setTitleUrl(url);
		oks.setText(text);
		oks.setImagePath("/sdcard/logo.png");
		oks.setUrl(url);
		oks.setComment(comment);
		oks.setSite(context.getResources().getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.show(context);
	}

	public static void showShareWithImage(Context context, String title, String text,
			String url, String comment, String imagePath) {

		if (context == null) {
			throw new RuntimeException(
					"ShareUtils --->>> showShare: parameter context null !!!");
		}

		final OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		oks.setTitle(title);
		oks.setTitleUrl(url);
		
		// StringChecker treats only null and "" as empty, so whitespace-only text is shared as is.
		if(StringChecker.isEmpty(text)){
			oks.setText("我在优学荟上发现一门不错的课程，赶快来看看吧！");
		}else{
			oks.setText(text);
		}
		 
		// An empty path falls back to the local logo file; any other value is passed as an image
		// URL, not as a file path.
		if(StringChecker.isEmpty(imagePath)){
			 oks.setImagePath("/sdcard/logo.png");
		}else{
			oks.setImageUrl(imagePath);
		}
		oks.setUrl(url);
		oks.setComment(comment);
		oks.setSite(context.getResources().getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.show(context);
	}
	
	public static void showShareWithComment(Context context, String title, String text,
			String url, String comment) {

		if (context == null) {
			throw new RuntimeException(
					"ShareUtils --->>> showShare: parameter context null !!!");
		}

		final OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(text);
		oks.setImagePath("/sdcard/logo.png");
		oks.setUrl(url);
		oks.setComment(comment);
		oks.setSite(context.getResources().getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.show(context);
	}
}
