package com.dordelix.best_learn.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 定时轮播广告
 * 
 */
class BannerHandler extends Handler {

	final Banner banner;

	BannerHandler(Banner r) {
		super();
		banner = r;
	}

	@Override
	public void handleMessage(Message msg) {
		// MSG_LOOP is the code this handler both consumes and reposts. loopCount grows without bound,
		// and the modulo turns it into an item index.
		if (msg != null && msg.what == Banner.MSG_LOOP && banner.items != null) {

			banner.setAdIndexSelected(banner.loopCount % banner.items.size());

			// While paused, the current index is shown but nothing is rescheduled, so the loop
			// stops until a new MSG_LOOP is sent.
			if(!banner.paused){
				
				banner.loopCount++;
	
				Message message = Message.obtain();
				message.what = Banner.MSG_LOOP;
				banner.handler.sendMessageDelayed(message, banner.loopInterval);
			}
		}
	}

}
