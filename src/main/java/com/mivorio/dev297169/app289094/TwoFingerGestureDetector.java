/*
 * Tracks a two-finger gesture and reports each move to a ScaleListener. A gesture starts when a
 * second pointer goes down; each later move compares both pointers with the last accepted event,
 * giving their spacing, midpoint, time gap and pressures, and the listener reads the spacing ratio
 * through getScaleFactor. A pointer lifting or a cancel ends the gesture and recycles the stored
 * events.
 */
package com.mivorio.dev297169.app289094;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
	Context        context;
	ScaleListener  listener;
	float          edgeSlop;
	MotionEvent    prevEvent;
	private MotionEvent    currEvent;
	boolean        inProgress;
	float          spanX;
	float          spanY;
	float          focusX;
	float          focusY;
	float          pressureSum;
	float          prevPressureSum;
	long           timeDiff;
	boolean        hasPendingSpan;
	private float  currFingerDiffX;
	private float  currFingerDiffY;
	private float  prevFingerDiffX;
	private float  prevFingerDiffY;
	private float  prevFingerDiff;
	private float  currFingerDiff;
	float          scaleFactor;

	/**
	 * Raw screen x of pointer 1: pointer 0's window offset, its raw x minus its local x, added to
	 * pointer 1's local x.
	 */
	static float getNormalizedX (MotionEvent e) {
		return e.getRawX () - e.getX () + e.getX (1);
	}

	static float getNormalizedY (MotionEvent e) {
		return e.getRawY () - e.getY () + e.getY (1);
	}

	public TwoFingerGestureDetector (Context context, ScaleListener listener) {
		ViewConfiguration config = ViewConfiguration.get (context);
		this.context = context;
		this.listener = listener;
		edgeSlop = config.getScaledEdgeSlop ();
	}

	/**
	 * Recycles both stored copies, which MotionEvent.obtain allocated, and marks no gesture in
	 * progress.
	 */
	final void reset () {
		if (prevEvent != null) {
			prevEvent.recycle ();
			prevEvent = null;
		}
		if (currEvent != null) {
			currEvent.recycle ();
			currEvent = null;
		}
		hasPendingSpan = false;
		inProgress     = false;
	}

	public final float getPrevFingerDiff () {
		// -1 marks a value not yet computed for this event; setEvent resets it and the length is
		// computed once, e.g. offsets 3 and 4 give 5.
		if (prevFingerDiff == -1) {
			float x = prevFingerDiffX;
			float y = prevFingerDiffY;
			prevFingerDiff = (float) Math.sqrt ((x * x) + (y * y));
		}
		return prevFingerDiff;
	}

	public final float getCurrFingerDiff () {
		if (currFingerDiff == -1) {
			float x = currFingerDiffX;
			float y = currFingerDiffY;
			currFingerDiff = (float) Math.sqrt ((x * x) + (y * y));
		}
		return currFingerDiff;
	}

	/**
	 * The current finger distance over the previous one, computed once per event.
	 */
	public final float getScaleFactor () {
		if (scaleFactor == -1) {
			// e.g. fingers 100 px apart before and 150 px now give 1.5; fingers at the same
			// previous point give a zero divisor, so the ratio is infinite or NaN.
			scaleFactor = getCurrFingerDiff () / getPrevFingerDiff ();
		}
		return scaleFactor;
	}

	public final boolean isInProgress () {
		return inProgress;
	}

	/**
	 * A gesture starts at the second pointer down. Each move is measured against prevEvent, which
	 * moves on only when the listener takes the event.
	 */
	public final boolean onTouchEvent (MotionEvent event) {
		final int action = event.getActionMasked ();
		if (!inProgress) {
			// Only the step to exactly two pointers starts a gesture; further pointer-down events
			// are ignored until it ends.
			if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount () == 2) {
				reset ();
				// A copy is kept because the system reuses the passed event after dispatch.
				prevEvent = MotionEvent.obtain (event);
				inProgress = true;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			setEvent (event);
			// If the listener declines, prevEvent stays put, so the next move is measured from the
			// same start and small changes add up.
			if (listener.onScale (this)) {
				prevEvent.recycle ();
				prevEvent = MotionEvent.obtain (event);
			}
		} else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			// Any pointer lifting ends the gesture, even if two fingers are still down.
			reset ();
		}
		// Every event is reported as consumed.
		return true;
	}

	final void setEvent (MotionEvent event) {
		if (currEvent != null) {
			currEvent.recycle ();
		}
		currEvent = MotionEvent.obtain (event);
		// Clears the cached values so the getters recompute them for this event.
		prevFingerDiff = currFingerDiff = scaleFactor = -1;

		final MotionEvent prev = prevEvent;
		// Focus values
		final float px0 = prev.getX (0);
		final float py0 = prev.getY (0);
		final float px1 = prev.getX (1);
		final float py1 = prev.getY (1);
		final float cx0 = event.getX (0);
		final float cy0 = event.getY (0);
		final float cx1 = event.getX (1);
		final float cy1 = event.getY (1);
		// Vector from pointer 0 to pointer 1 in the previous and the current event.
		final float pvx = px1 - px0;
		final float pvy = py1 - py0;
		final float cvx = cx1 - cx0;
		final float cvy = cy1 - cy0;
		prevFingerDiffX = pvx;
		prevFingerDiffY = pvy;
		currFingerDiffX = cvx;
		currFingerDiffY = cvy;
		// Focus is the midpoint of the current pointers, e.g. x 100 and 300 give 200.
		focusX = cx0 + cvx * 0.5f;
		focusY = cy0 + cvy * 0.5f;
		// Milliseconds, since getEventTime reports uptime in ms.
		timeDiff = event.getEventTime () - prev.getEventTime ();
		pressureSum = event.getPressure (0) + event.getPressure (1);
		prevPressureSum = prev.getPressure (0) + prev.getPressure (1);
	}
}
