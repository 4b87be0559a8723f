/*
 * Callback pair with no arguments, one method for opening and one for closing.
 */
package com.dordelix.best_learn.camera.crtest.listener;

public interface OpenCloseListener {
	
	public void onOpen();
	public void onClose();

}
