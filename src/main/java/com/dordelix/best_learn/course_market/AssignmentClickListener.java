/*
 * Routes a click on an assignment attachment by URL: mode -1 picks audio or image handling from
 * the file type, and any other mode plays the URL as video.
 */
package com.dordelix.best_learn.course_market;

import android.text.TextUtils;
import android.view.View;

import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.NavigationUtils;

class AssignmentClickListener implements View.OnClickListener{
	final AssignmentActivity activity;
	private final String url;
	private final int mode;
	AssignmentClickListener(AssignmentActivity a, String url, int mode){
		activity=a;
		this.url=url;
		this.mode = mode;
	}
	@Override
	public void onClick(View v) {
		// A null or empty URL makes the click do nothing, and in mode -1 a file that is neither
		// audio nor image is ignored.
		if(!TextUtils.isEmpty(url)) {
			if(mode == -1) {
				if(FileUtil.isAudioFile(url)) {
		    		activity.confirmPlayAudio(url);
		    	} else if(FileUtil.isImageFile(url)) {
		    		activity.openImageViewer(url);
		    	}
			} else {
				NavigationUtils.playVideoUrl(activity, url);
			}
		}
	}

}
