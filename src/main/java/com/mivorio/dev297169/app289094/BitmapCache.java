/*
 * Keyed by url strings; in MemoryBitmapCache, contains can be true while get returns null, so
 * callers check both.
 */
package com.mivorio.dev297169.app289094;

import android.graphics.Bitmap;

// Bitmap cache implementation interface.

public interface BitmapCache {
	public boolean contains (String url);
	public Bitmap  get      (String url);
	public void    put      (String url, Bitmap bitmap);
}
