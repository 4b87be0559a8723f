/*
 * Handles the result of an avatar file download for PersonnalInfoActivity. On success it moves the
 * file to the user's local header path, stores that path in the static defaultText and shows the
 * image in avatarImage. A failure whose message says the file is already complete instead decodes
 * whatever path defaultText holds.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.util.FileUtil;

import java.io.File;

class AvatarDownloadCallback extends RequestCallBack<File> {
	final PersonnalInfoActivity activity;

	AvatarDownloadCallback(PersonnalInfoActivity activity) {
		this.activity = activity;
	}

	public void onFailure(HttpException exception, String message) {
		if (message.equals("maybe the file has downloaded completely")) {
			Bitmap bitmap = BitmapFactory.decodeFile(PersonnalInfoActivity.defaultText);
			this.activity.avatarImage.setImageBitmap(bitmap);
		}
	}

	public void onLoading(long total, long current, boolean isUploading) {
		// Percentage from float division, e.g. 50 of 200 bytes gives 25.
		int i = (int) (100.0F * (current / (float) total));
	}

	public void onStart() {
	}

	public void onSuccess(ResponseInfo<File> responseInfo) {
		File downloaded = responseInfo.result;
		File target = new File(FileUtil.getHeaderLocalPath((int) this.activity.userId, "o"));
		// The rename must come before the decode, because the decode reads the target path rather
		// than the downloaded file.
		downloaded.renameTo(target);
		PersonnalInfoActivity.defaultText = target.getAbsolutePath();
		Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getHeaderLocalPath((int) this.activity.userId, "o"));
		this.activity.avatarImage.setImageBitmap(bitmap);
	}
}
