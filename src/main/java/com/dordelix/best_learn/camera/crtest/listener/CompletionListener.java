/*
 * Callback with a single method and no arguments, called to report completion.
 */
package com.dordelix.best_learn.camera.crtest.listener;

public interface CompletionListener {
	
	public void onComplete();

}
