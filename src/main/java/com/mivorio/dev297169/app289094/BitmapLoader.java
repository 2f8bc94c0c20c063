package com.mivorio.dev297169.app289094;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Simple background bitmap loading mechanism.
// Avoids unnecessary reloads by caching decoded bitmaps using BitmapCache implementation.
// When loading is finished a DrawableCallback method will be invoked.

public class BitmapLoader {
	final Handler        handler;
	final BitmapCache    cache;
	final ArrayList<LoadRequest> queue;
	private final LoaderWorker worker;
	private Thread       thread;
	WeakReference<Context> contextRef = null;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so results are delivered
	 * on that thread.
	 */
	private BitmapLoader (BitmapCache cache, Context context) {
		handler = new Handler ();
		worker = new LoaderWorker (this);
		this.thread = new Thread (worker);
		this.cache = cache;
		this.queue = new ArrayList<> ();
		this.contextRef = new WeakReference<>(context);
	}

	/**
	 * Each loader gets its own in-memory cache; loaders share no cached bitmaps.
	 */
	public static BitmapLoader create (Context context) {
		return new BitmapLoader (new MemoryBitmapCache (), context);
	}

	/**
	 * Returns the drawable at once on a cache hit. Otherwise it queues the request, returns null,
	 * and the callback fires later.
	 */
	public final BitmapDrawable loadDrawable (String url, DrawableCallback callback) {
		BitmapDrawable d = null;
		if (cache.contains (url)) {
			Bitmap bmp = cache.get (url);
			// An entry can exist with a cleared soft reference, so contains() alone does not mean
			// a hit.
			if (bmp != null) {
				d = new BitmapDrawable (bmp);
			}
		}

		if (d != null) {
			return d;
		} else {
			LoadRequest request = new LoadRequest (this);
			request.url = url;
			request.callback = callback;
			synchronized (queue) {
				queue.add (request);
				// A worker that found the queue empty may not have ended yet; a new one waits for it.
				if (thread.getState () == Thread.State.NEW) {
					thread.start ();
				} else if (thread.getState () == Thread.State.TERMINATED || queue.size () == 1) {
					thread = new Thread (worker);
					thread.start ();
				}
			}
		}
		return null;
	}
}
