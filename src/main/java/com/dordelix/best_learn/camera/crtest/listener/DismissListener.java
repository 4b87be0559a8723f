/*
 * Callback with a single method and no arguments, called to report a dismissal.
 */
package com.dordelix.best_learn.camera.crtest.listener;

public interface DismissListener {

	public void onDismiss();
}
