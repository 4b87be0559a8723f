/*
 * Maps two axis readings to a rotation of 0, 90, 180 or 270, where the axis with the larger
 * magnitude decides.
 */
package com.dordelix.best_learn.camera.crtest.util;

public class OrientationUtil {


	public static int computeRotation(float x, float y) {
		int rotation = 0;
		// Ties go to the y branch. Readings inside the dead bands, such as x=3 and y=1, keep 0.
		if (Math.abs(x) > Math.abs(y)) {
			if (x > 4) {
				rotation = 270;
			} else if (x < -4) {
				rotation = 90;
			}
		} else {
			if (y > 7) {
				rotation = 0;
			} else if (y < -7) {
				rotation = 180;
			}
		}
		return rotation;
	}

}
