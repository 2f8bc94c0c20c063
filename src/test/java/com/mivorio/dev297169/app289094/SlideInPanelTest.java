/*
 * Hosts a minimal SlideInPanel subclass in a bare FrameLayout of a plain Activity, so only the
 * panel's own logic is tested. The subclass has a framework layout, an inflation hook that always
 * accepts, and a canShow switch. Time moves only through idleFor on the main looper, so the timed
 * hide is checked on a simulated clock.
 */
package com.mivorio.dev297169.app289094;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith (RobolectricTestRunner.class)
public class SlideInPanelTest {
	static final class Panel extends SlideInPanel {
		boolean allowed = true;

		protected int getLayoutResId () {
			// A framework layout, so the test needs no app resource.
			return android.R.layout.simple_list_item_1;
		}

		protected boolean onViewInflated (View v) {
			return true;
		}

		protected boolean canShow () {
			return allowed;
		}
	}

	Activity activity;
	FrameLayout container;
	Panel panel = new Panel ();

	@Before
	public void start () {
		activity = Robolectric.buildActivity (Activity.class).setup ().get ();
		container = new FrameLayout (activity);
		activity.setContentView (container);
	}

	void waitSeconds (int seconds) {
		shadowOf (Looper.getMainLooper ()).idleFor (Duration.ofSeconds (seconds));
	}

	@Test
	public void aShownPanelSlidesOutAfter20sUnlessAnimationsAreOff () {
		assertTrue (panel.show (activity, container, SlideDirection.DOWN));
		View shown = container.getChildAt (0);
		// 19 s keeps the panel visible and 21 s hides it, so the hide falls in between.
		waitSeconds (19);
		assertEquals (View.VISIBLE, shown.getVisibility ());
		waitSeconds (2);
		assertEquals (View.GONE, shown.getVisibility ());

		// With the animator duration scale at 0, animations count as off. The second panel is
		// child 1 because the hidden first one stays in the container.
		Settings.Global.putFloat (activity.getContentResolver (), Settings.Global.ANIMATOR_DURATION_SCALE, 0);
		assertTrue (panel.show (activity, container, SlideDirection.UP));
		waitSeconds (30);
		assertEquals (View.VISIBLE, container.getChildAt (1).getVisibility ());
	}

	@Test
	public void aPanelThatCannotShowAddsNothing () {
		panel.allowed = false;
		assertFalse (panel.show (activity, container, SlideDirection.DOWN));
		// show returns false and inflates nothing into the container.
		assertEquals (0, container.getChildCount ());
	}
}
