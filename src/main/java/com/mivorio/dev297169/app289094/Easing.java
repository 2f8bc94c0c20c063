/*
 * Cubic ease-out: t from 0 to d maps to 0 to c, fast then slowing.
 */
package com.mivorio.dev297169.app289094;

public final class Easing {
	public static float easeOutCubic (float t, float c, float d) {
		float f = t / d - 1;
		return c * (f * f * f + 1);
	}
}
