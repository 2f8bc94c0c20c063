/*
 * Empty final class whose only constructor is package-private, so instances can only be made
 * inside this package.
 */
package com.mivorio.dev297169.app289094;

public final class AccessToken {
	AccessToken() {}
}
