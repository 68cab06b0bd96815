/*
 * Fills a new DisplayMetrics from the activity's default display, giving callers such as Device
 * its pixel size and density.
 */
package com.zenlanor.cyframeandroid.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class UsualDeviceUtil {
	public static DisplayMetrics getAppWidthAndHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
}
