/*
 * Clamps a float into [min, max]; for example, clamp(5, 0, 3) gives 3.
 */
package com.zalvidor.appbase.utils;

public class MathUtils {

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
