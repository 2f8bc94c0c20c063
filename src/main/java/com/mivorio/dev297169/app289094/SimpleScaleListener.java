/*
 * Default ScaleListener that accepts every move, so the detector always advances its reference
 * event.
 */
package com.mivorio.dev297169.app289094;

public class SimpleScaleListener implements ScaleListener {
	@Override
	public boolean onScale (TwoFingerGestureDetector detector) {
		return true;
	}
}
