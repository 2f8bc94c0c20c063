/*
 * Drains BitmapLoader's request queue on a background thread. Each request is delivered from the
 * cache if present; otherwise its asset is decoded, cached and posted back through the loader's
 * handler. The loop ends once the queue is empty.
 */
package com.mivorio.dev297169.app289094;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

// Mainly just a thread runnable for processing the LoadRequests..

final class LoaderWorker implements Runnable {
	final BitmapLoader loader;

	LoaderWorker (BitmapLoader loader) {
		this.loader = loader;
	}

	public final void run () {
		// Locking on the worker makes a newly started thread wait until an earlier run has
		// finished.
		synchronized (this) {
			while (loader.queue.size () > 0) {
				LoadRequest request;
				synchronized (loader.queue) {
					request = loader.queue.remove (0);
				}
				// Both checks are needed because an entry can exist after its soft-referenced
				// bitmap has been reclaimed.
				if (loader.cache.contains (request.url) && loader.cache.get (request.url) != null) {
					loader.handler.post (new DeliverCachedTask (this, request));
				} else {
					Context context = null;
					if (loader.contextRef != null) {
						context = loader.contextRef.get();
					}
					// With no live context the request is dropped and its callback never runs.
					if (context != null) {
						try (InputStream is = context.getResources().getAssets().open(request.url)) {
							BitmapDrawable bd = new BitmapDrawable(context.getResources(), is);
							loader.cache.put (request.url, bd.getBitmap ());
							loader.handler.post (new DeliverLoadedTask (this, request, bd));
						} catch (IOException e) {
							// Unreadable asset; the request is dropped.
						}
					}
				}
			}
		}
	}
}
