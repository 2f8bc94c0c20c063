package com.mivorio.dev297169.app289094;

import android.graphics.drawable.BitmapDrawable;

// Simple hook to chain drawable loading and processing.

public interface DrawableCallback {
	/**
	 * Called by a Runnable posted to the loader's handler, on that handler's thread.
	 */
	public void onDrawableLoaded (BitmapDrawable drawable);
}
