/*
 * Static helpers that start the main screen or the search screen from any Context, using a plain
 * explicit Intent with no extras.
 */
package com.zenlanor.cyframeandroid.hh.util;

import android.content.Context;
import android.content.Intent;

import com.zenlanor.cyframeandroid.MainActivity;
import com.zenlanor.cyframeandroid.SearchActivity;

public class HHUtil {
	public static void startMainActivity(Context ctx) {
		ctx.startActivity(new Intent(ctx, MainActivity.class));
	}

	public static void startSearchActivity(Context ctx) {
		ctx.startActivity(new Intent(ctx, SearchActivity.class));
	}
}
