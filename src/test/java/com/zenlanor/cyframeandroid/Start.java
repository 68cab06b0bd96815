package com.zenlanor.cyframeandroid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.zenlanor.strategy.hh.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: Robolectric hosts the app. Launches the launcher activity from the
 * manifest's launcher intent with the server stand-in running, lets the welcome fade hand
 * over to the home screen, and prints what the home screen shows.
 */
public class Start extends AppTestBase {

	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(WelcomeActivity.class, launch);
		// Lets the welcome screen's delay run out so it starts the main screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Starts the main screen with the intent the welcome screen sent.
		MainActivity main = start(MainActivity.class, nextStarted());
		GridView grid = (GridView) main.findViewById(R.id.localGv);
		// The second text of an item is its new count, which is filled in after the data loads.
		waitFor(() -> !texts(grid.getAdapter().getView(0, null, grid)).get(1).isEmpty());
		System.out.println("== " + ((android.widget.TextView) main.findViewById(R.id.titleTv)).getText() + " ==");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			java.util.List<String> item = texts(grid.getAdapter().getView(i, null, grid));
			// The new count is printed only when it is not empty.
			System.out.println("[" + item.get(0) + "]" + (item.get(1).isEmpty() ? "" : " 新:" + item.get(1)));
		}
	}
}
