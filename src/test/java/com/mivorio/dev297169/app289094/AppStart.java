/*
 * Looks the launcher up through the package manager's launch intent instead of naming a class, so
 * it follows whatever the manifest declares. It then drives that activity through Robolectric's
 * full setup before waiting with GalleryTest's helpers.
 */
package com.mivorio.dev297169.app289094;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start, Robolectric being the app's host: it starts the manifest's launcher activity, lets
// the thumbnails load, prints how many grid cells show an image and writes the screen to
// target/screen.png, drawn by Robolectric's native graphics. Not part of the test run; the
// README's start command names it.

@RunWith (RobolectricTestRunner.class)
@GraphicsMode (GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start () throws Exception {
		Context app = RuntimeEnvironment.getApplication ();
		Intent launch = app.getPackageManager ().getLaunchIntentForPackage (app.getPackageName ());
		Class<? extends Activity> launcher = Class.forName (launch.getComponent ().getClassName ()).asSubclass (Activity.class);
		// setup runs create, start and resume and makes the window visible, so the views get laid
		// out.
		Activity activity = Robolectric.buildActivity (launcher, launch).setup ().get ();
		GridView grid = activity.findViewById (R.id.grid);
		// idleUntil gives up after about 5 s without failing, so the printed count can fall short
		// of the total.
		GalleryTest.idleUntil (() -> GalleryTest.cellsWithImage (grid) == grid.getCount ());
		System.out.println ("Grid cells showing an image: " + GalleryTest.cellsWithImage (grid) + " of " + grid.getCount ());

		View screen = activity.getWindow ().getDecorView ();
		// createBitmap throws if the decor view has no size yet.
		Bitmap picture = Bitmap.createBitmap (screen.getWidth (), screen.getHeight (), Bitmap.Config.ARGB_8888);
		screen.draw (new Canvas (picture));
		// The target folder must exist under the working directory, or opening the file throws.
		try (FileOutputStream out = new FileOutputStream ("target/screen.png")) {
			picture.compress (Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
