/*
 * Holds one shared AccessToken instance, created when this class is first initialized.
 */
package com.mivorio.dev297169.app289094;

final class AccessTokenHolder {
	public static final AccessToken TOKEN = new AccessToken();
}
