/*
 * In viewer mode each event goes first to a TwoFingerGestureDetector, whose scale factor and focus
 * reach ImageViewScaleListener through the ZoomListener interface, and then to a GestureDetector
 * driven by ImageViewGestureListener. Both listeners are given this view. Outside viewer mode the
 * plain ImageView handling runs instead.
 */
package com.mivorio.dev297169.app289094;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

// Image view that zooms and pans with double tap, pinch, drag and fling in viewer mode.

public class ImageViewTouch extends ImageViewTouchBase {
	/**
	 * The stored pinch scale, which a pinch multiplies and a double tap sets.
	 */
	float scaleFactor = 1.0f;
	boolean scaleStarted = false;
	int gestureState = 0;
	boolean viewerMode = false;
	final TwoFingerGestureDetector scaleDetector;
	final GestureDetector gestureDetector;

	public ImageViewTouch (Context context, AttributeSet attrs) {
		super (context, attrs);
		final ZoomListener zoomListener = new ImageViewScaleListener (this);
		scaleDetector = new TwoFingerGestureDetector (context, new SimpleScaleListener () {
			@Override
			public boolean onScale (TwoFingerGestureDetector detector) {
				return zoomListener.onZoom (detector.getScaleFactor (), detector.focusX, detector.focusY);
			}
		});
		gestureDetector = new GestureDetector (context, new ImageViewGestureListener (this));
	}

	/**
	 * Each double tap steps the zoom up by one, and from the maximum back to 1.
	 */
	float nextDoubleTapScale (float scale, float maxZoom) {
		// With maxZoom 3, a scale of 1 gives 2, 2 gives 3, and 3 gives 1, since 3.01 is not below
		// 3. The 0.01 lets a scale a hair under the maximum count as the maximum.
		return scale + 0.01f < maxZoom ? scale + 1.0f : 1.0f;
	}

	static void onLongPressed () {
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {
		if (!viewerMode) {
			return super.onTouchEvent (event);
		}
		scaleDetector.onTouchEvent (event);
		gestureDetector.onTouchEvent (event);
		// The pager leaves a pinch, and every gesture on a zoomed photo, to this view.
		getParent ().requestDisallowInterceptTouchEvent (scaleDetector.isInProgress () || getScale () != 1.0f);
		int action = event.getActionMasked ();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scaleStarted = false;
		}
		// Skipping super.onTouchEvent means the view's own click and long-click detection never
		// sees viewer-mode events. Returning true keeps the rest of each gesture coming here.
		return true;
	}
}
