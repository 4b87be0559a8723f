/*
 * Hands a loaded ExcellentStudyMain to the home fragment's handler. run builds a message with what
 * 11111 and the payload as obj, which ExcellentStudyHandler matches and applies on the handler's
 * thread.
 */
package com.dordelix.best_learn.course_market;

import android.os.Message;

import com.dordelix.best_learn.pojo.ExcellentStudyMain;

class ExcellentStudySendRunnable implements Runnable {

	private final ExcellentStudyMain main;

	final HomeFragment owner;
	
	ExcellentStudySendRunnable(HomeFragment homeFragment,
			ExcellentStudyMain excellentStudyMain) {
		owner = homeFragment;
		main = excellentStudyMain;
	}

	@Override
	public void run() {
		Message message = owner.handler.obtainMessage();
		message.what = 11111;
		message.obj = main;
		owner.handler.sendMessage(message);
	}

	
}
