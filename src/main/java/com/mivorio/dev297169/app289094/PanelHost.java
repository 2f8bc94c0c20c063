package com.mivorio.dev297169.app289094;

/**
 * Marker interface.
 */
public interface PanelHost {
}
