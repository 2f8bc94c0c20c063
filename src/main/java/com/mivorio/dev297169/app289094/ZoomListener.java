/*
 * Callback for zoom steps; ImageViewTouch feeds it the two-finger detector's factors.
 */
package com.mivorio.dev297169.app289094;

public interface ZoomListener {
	/**
	 * The scale is relative to the previous event's; x and y are the focus point in view
	 * coordinates.
	 */
	public boolean onZoom (float scale, float x, float y);
}
