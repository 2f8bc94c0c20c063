/*
 * Sets up a ViewPager whose PhotoPagerAdapter is given this activity and the support fragment
 * manager, and opens it at the index_position extra, or 0 when the extra is absent. Pages call
 * back into it: toggleDetails flips detailsVisible and pushes it to each page that exists, and a
 * long press stores its request result in wallpaperPending, which onWallpaperSet clears.
 * ContentWallpaperReceiver, bound to this activity, is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.mivorio.dev297169.app289094;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

// The photo viewer: one page a photo, opened at the extra index_position.

public class Gallery26591_Content extends FragmentActivity {
	/**
	 * Read by PhotoPagerAdapter.getItem for every new page.
	 */
	boolean detailsVisible = true;
	boolean viewerMode = true;
	boolean wallpaperPending = false;
	final ContentWallpaperReceiver wallpaperReceiver = new ContentWallpaperReceiver (this);
	PhotoPagerAdapter adapter;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.content);
		adapter = new PhotoPagerAdapter (this, getSupportFragmentManager ());
		ViewPager pager = (ViewPager) findViewById (R.id.pager);
		pager.setAdapter (adapter);
		// ViewPager clamps an index past either end to the first or last page.
		pager.setCurrentItem (getIntent ().getIntExtra ("index_position", 0));
		registerReceiver (wallpaperReceiver, new IntentFilter (Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy () {
		unregisterReceiver (wallpaperReceiver);
		super.onDestroy ();
	}

	/**
	 * Flips the details on every page that exists; pages made later read detailsVisible.
	 */
	void toggleDetails () {
		detailsVisible = !detailsVisible;
		for (int i = 0; i < adapter.getCount (); i++) {
			// The cast holds only while the adapter makes nothing but PhotoViewerFragment pages.
			PhotoViewerFragment page = (PhotoViewerFragment) adapter.getExistingFragment (i);
			if (page != null) {
				page.setDetailsVisible (detailsVisible);
			}
		}
	}

	void showToast (String message) {
		Toast.makeText (this, message, Toast.LENGTH_SHORT).show ();
	}

	void onWallpaperSet () {
		wallpaperPending = false;
	}
}
