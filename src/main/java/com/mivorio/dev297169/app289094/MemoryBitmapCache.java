/*
 * Keeps bitmaps behind soft references in a HashMap, so the garbage collector may reclaim them
 * under memory pressure while their keys stay.
 */
package com.mivorio.dev297169.app289094;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

// Simple in-memory bitmap cache implementation.

public final class MemoryBitmapCache implements BitmapCache {
	private final HashMap<String, SoftReference<Bitmap>> entries;

	public MemoryBitmapCache () {
		entries = new HashMap<> ();
	}

	public final Bitmap get (String url) {
		SoftReference<Bitmap> ref = entries.get (url);
		// Precondition: the url must be present, so check contains first; the result is null once
		// the bitmap was reclaimed.
		return ref.get ();
	}

	public final void put (String url, Bitmap bitmap) {
		entries.put (url, new SoftReference<> (bitmap));
	}

	public final boolean contains (String url) {
		return entries.containsKey (url);
	}
}
