/*
 * Contract with two calls, one that starts capture and one that stops it.
 */
package com.dordelix.best_learn.camera.crtest.listener;

public interface CaptureControl{

	public void startCapture();
	public void stopCapture();
}
