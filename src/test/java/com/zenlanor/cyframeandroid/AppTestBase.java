package com.zenlanor.cyframeandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanor.stubs.server.ServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric against the server stand-in, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * The server runs once per test class, before the first test.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		ServerStandIn.start();
	}

	/** lets the main looper and the app's worker threads run until the condition holds */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 10 seconds with an AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each pass runs queued main-thread work so results posted by worker threads get
			// delivered; the sleep gives those threads time.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	/**
	 * Idles first so pending starts are recorded. Each call consumes one intent, so tests call it
	 * before a click to drain older starts.
	 */
	public static Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** lays a list out on a tall screen so that its rows are built */
	public static void layout(View view) {
		// 480 by 20000 pixels is tall enough for every row to be laid out at once.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 20000);
	}

	/** the texts of every TextView below a view, in order */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** the texts of each row a list shows, headers and footers left out */
	public static List<List<String>> rows(ListView list) {
		layout(list);
		List<List<String>> out = new ArrayList<List<String>>();
		// Adapter positions include headers; index 0 of the result is the first row after them.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			out.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}
}
