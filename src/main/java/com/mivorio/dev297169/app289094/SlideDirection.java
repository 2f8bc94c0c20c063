/*
 * The two directions a panel can slide, as passed to SlideInPanel.show.
 */
package com.mivorio.dev297169.app289094;

public enum SlideDirection {
	UP,
	DOWN,
}
