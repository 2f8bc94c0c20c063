/*
 * Acts only when an animation ends, and then hides its panel. Any animation it is set on therefore
 * ends with the panel gone, so it belongs only on ones that take the panel away.
 */
package com.mivorio.dev297169.app289094;

import android.view.View;
import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
	final View panel;

	SlideAnimationListener (View panel) {
		this.panel = panel;
	}

	public final void onAnimationStart (Animation animation) {
	}

	public final void onAnimationRepeat (Animation animation) {
	}

	/**
	 * The panel has slid out of sight, so it is hidden.
	 */
	public final void onAnimationEnd (Animation animation) {
		panel.setVisibility (View.GONE);
	}
}
