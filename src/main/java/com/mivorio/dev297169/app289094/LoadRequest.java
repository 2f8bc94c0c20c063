package com.mivorio.dev297169.app289094;

// Request for loading a file into a drawable.

final class LoadRequest {
	/**
	 * The url and callback fields are filled in by BitmapLoader after construction.
	 */
	final BitmapLoader loader;
	public String url;
	public DrawableCallback callback;

	LoadRequest (BitmapLoader loader) {
		this.loader = loader;
	}
}
