/*
 * Three-value enum: no edge, the left edge or the right edge.
 */
package com.mivorio.dev297169.app289094;

enum EdgeSide {
	NONE,
	LEFT,
	RIGHT,
}
