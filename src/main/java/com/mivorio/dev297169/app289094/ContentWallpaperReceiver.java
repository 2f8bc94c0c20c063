/*
 * Broadcast receiver tied to a Gallery26591_Content activity; on any broadcast it shows a success
 * toast and calls onWallpaperSet.
 */
package com.mivorio.dev297169.app289094;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ContentWallpaperReceiver extends BroadcastReceiver
{
	final Gallery26591_Content content;

	ContentWallpaperReceiver (Gallery26591_Content content) {
		super();
		this.content = content;
	}

	@Override
	public final void onReceive (Context context, Intent intent) {
		// Broadcasts that arrive while no wallpaper change is pending are ignored.
		if (content.wallpaperPending) {
			content.showToast ("Wallpaper set successfully.");
			content.onWallpaperSet();
		}
	}
}
