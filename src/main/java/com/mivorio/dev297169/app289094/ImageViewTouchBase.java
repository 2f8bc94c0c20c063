/*
 * The shown matrix is baseMatrix, which fits and centres the bitmap in the view, followed by
 * suppMatrix, which holds the user's zoom and pan. getImageViewMatrix joins them, and each change
 * to suppMatrix here ends in translateBy, so setImageMatrix is called again. getScale reads
 * suppMatrix alone, so 1 means the fitted size. zoomTo and getCenter pull the image back into the
 * view after each zoom, and a bitmap given before the first layout waits in pendingTask until
 * onLayout runs it. The animated variants post ZoomAnimation and PanAnimation steps to handler.
 */
package com.mivorio.dev297169.app289094;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

// Image view that fits its bitmap to the view and lays the user's zoom and pan over that.

public class ImageViewTouchBase extends ImageView {
	/**
	 * The zoom and pan animations post their next frame here.
	 */
	final Handler handler = new Handler ();
	final Matrix  baseMatrix = new Matrix ();
	final Matrix  suppMatrix = new Matrix ();
	/**
	 * Scratch array that getScale refills on each call.
	 */
	final float[] values = new float[9];
	Bitmap        bitmap = null;
	/**
	 * Only the latest deferred bitmap is kept; a second call before layout replaces the first.
	 */
	SetBitmapTask pendingTask = null;
	final float   maxZoom = 3.0f;

	public ImageViewTouchBase (Context context, AttributeSet attrs) {
		super (context, attrs);
		// ImageView applies setImageMatrix only with the MATRIX scale type.
		setScaleType (ScaleType.MATRIX);
	}

	@Override
	protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
		super.onLayout (changed, left, top, right, bottom);
		if (pendingTask != null) {
			SetBitmapTask task = pendingTask;
			// Cleared before running, so the task runs once even if it causes another layout.
			pendingTask = null;
			task.run ();
		}
	}

	/**
	 * Before the view has a size the bitmap is kept, and shown once the view is laid out.
	 */
	public void displayBitmap (Bitmap bitmap, Matrix matrix, boolean animate) {
		if (getWidth () <= 0) {
			pendingTask = new SetBitmapTask (this, new ImageState (bitmap, matrix), animate);
			return;
		}
		this.bitmap = bitmap;
		setImageBitmap (bitmap);
		// Fits the whole bitmap: a 640×300 bitmap in a 320×300 view gives min(0.5, 1) = 0.5, so it
		// is drawn at 320×150 and moved down by (300 − 150) / 2 = 75.
		float scale = Math.min ((float) getWidth () / bitmap.getWidth (), (float) getHeight () / bitmap.getHeight ());
		baseMatrix.setScale (scale, scale);
		baseMatrix.postTranslate ((getWidth () - bitmap.getWidth () * scale) / 2, (getHeight () - bitmap.getHeight () * scale) / 2);
		// A null matrix resets the user's zoom and pan.
		suppMatrix.set (matrix);
		setImageMatrix (getImageViewMatrix ());
		if (animate) {
			startAnimation (AnimationUtils.loadAnimation (getContext (), android.R.anim.fade_in));
		}
	}

	final Matrix getImageViewMatrix () {
		// Base comes first, so suppMatrix works in view pixels. That is why zoom centres and pan
		// distances are view coordinates.
		Matrix m = new Matrix (baseMatrix);
		m.postConcat (suppMatrix);
		return m;
	}

	public float getScale () {
		suppMatrix.getValues (values);
		// Only the x scale is read; zoomTo scales both axes alike.
		return values[Matrix.MSCALE_X];
	}

	public float getMaxZoom () {
		return maxZoom;
	}

	/**
	 * Zooms to an absolute scale about the given point, then brings the image back into the view.
	 */
	public void zoomTo (float scale, float centerX, float centerY) {
		// The matrix takes a relative step: going from scale 2 to 3, the delta is 1.5.
		float delta = scale / getScale ();
		suppMatrix.postScale (delta, delta, centerX, centerY);
		RectF center = getCenter ();
		// getCenter's left and top are the correction, applied as one more translation.
		translateBy (center.left, center.top);
	}

	public void translateBy (float dx, float dy) {
		suppMatrix.postTranslate (dx, dy);
		setImageMatrix (getImageViewMatrix ());
	}

	public void panBy (float dx, float dy) {
		translateBy (dx, dy);
	}

	/**
	 * Left and top are the shift that brings the image back into the view: centred where it is
	 * smaller than the view, edge to edge where it is larger, 0 where nothing is off.
	 */
	public RectF getCenter () {
		if (bitmap == null) {
			return new RectF (0, 0, 0, 0);
		}
		RectF rect = new RectF (0, 0, bitmap.getWidth (), bitmap.getHeight ());
		getImageViewMatrix ().mapRect (rect);
		return new RectF (centerShift (rect.left, rect.right, getWidth ()), centerShift (rect.top, rect.bottom, getHeight ()), 0, 0);
	}

	/**
	 * Worked for a 320-pixel view: the span 100..260 is narrower than the view, so the shift (320
	 * − 160) / 2 − 100 = −20 centres it. The span 20..660 shifts −20, the span −400..240 shifts
	 * 80, and the span −160..480 covers the view and shifts 0.
	 */
	static float centerShift (float start, float end, int size) {
		if (end - start < size) {
			return (size - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	/**
	 * scaleDelta of the animation is per millisecond.
	 */
	public void zoomToAnimated (float scale, float centerX, float centerY, float durationMs) {
		float oldScale = getScale ();
		// Going from 1 to 3 over 300 ms, the step is 2 / 300 ≈ 0.0067 per millisecond.
		handler.post (new ZoomAnimation (this, durationMs, System.currentTimeMillis (), oldScale,
				(scale - oldScale) / durationMs, centerX, centerY));
	}

	public void panAnimated (float dx, float dy) {
		handler.post (new PanAnimation (this, System.currentTimeMillis (), dx, dy));
	}
}
