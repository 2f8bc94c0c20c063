/*
 * Each test starts a fresh launcher activity through Robolectric's setup and works on its grid.
 * The tests check thumbnails against assets decoded afresh, the tap and long-press routes, the
 * loader's cache, and the wallpaper broadcast. Loaded images reach the views only when the main
 * looper is idled, which idleUntil repeats. The long-press test relies on ShadowWallpaperManager
 * keeping the decoded wallpaper and sending the change broadcast, so the flag and toast can be
 * checked after idling. idleUntil, cellsWithImage, asset and FOLDER are shared with ViewerTest and
 * AppStart.
 */
package com.mivorio.dev297169.app289094;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith (RobolectricTestRunner.class)
public class GalleryTest {
	// Must match the folder that Gallery26591 prefixes to the file names.
	static final String FOLDER = "Gallery26591/gallery_289094_297169_26591/";
	Gallery26591 gallery;
	GridView grid;

	@Before
	public void start () {
		gallery = Robolectric.buildActivity (Gallery26591.class).setup ().get ();
		grid = gallery.findViewById (R.id.grid);
	}

	/**
	 * Runs the main looper, while the loader's worker thread goes on, until done or 5 s have passed.
	 */
	static void idleUntil (BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of 20 ms. The condition is checked first, so a met condition costs no
		// wait. A timeout returns quietly and leaves the caller's asserts to fail.
		for (int i = 0; i < 250 && !done.getAsBoolean (); i++) {
			Thread.sleep (20);
			// Runs whatever has been posted back to the main thread.
			shadowOf (Looper.getMainLooper ()).idle ();
		}
	}

	static int cellsWithImage (GridView grid) {
		int count = 0;
		for (int i = 0; i < grid.getChildCount (); i++) {
			// Only attached children are counted, so cells off screen never count.
			if (((ImageView) grid.getChildAt (i).findViewById (R.id.thumbnail)).getDrawable () != null) {
				count++;
			}
		}
		return count;
	}

	static Bitmap asset (String path) throws IOException {
		// Decoded anew each time, so sameAs compares pixels, not shared objects.
		return BitmapFactory.decodeStream (RuntimeEnvironment.getApplication ().getAssets ().open (path));
	}

	@Test
	public void theGridShowsEachThumbnail () throws Exception {
		String[] files = gallery.getResources ().getStringArray (R.array.Gallery26591_photo_index_files);
		idleUntil (() -> cellsWithImage (grid) == files.length);
		// Every cell must be on screen at once for the child count to equal the file count.
		assertEquals (files.length, grid.getChildCount ());
		for (int i = 0; i < files.length; i++) {
			ImageView thumbnail = grid.getChildAt (i).findViewById (R.id.thumbnail);
			// The thumbnail must carry the asset's pixels unchanged.
			assertTrue (((BitmapDrawable) thumbnail.getDrawable ()).getBitmap ().sameAs (asset (FOLDER + files[i])));
			assertEquals (gallery.thumbnailSize, thumbnail.getWidth ());
		}
	}

	@Test
	public void aTapOpensTheViewerAtThatPosition () {
		// Position 2 and id 2, on the view of that cell.
		grid.performItemClick (grid.getChildAt (2), 2, 2);
		Intent started = shadowOf (gallery).getNextStartedActivity ();
		assertEquals (Gallery26591_Content.class.getName (), started.getComponent ().getClassName ());
		// The default −1 tells a missing extra apart from position 0.
		assertEquals (2, started.getIntExtra ("index_position", -1));
	}

	@Test
	public void theLoaderMissesOnceThenServesFromItsCache () throws Exception {
		BitmapLoader loader = BitmapLoader.create (gallery);
		BitmapDrawable[] delivered = new BitmapDrawable[1];
		// A miss returns null and delivers the drawable later through the callback.
		assertNull (loader.loadDrawable (FOLDER + "thumb_red.png", drawable -> delivered[0] = drawable));
		idleUntil (() -> delivered[0] != null);
		// A hit returns the cached drawable directly, so the null callback goes unused, and the
		// bitmap is the same object as before.
		assertSame (delivered[0].getBitmap (), loader.loadDrawable (FOLDER + "thumb_red.png", null).getBitmap ());
	}

	@Test
	public void aLongPressOnACellMakesItsPhotoTheWallpaper () throws Exception {
		View cell = grid.getChildAt (1);
		long now = SystemClock.uptimeMillis ();
		float x = cell.getLeft () + cell.getWidth () / 2f;
		float y = cell.getTop () + cell.getHeight () / 2f;
		grid.dispatchTouchEvent (MotionEvent.obtain (now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding for a second passes the long-press timeout, which fires from the looper.
		shadowOf (Looper.getMainLooper ()).idleFor (Duration.ofSeconds (1));
		grid.dispatchTouchEvent (MotionEvent.obtain (now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf (Looper.getMainLooper ()).idle ();

		// Shadow.extract gives the shadow installed for WallpaperManager, whose field holds what
		// setStream decoded.
		Bitmap wallpaper = ((ShadowWallpaperManager) Shadow.extract (WallpaperManager.getInstance (gallery))).wallpaper;
		assertTrue (wallpaper.sameAs (asset (FOLDER + "photo_green.png")));
		// The toast and the cleared flag both follow the broadcast the shadow sends, which the
		// idle above delivered.
		assertEquals ("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast ());
		assertFalse (gallery.wallpaperPending);
		// The consumed long press started no viewer.
		assertNull (shadowOf (gallery).getNextStartedActivity ());
	}

	@Test
	public void aWallpaperChangeWithNothingPendingShowsNoToast () {
		gallery.sendBroadcast (new Intent (Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf (Looper.getMainLooper ()).idle ();
		// With no request pending, the broadcast leads to no toast at all.
		assertNull (ShadowToast.getTextOfLatestToast ());
	}
}
