/*
 * Runnable that shows a saved ImageState's bitmap with its matrix on the view, animated or not,
 * through displayBitmap.
 */
package com.mivorio.dev297169.app289094;

final class SetBitmapTask implements Runnable {
	final ImageViewTouchBase view;
	final ImageState state;
	final boolean animate;

	SetBitmapTask (ImageViewTouchBase view, ImageState state, boolean animate) {
		this.view = view;
		this.state = state;
		this.animate = animate;
	}

	public final void run() {
		view.displayBitmap (state.bitmap, state.getMatrix (), animate);
	}
}
