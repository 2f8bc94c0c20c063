/*
 * Self-reposting runnable that pans the view by targetX, targetY over 500 ms with cubic ease-out,
 * then pans by any offset getCenter reports.
 */
package com.mivorio.dev297169.app289094;

import android.graphics.RectF;

final class PanAnimation implements Runnable {
	final ImageViewTouchBase view;
	final float durationMs;
	final long startTimeMs;
	float lastX;
	float lastY;
	final float targetX;
	final float targetY;

	PanAnimation (ImageViewTouchBase view, long startTime, float targetX, float targetY) {
		this.view = view;
		this.durationMs = 500;
		this.startTimeMs = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		this.lastX = 0;
		this.lastY = 0;
	}

	public final void run () {
		long now = System.currentTimeMillis ();
		// Capping elapsed time at the duration makes the last frame land exactly on the target.
		float currentMs = Math.min (durationMs, (float) (now - startTimeMs));
		float deltaX = Easing.easeOutCubic (currentMs, targetX, durationMs);
		float deltaY = Easing.easeOutCubic (currentMs, targetY, durationMs);
		// easeOutCubic gives the total distance so far, so only the change since the last frame is
		// applied; e.g. target 300 at 250 ms gives 262.5 in total.
		view.translateBy (deltaX - lastX, deltaY - lastY);
		lastX = deltaX;
		lastY = deltaY;
		if (currentMs < durationMs) {
			view.handler.post (this);
		} else {
			RectF centerRect = view.getCenter ();
			if (centerRect.left != 0 || centerRect.top != 0) {
				view.panBy (centerRect.left, centerRect.top);
			}
		}
	}
}
