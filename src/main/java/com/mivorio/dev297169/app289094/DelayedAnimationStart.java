/*
 * Starts the stored animation on the stored view when run, so the start can be handed to anything
 * that runs a Runnable.
 */
package com.mivorio.dev297169.app289094;

import android.view.View;
import android.view.animation.Animation;

final class DelayedAnimationStart implements Runnable {
	final View panel;
	final Animation animation;

	DelayedAnimationStart (View panel, Animation animation) {
		this.panel = panel;
		this.animation = animation;
	}

	public final void run () {
		panel.startAnimation (animation);
	}
}
