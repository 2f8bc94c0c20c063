package com.mivorio.dev297169.app289094;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

// Async load hook for setting bitmaps on image views, checks the tag if we're still processing
// the right thumbnail (immediately clears the tag when we're done).

public final class ImageViewLoadCallback implements DrawableCallback {
	/**
	 * Soft reference so a pending load does not keep the view alive. If the view is gone, the
	 * result is dropped.
	 */
	private final SoftReference<ImageView> viewRef;
	private final String expectedTag;

	public ImageViewLoadCallback (ImageView view, String path) {
		viewRef = new SoftReference<> (view);
		expectedTag = path;
	}

	public final void onDrawableLoaded (BitmapDrawable drawable) {
		ImageView view = viewRef.get ();
		if (view != null) {
			final Object tag = view.getTag ();
			// A null tag means the view already has its image, so the result is dropped.
			if (tag instanceof String) {
				String str = (String) tag;
				// Comparison ignores case, so paths that differ only in letter case count as the
				// same request.
				if (str.equalsIgnoreCase (expectedTag)) {
					view.setImageDrawable (drawable);
					view.setTag (null);  // done, no longer view-loading.
				}
			}
		}
	}
}
