/*
 * Broadcast receiver tied to the Gallery26591 activity; any broadcast shows a success toast and
 * calls onWallpaperSet, but only while a wallpaper change is pending.
 */
package com.mivorio.dev297169.app289094;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperSetReceiver extends BroadcastReceiver
{
	final Gallery26591 gallery;

	WallpaperSetReceiver (Gallery26591 gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (gallery.wallpaperPending) {
			gallery.showToast ("Wallpaper set successfully.");
			gallery.onWallpaperSet ();
		}
	}
}
