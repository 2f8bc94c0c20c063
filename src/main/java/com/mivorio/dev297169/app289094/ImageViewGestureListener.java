/*
 * Turns one-finger gestures into actions on an ImageViewTouch: double tap zooms around the tap
 * point, fling and scroll pan the image, long press forwards a long click, and a confirmed single
 * tap calls the view's click handler. Fling and scroll do nothing while the view's two-finger
 * scale detector reports a gesture in progress, so panning never fights a pinch.
 */
package com.mivorio.dev297169.app289094;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch view;

	ImageViewGestureListener (ImageViewTouch imageView) {
		super ();
		this.view = imageView;
	}

	@Override
	public final boolean onDoubleTap (MotionEvent e) {
		float scale = view.getScale ();
		float targetScale = view.nextDoubleTapScale (scale, view.getMaxZoom ());
		// Clamps to between 0.9 and the max zoom; e.g. a target of 5 with max zoom 3 becomes 3.
		// scaleFactor is stored so a later pinch continues from this scale.
		targetScale = Math.min (view.getMaxZoom (), Math.max (targetScale, 0.9f));
		view.scaleFactor = targetScale;
		view.zoomToAnimated (targetScale, e.getX (), e.getY (), 200.0f);
		view.invalidate ();
		return super.onDoubleTap (e);
	}

	@Override
	public final boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1.getPointerCount () <= 1 && e2.getPointerCount () <= 1) {
			if (!view.scaleDetector.isInProgress ()) {
				// The pan distance is one third of the velocity, e.g. a fling at 900 px/s pans 300
				// px.
				view.panAnimated (velocityX / 3, velocityY / 3);
				view.invalidate ();
				return super.onFling (e1, e2, velocityX, velocityY);
			}
		}
		return false;
	}

	@Override
	public final void onLongPress (MotionEvent e) {
		super.onLongPress (e);
		// ImageViewScaleListener sets scaleStarted, so a long press that follows a pinch is not
		// turned into a long click.
		if (!this.view.scaleStarted) {
			this.view.performLongClick ();
			ImageViewTouch.onLongPressed ();
		}
	}

	@Override
	public final boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (e1 != null && e2 != null) {
			if (e1.getPointerCount () <= 1 && e2.getPointerCount () <= 1) {
				if (!view.scaleDetector.isInProgress ()) {
					// At scale 1 a scroll does not pan. The distances are negated because
					// GestureDetector reports the previous position minus the current one.
					if (view.getScale () != 1.0f) {
						view.panBy (-distanceX, -distanceY);
						view.invalidate ();
						return super.onScroll (e1, e2, distanceX, distanceY);
					}
				}
			}
		}
		return false;
	}

	@Override
	public final boolean onSingleTapConfirmed (MotionEvent e) {
		// performClick returns true only when a click listener handled the tap.
		if (view.performClick ()) {
			return true;
		} else {
			return super.onSingleTapConfirmed (e);
		}
	}
}
