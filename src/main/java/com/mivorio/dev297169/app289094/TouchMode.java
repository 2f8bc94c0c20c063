/*
 * Five named touch modes: center, move, zoom, layout and reset.
 */
package com.mivorio.dev297169.app289094;

public enum TouchMode {
	Center,
	Move,
	Zoom,
	Layout,
	Reset,

}
