/*
 * Runnable posted to the loader's handler when a request's bitmap is already cached, so the
 * callback gets a fresh drawable on the handler's thread.
 */
package com.mivorio.dev297169.app289094;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverCachedTask implements Runnable {
	final LoaderWorker worker;
	final LoadRequest  request;

	DeliverCachedTask (LoaderWorker worker, LoadRequest request) {
		this.worker = worker;
		this.request = request;
	}

	public final void run () {
		if (request.callback != null) {
			Bitmap bmp = worker.loader.cache.get (request.url);
			// The soft-referenced bitmap may have been reclaimed since the worker checked; then no
			// callback runs.
			if (bmp != null) {
				request.callback.onDrawableLoaded (new BitmapDrawable (bmp));
			}
		}
	}
}
