/*
 * Applies pinch zoom: each onZoom multiplies the stored scaleFactor by the incremental scale,
 * clamps it to 0.9 through max zoom, zooms there and stores the result.
 */
package com.mivorio.dev297169.app289094;

final class ImageViewScaleListener implements ZoomListener {
	final ImageViewTouch view;

	ImageViewScaleListener (ImageViewTouch imageView) {
		this.view = imageView;
	}

	@Override
	public final boolean onZoom (float scale, float x, float y) {
		view.scaleStarted = true;
		// Example: scaleFactor 2 times an incremental scale of 1.1 gives 2.2.
		float targetScale = view.scaleFactor * scale;
		targetScale = Math.min (view.getMaxZoom (), Math.max (targetScale, 0.9f));
		view.zoomTo (targetScale, x, y);
		view.scaleFactor = Math.min (view.getMaxZoom (), Math.max (targetScale, 0.9f));
		view.gestureState = 1;
		view.invalidate ();
		return true;
	}
}
