/*
 * Callback for each two-finger move; returning true advances the detector's reference event.
 */
package com.mivorio.dev297169.app289094;

public interface ScaleListener {
	public boolean onScale (TwoFingerGestureDetector detector);
}
