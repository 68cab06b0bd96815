/*
 * Sends push messages the way the push service's broadcast does and checks where they lead. While
 * one of the app's screens is in front a push shows a dialog, and once that screen is paused it
 * shows a notification. Types 1 and 2 carry an id and open a news detail or a hero card; other
 * types open the home screen with the push flags. Both paths check their targets with assertOpens,
 * and the intents from the notifications are started again to check that Back from a pushed screen
 * leads to the home screen.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PushTest extends AppTestBase {

	/**
	 * The id sent with each type, read as IDS[type - 1]: type 1 sends news 1001, type 2 sends 5,
	 * and types 3 and 4 send 0.
	 */
	static final String[] IDS = { "1001", "5", "0", "0" };

	/** what the push service sends when a message arrives */
	static void push(int type) {
		// For type 2 the message is content 新消息2, type 2 and newsId "5".
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message_string", "{\"content\":\"新消息" + type + "\",\"type\":" + type
						+ ",\"newsId\":\"" + IDS[type - 1] + "\"}"));
	}

	static void assertOpens(int type, Intent opened) {
		switch (type) {
		case 1:
			assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
			assertEquals(1001, opened.getIntExtra("newsid", -1));
			break;
		case 2:
			// Type 2 passes a list whose first entry carries the pushed id.
			assertEquals("5", ((ArrayList<Map<String, Object>>) opened.getSerializableExtra("list")).get(0).get("id"));
			break;
		default:
			assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
			// Other types go to the home screen with the push flag set and the type as a string,
			// such as "3".
			assertTrue(opened.getBooleanExtra(GlobalConstant.PUSHISTYPE, false));
			assertEquals(String.valueOf(type), opened.getStringExtra(GlobalConstant.PUSHTYPE));
		}
	}

	@Test
	public void pushShowsTheDialogInFrontAndANotificationBehind() throws Exception {
		// setup() leaves this screen resumed, which is the case in which pushes show as dialogs.
		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
		// another installed app sends the dialog's broadcast: it lacks the permission, nothing shows
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
		RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0).sendBroadcast(
				new Intent("com.zenlanor.strategy.hh").putExtra("content", "外部").putExtra("type", 1).putExtra("newsId", "1001"));
		// The looper is idled first, so the outside broadcast has had its chance to arrive before
		// no dialog is asserted.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		for (int type = 1; type <= 4; type++) {
			push(type);
			String content = "新消息" + type;
			// Waits for this push's own dialog by its message, since the dialog of an earlier type
			// may still be the latest.
			waitFor(() -> ShadowDialog.getLatestDialog() != null
					&& SettingTest.message(ShadowDialog.getLatestDialog()).equals(content));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("消息推送", ((android.widget.TextView) dialog.findViewById(R.id.title)).getText().toString());
			// For type 1 the left button is tried first: it closes the dialog and opens nothing,
			// then the same push is sent again and the wait is for a dialog other than the closed
			// one.
			if (type == 1) {
				SettingTest.click(dialog, R.id.left);
				assertFalse(dialog.isShowing());
				assertNull(nextStarted());
				push(type);
				waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
			}
			// The right button opens the pushed target.
			SettingTest.click(ShadowDialog.getLatestDialog(), R.id.right);
			assertOpens(type, nextStarted());
		}

		// With its only screen paused, the app turns a push into a notification.
		about.pause();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Indexed by type, so slot 0 stays unused; the type 1 and 2 intents are started again
		// below.
		Intent[] opened = new Intent[5];
		for (int type = 1; type <= 4; type++) {
			// Clearing before each push lets a size of 1 mean that this push's notification has
			// arrived.
			manager.cancelAll();
			push(type);
			waitFor(() -> shadowOf(manager).size() == 1);
			Notification n = shadowOf(manager).getAllNotifications().get(0);
			assertEquals("消息推送", shadowOf(n).getContentTitle().toString());
			assertEquals("新消息" + type, shadowOf(n).getContentText().toString());
			// Sending the content intent starts the target; from a notification even types 1 and 2
			// carry the push flag.
			n.contentIntent.send();
			opened[type] = nextStarted();
			assertOpens(type, opened[type]);
			assertTrue(opened[type].getBooleanExtra(GlobalConstant.PUSHISTYPE, false));
		}
		// Back from a detail or a card opened by a push leads to the home screen.
		NewsDetailActivity news = start(NewsDetailActivity.class, opened[1]);
		news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		CardDetailActivity card = start(CardDetailActivity.class, opened[2]);
		card.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
