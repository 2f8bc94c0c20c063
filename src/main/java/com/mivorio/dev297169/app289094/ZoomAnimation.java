/*
 * Self-reposting runnable that zooms the view linearly from startScale around a fixed center until
 * durationMs has passed.
 */
package com.mivorio.dev297169.app289094;

final class ZoomAnimation implements Runnable {
	final ImageViewTouchBase view;
	final float durationMs;
	final long startTimeMs;
	final float startScale;
	final float scaleDelta;
	final float centerX;
	final float centerY;

	ZoomAnimation (ImageViewTouchBase view, float durationMs, long startTimeMs, float startScale,
	               float scaleDelta, float centerX, float centerY) {
		this.view = view;
		this.durationMs = durationMs;
		this.startTimeMs = startTimeMs;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public final void run () {
		long now = System.currentTimeMillis ();
		// Capping elapsed time makes the last frame land exactly on startScale plus scaleDelta
		// times durationMs.
		float currentMs = Math.min (durationMs, (float) (now - startTimeMs));
		// scaleDelta is a per-millisecond rate; e.g. start 1, delta 0.005 and 200 ms end at scale
		// 2.
		float newScale = startScale + scaleDelta * currentMs;
		view.zoomTo (newScale, centerX, centerY);
		if (currentMs < durationMs) {
			view.handler.post (this);
		}
	}
}
