/*
 * Exercises the settings screen: clearing the cache, its links to other screens, and the app
 * update check and download against the local server. The update tests change the server's static
 * state, its latest version and whether it runs, and restore it in finally, because all tests
 * share that server. click and message are also used by PushTest to press a dialog button by id
 * and to read a dialog's message text.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.UpdateManager;
import com.zenlanor.stubs.server.ServerStandIn;
import com.zenlanor.strategy.hh.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTestBase {

	static void click(Dialog dialog, int button) {
		dialog.findViewById(button).performClick();
	}

	static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void clearCacheAndTheSettingsScreens() throws Exception {
		SettingActivity a = start(SettingActivity.class);
		// A file put under the cache's afinal folder must be gone once the screen reports the
		// clear.
		File cached = new File(new File(a.getCacheDir(), "afinal"), "1f2e");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		a.findViewById(R.id.clearTv).performClick();
		waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());

		// Each item is matched by index with the screen it must open.
		int[] items = { R.id.feedbackTv, R.id.aboutTv, R.id.appsLl };
		Class<?>[] screens = { FeedbackActivity.class, AboutActivity.class, AllStrategyListActivtiy.class };
		nextStarted();
		for (int i = 0; i < items.length; i++) {
			a.findViewById(items[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void updateCheckSaysLatestOrTimesOut() throws Exception {
		SettingActivity a = start(SettingActivity.class);
		// The server offers an update only when its latest version compares higher, part by part,
		// than the version sent, so at 1.0 the app is told it is current, while the default 1.1 is
		// newer, as the next test's notice shows.
		ServerStandIn.latestAppVersion = "1.0";
		try {
			a.findViewById(R.id.updateTv).performClick();
			waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ServerStandIn.latestAppVersion = "1.1";
		}
		// With the server stopped the check gets no answer, and the screen reports a timeout.
		ServerStandIn.stop();
		try {
			a.findViewById(R.id.updateTv).performClick();
			waitFor(() -> "连接超时，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ServerStandIn.start();
		}
	}

	@Test
	public void newerAppIsDownloadedWithProgressAndInstalled() {
		// External storage is reported as mounted for the whole test, because the update is saved
		// as a file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity a = start(SettingActivity.class);
		a.findViewById(R.id.updateTv).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("新版本 1.1 已发布", message(notice));
		nextStarted();
		// Accepting the notice replaces it with a download dialog that holds a progress bar; the
		// test then waits for the install request that the finished download starts.
		click(notice, R.id.right);
		Dialog download = ShadowDialog.getLatestDialog();
		assertEquals("正在下载…", message(download));
		assertTrue(download.findViewById(R.id.update_progress) != null);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = nextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the downloaded apk, which must not be empty; it is deleted
		// so later tests start without it.
		assertTrue(new File(install.getData().getPath()).length() > 0);
		new File(install.getData().getPath()).delete();
	}

	@Test
	public void cancellingTheDownloadOffersTheBackgroundDownload() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Starting the home screen as if from a type 3 push leads to the update notice for version
		// 1.1.
		MainActivity a = start(MainActivity.class, new Intent().putExtra("ispush", true).putExtra("type", "3"));
		waitFor(() -> ShadowDialog.getLatestDialog() != null && message(ShadowDialog.getLatestDialog()).startsWith("新版本"));
		click(ShadowDialog.getLatestDialog(), R.id.right);
		// Cancelling the download dialog asks whether to go on in the background; answering yes
		// posts one notification, and the download continues.
		ShadowDialog.getLatestDialog().cancel();
		waitFor(() -> message(ShadowDialog.getLatestDialog()).equals("是否转到后台下载？"));
		click(ShadowDialog.getLatestDialog(), R.id.right);
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		// the download goes on and ends in the install request
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		new File(nextStarted().getData().getPath()).delete();
		// a download that ended before the cancel leaves the flag set (see the closing note)
		UpdateManager.noticficationShowAPK = false;
	}
}
