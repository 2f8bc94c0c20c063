/*
 * Builds a three-column grid of square cells, sized from the screen width, filled by
 * IndexGridAdapter, with taps going to GalleryItemClickListener. A long press looks the cell's
 * position up in the photo file list and hands that asset to setWallpaperFromAsset, keeping in
 * wallpaperPending whether the request went out. A WallpaperSetReceiver bound to this activity
 * listens for ACTION_WALLPAPER_CHANGED from onCreate until onDestroy, and onWallpaperSet clears
 * the flag again.
 */
package com.mivorio.dev297169.app289094;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

// The launcher activity: a grid of the photos' thumbnails. A tap opens the photo, a long press
// makes it the wallpaper.

public class Gallery26591 extends Activity {
	static final int COLUMNS = 3;
	/**
	 * The side of a square grid cell, in pixels.
	 */
	int thumbnailSize;
	boolean wallpaperPending = false;
	final WallpaperSetReceiver wallpaperReceiver = new WallpaperSetReceiver (this);

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.gallery);
		GridView grid = (GridView) findViewById (R.id.grid);
		grid.setNumColumns (COLUMNS);
		// Integer division: a 1080-pixel-wide screen gives 360-pixel cells, and 1081 gives 360
		// too, leaving the remainder unused.
		thumbnailSize = getResources ().getDisplayMetrics ().widthPixels / COLUMNS;
		grid.setAdapter (new IndexGridAdapter (this, this));
		grid.setOnItemClickListener (new GalleryItemClickListener (this));
		grid.setOnItemLongClickListener (new AdapterView.OnItemLongClickListener () {
			@Override
			public boolean onItemLongClick (AdapterView<?> adapter, View view, int position, long id) {
				// The position indexes this array directly, so it needs an entry for every grid
				// cell, or the press throws ArrayIndexOutOfBoundsException.
				String[] files = getResources ().getStringArray (R.array.Gallery26591_photo_files);
				wallpaperPending = setWallpaperFromAsset (Gallery26591.this, "Gallery26591/gallery_289094_297169_26591/" + files[position]);
				// Returning true consumes the press, so the grid does not also treat it as a tap
				// and open the viewer.
				return true;
			}
		});
		registerReceiver (wallpaperReceiver, new IntentFilter (Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy () {
		unregisterReceiver (wallpaperReceiver);
		super.onDestroy ();
	}

	void showToast (String message) {
		Toast.makeText (this, message, Toast.LENGTH_SHORT).show ();
	}

	void onWallpaperSet () {
		wallpaperPending = false;
	}

	/**
	 * Hands the asset to the wallpaper service, which sends ACTION_WALLPAPER_CHANGED once the
	 * wallpaper is set. Returns whether the request was made.
	 */
	static boolean setWallpaperFromAsset (Context context, String assetPath) {
		try (InputStream photo = context.getAssets ().open (assetPath)) {
			WallpaperManager.getInstance (context).setStream (photo);
			return true;
		} catch (IOException e) {
			// A missing asset and a failing setStream both end here, and the caller sees only
			// false.
			return false;
		}
	}
}
