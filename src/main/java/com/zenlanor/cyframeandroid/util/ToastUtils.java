/*
 * Shows a toast at once, short or long according to the flag; the resource-id overload resolves
 * the text through the given Context and then delegates.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {
	public static void showToast(Context context, String text, boolean isShort) {
		Toast.makeText(context, text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, int resId, boolean isShort) {
		showToast(context, context.getString(resId), isShort);
	}
}
