/*
 * Stores a QrCode from message.obj in the activity and loads its picture into qrImageView with
 * Universal Image Loader, skipping the load when the picture is null.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.pojo.QrCode;

class  QrCodeHandler extends Handler{
	final QcodelActivity activity;

	QrCodeHandler(QcodelActivity context){
		activity = context;
	}

	@Override
	public void handleMessage(Message message){
		// Dispatches on arg1, not what; any other arg1 is ignored.
		switch (message.arg1) {
		case 1123445:
		 activity.qrCode=(QrCode) message.obj;
				if(null!=activity.qrCode.getPicture()){
					ImageLoader.getInstance().displayImage(activity.qrCode.getPicture(), activity.qrImageView);
				}
			
			break;
		}
	}
}
