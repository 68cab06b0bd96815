/*
 * Converts dp to pixels by screen density and adds 0.5 to round; 10 dp at density 1.5 gives 15.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;

public class DensityUtils {
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
