/*
 * Static readers for the package name, the app version name and the screen height, plus a helper
 * that adds the model, OS release and app version to a request parameter map.
 */
package com.zenlanor.cyframeandroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;

/**
 * 设备与应用信息
 */
public class Device {
	public static String getPkgName(Context context) {
		return context.getPackageName();
	}

	public static String getPKgVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version name is an empty string rather than an
			// exception.
			return "";
		}
	}

	public static int getScreemHeight(Activity activity) {
		// The height is in pixels, read from the default display metrics that UsualDeviceUtil
		// fills.
		return UsualDeviceUtil.getAppWidthAndHeight(activity).heightPixels;
	}

	/**
	 * 请求参数中加入设备信息
	 */
	public static void addDeviceInfo(Map<String, Object> params, Context context) {
		// Any existing model, osVersion or appVersion entries in params are overwritten.
		params.put("model", Build.MODEL);
		params.put("osVersion", Build.VERSION.RELEASE);
		params.put("appVersion", getPKgVersionName(context));
	}
}
