/*
 * Reads the global animator duration scale, counting an unset value as 1, to decide whether
 * animations should run.
 */
package com.mivorio.dev297169.app289094;

import android.app.Activity;
import android.provider.Settings;

public final class PanelUtils {
	/**
	 * False where the system's animator duration scale is 0, that is, animations are turned off.
	 */
	public static boolean shouldAnimate (Activity activity) {
		return Settings.Global.getFloat (activity.getContentResolver (), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0;
	}
}
