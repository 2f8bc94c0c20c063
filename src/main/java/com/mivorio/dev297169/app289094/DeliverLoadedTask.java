/*
 * Runnable that LoaderWorker posts to the loader's handler after decoding an asset, so the
 * callback gets the drawable on the handler's thread rather than the worker's.
 */
package com.mivorio.dev297169.app289094;

import android.graphics.drawable.BitmapDrawable;

final class DeliverLoadedTask implements Runnable {
	final LoaderWorker    worker;
	final BitmapDrawable drawable;
	final LoadRequest     request;

	DeliverLoadedTask (LoaderWorker worker, LoadRequest request, BitmapDrawable drawable) {
		this.worker = worker;
		this.request = request;
		this.drawable = drawable;
	}

	public final void run () {
		if (request.callback != null) {
			request.callback.onDrawableLoaded (drawable);
		}
	}
}
