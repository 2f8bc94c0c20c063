/*
 * Opens the viewer at position 2, waits until that page's photo holds its bitmap, and then drives
 * it only through the pager with synthetic events. Event times come from the time field, advanced
 * by each touch's gap, so the gesture detectors see tap, double-tap and long-press timing set by
 * the test while idleFor moves the looper's clock. bitmapPoint maps a view point back through the
 * shown matrix. This lets the zoom and drag tests check that the bitmap point under a finger stays
 * put. Pages 1 to 3 exist because the pager keeps the neighbours of the current page.
 */
package com.mivorio.dev297169.app289094;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith (RobolectricTestRunner.class)
public class ViewerTest {
	Gallery26591_Content content;
	ViewPager pager;
	ImageViewTouch photo;
	// Milliseconds on the test's own clock; every event has down time 0.
	long time = 0;

	@Before
	public void open () throws Exception {
		Intent intent = new Intent (RuntimeEnvironment.getApplication (), Gallery26591_Content.class);
		content = Robolectric.buildActivity (Gallery26591_Content.class, intent.putExtra ("index_position", 2)).setup ().get ();
		pager = content.findViewById (R.id.pager);
		photo = page (2).findViewById (R.id.photo);
		// displayBitmap sets bitmap only once the view has a width, so this also waits for layout.
		GalleryTest.idleUntil (() -> photo.bitmap != null);
	}

	View page (int position) {
		// Throws NullPointerException when the adapter has no fragment kept at that position.
		return content.adapter.getExistingFragment (position).getView ();
	}

	String text (int position, int id) {
		return ((TextView) page (position).findViewById (id)).getText ().toString ();
	}

	/**
	 * Sends one event to the viewer, on the shown photo, x and y in pairs, one pair a finger.
	 */
	void touch (int action, long after, float... xy) {
		time += after;
		// Sent through the pager, so its interception of drags is part of what is tested.
		pager.dispatchTouchEvent (event (action, xy));
	}

	MotionEvent event (int action, float... xy) {
		// Four values make two fingers; an odd last value is dropped.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties ();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords ();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Precision 1, with zero meta, button, device, edge, source and flag values.
		return MotionEvent.obtain (0, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * The point of the bitmap that is shown at x, y.
	 */
	float[] bitmapPoint (float x, float y) {
		Matrix inverse = new Matrix ();
		// The inverse of base then supp takes a view point back to bitmap pixels.
		photo.getImageViewMatrix ().invert (inverse);
		float[] point = {x, y};
		inverse.mapPoints (point);
		return point;
	}

	void idle () {
		shadowOf (Looper.getMainLooper ()).idle ();
	}

	@Test
	public void theViewerOpensAtThePositionWithItsTitleAndCaption () {
		assertEquals (2, pager.getCurrentItem ());
		assertEquals ("Blue", text (2, R.id.title));
		assertEquals ("A blue disc", text (2, R.id.caption));
		pager.setCurrentItem (3);
		idle ();
		assertEquals ("Yellow", text (3, R.id.title));
		assertEquals ("A yellow disc", text (3, R.id.caption));
	}

	@Test
	public void aTapTogglesTheDetailsOnEveryPage () {
		touch (MotionEvent.ACTION_DOWN, 0, 100, 100);
		// 50 ms between down and up makes a tap. The second of idling passes the double-tap wait,
		// so it counts as a single tap.
		touch (MotionEvent.ACTION_UP, 50, 100, 100);
		shadowOf (Looper.getMainLooper ()).idleFor (Duration.ofSeconds (1));
		// Pages 1 and 3 flip as well as the shown page 2.
		for (int position = 1; position <= 3; position++) {
			assertEquals (View.GONE, page (position).findViewById (R.id.details).getVisibility ());
		}
		// The 1000 ms gap keeps this tap from pairing with the last one into a double tap.
		touch (MotionEvent.ACTION_DOWN, 1000, 100, 100);
		touch (MotionEvent.ACTION_UP, 50, 100, 100);
		shadowOf (Looper.getMainLooper ()).idleFor (Duration.ofSeconds (1));
		for (int position = 1; position <= 3; position++) {
			assertEquals (View.VISIBLE, page (position).findViewById (R.id.details).getVisibility ());
		}
	}

	@Test
	public void aLongPressMakesThePhotoTheWallpaper () throws Exception {
		touch (MotionEvent.ACTION_DOWN, 0, 100, 100);
		shadowOf (Looper.getMainLooper ()).idleFor (Duration.ofSeconds (1));
		// Down, a second held, then up: a long press, not a tap.
		touch (MotionEvent.ACTION_UP, 1000, 100, 100);
		idle ();
		ShadowWallpaperManager service = Shadow.extract (WallpaperManager.getInstance (content));
		// The blue photo is the one at position 2.
		assertTrue (service.wallpaper.sameAs (GalleryTest.asset (GalleryTest.FOLDER + "photo_blue.png")));
		assertEquals ("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast ());
		assertFalse (content.wallpaperPending);
	}

	void doubleTap (float x, float y) {
		// The 1000 ms lead keeps this pair apart from a previous double tap, and the two taps, 100
		// ms apart, form one double tap.
		touch (MotionEvent.ACTION_DOWN, 1000, x, y);
		touch (MotionEvent.ACTION_UP, 50, x, y);
		touch (MotionEvent.ACTION_DOWN, 100, x, y);
		touch (MotionEvent.ACTION_UP, 50, x, y);
		idle ();
	}

	@Test
	public void aDoubleTapStepsTheZoomUpAboutTheTapAndBackToOne () {
		float[] tapped = bitmapPoint (100, 100);
		doubleTap (100, 100);
		// Steps 1 to 2, 2 to 3, then back to 1, as nextDoubleTapScale gives with maximum 3.
		assertEquals (2, photo.getScale (), 0.01f);
		// Within half a pixel, the bitmap point under the tap is unchanged.
		assertEquals (tapped[0], bitmapPoint (100, 100)[0], 0.5f);
		doubleTap (100, 100);
		assertEquals (3, photo.getScale (), 0.01f);
		doubleTap (100, 100);
		assertEquals (1, photo.getScale (), 0.01f);
	}

	@Test
	public void aPinchOutZoomsInAboutTheFingersWithinTheMaximum () {
		float[] middle = bitmapPoint (160, 150);
		touch (MotionEvent.ACTION_DOWN, 0, 110, 150);
		touch (MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 110, 150, 210, 150);
		// The fingers go from 110 and 210, 100 apart, to 60 and 260, 200 apart. That is factor 2
		// about their midpoint 160, which stays fixed.
		touch (MotionEvent.ACTION_MOVE, 10, 60, 150, 260, 150);
		assertEquals (2, photo.getScale (), 0.01f);
		assertEquals (middle[0], bitmapPoint (160, 150)[0], 0.5f);
		// Going from 200 to 400 apart is factor 2 again, which would reach 4, but the scale stops
		// at the maximum 3.
		touch (MotionEvent.ACTION_MOVE, 10, -40, 150, 360, 150);
		assertEquals (photo.getMaxZoom (), photo.getScale (), 0.01f);
	}

	@Test
	public void theSecondFingerIsPlacedOnTheScreenFromAViewAwayFromTheOrigin () {
		MotionEvent event = event (MotionEvent.ACTION_MOVE, 110, 150, 210, 160);
		// The view stands at 30, 40 on the screen.
		event.offsetLocation (-30, -40);
		// Moved to view coordinates, the second finger reads 180, 120; the expected 210, 160 is
		// where it is on the screen.
		assertEquals (210, TwoFingerGestureDetector.getNormalizedX (event), 0.01f);
		assertEquals (160, TwoFingerGestureDetector.getNormalizedY (event), 0.01f);
	}

	@Test
	public void aDragMovesTheZoomedImageWithTheFinger () {
		// Zoom 2 about the view's middle before dragging.
		photo.zoomTo (2, 160, 150);
		float[] before = bitmapPoint (100, 100);
		touch (MotionEvent.ACTION_DOWN, 0, 100, 100);
		touch (MotionEvent.ACTION_MOVE, 10, 140, 110);
		touch (MotionEvent.ACTION_UP, 10, 140, 110);
		float[] after = bitmapPoint (140, 110);
		// The bitmap point first under 100, 100 now lies under 140, 110, so the image followed the
		// drag of 40, 10.
		assertEquals (before[0], after[0], 0.5f);
		assertEquals (before[1], after[1], 0.5f);

		// At scale 1 the same drag leaves the image where it was.
		photo.zoomTo (1, 160, 150);
		before = bitmapPoint (100, 100);
		touch (MotionEvent.ACTION_DOWN, 1000, 100, 100);
		touch (MotionEvent.ACTION_MOVE, 10, 140, 110);
		touch (MotionEvent.ACTION_UP, 10, 140, 110);
		assertEquals (before[0], bitmapPoint (100, 100)[0], 0.01f);
	}

	@Test
	public void aFlingSlidesTheZoomedImageAndEndsInsideTheView () {
		photo.zoomTo (2, 160, 150);
		touch (MotionEvent.ACTION_DOWN, 0, 100, 150);
		// 30 pixels every 10 ms is fast enough for a fling, and idle runs the pan animation it
		// starts.
		touch (MotionEvent.ACTION_MOVE, 10, 130, 150);
		touch (MotionEvent.ACTION_MOVE, 10, 160, 150);
		touch (MotionEvent.ACTION_UP, 10, 160, 150);
		idle ();
		// Zoomed about the middle the left edge was at -160, and the drag alone moves it by 60.
		RectF shown = new RectF (0, 0, photo.bitmap.getWidth (), photo.bitmap.getHeight ());
		photo.getImageViewMatrix ().mapRect (shown);
		// The slide stopped with the image's left edge at the view's edge.
		assertEquals (0, shown.left, 0.5f);
		RectF center = photo.getCenter ();
		// getCenter finds nothing outside the view to correct.
		assertEquals (0, center.left, 0.01f);
		assertEquals (0, center.top, 0.01f);
	}
}
