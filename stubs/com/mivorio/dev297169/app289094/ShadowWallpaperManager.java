// Stand-in for the device's wallpaper service, which is not here: a Robolectric shadow of
// WallpaperManager, named in robolectric.properties, that does the service's part. It decodes and
// keeps the image it is given, then sends ACTION_WALLPAPER_CHANGED as the device does.

package com.mivorio.dev297169.app289094;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements (WallpaperManager.class)
public class ShadowWallpaperManager {
	/**
	 * The wallpaper that was set last.
	 */
	Bitmap wallpaper;

	@Implementation
	protected void setStream (InputStream data) throws IOException {
		// The shadow never checks the SET_WALLPAPER permission, unlike WallpaperManager, which
		// throws SecurityException without it.
		Bitmap bitmap = BitmapFactory.decodeStream (data);
		if (bitmap == null) {
			throw new IOException ("not an image");
		}
		wallpaper = bitmap;
		RuntimeEnvironment.getApplication ().sendBroadcast (new Intent (Intent.ACTION_WALLPAPER_CHANGED));
	}
}
