/*
 * Turns a pushed JSON message into an in-app broadcast or a status-bar notification. onReceive
 * reads content, type and newsId from the message_string extra. While the app is not in the
 * background, it forwards them as an ordered broadcast guarded by a permission. Otherwise
 * getOpenIntent maps type to the screen to open, and showNotification posts that screen. A type
 * with no mapping yields a null intent, so nothing is posted.
 */
package com.zenlanor.cyframeandroid;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.util.Device;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.hh.R;

import org.json.JSONObject;

/**
 * 接收推送服务的透传消息（JSON：content、type、newsId）。
 * 软件在前台时交给 BaseActivity.MyPushDialogReceiver 弹出对话框，在后台时发通知，点击后打开对应的页面
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// optString gives "" and optInt gives 0 for a missing key, so an incomplete message
			// still reaches the branch below. A string that is not valid JSON makes this line
			// throw, and the catch drops the push.
			JSONObject message = new JSONObject(intent.getStringExtra("message_string"));
			String content = message.optString("content");
			int type = message.optInt("type");
			String newsId = message.optString("newsId");
			if (!CYouApp.getInstance().isBackground) {
				// The broadcast's action is the package name. sendOrderedBroadcast delivers it
				// only to receivers that hold PUSH_PERMISSION.
				Intent push = new Intent(Device.getPkgName(context));
				push.putExtra("content", content);
				push.putExtra("type", type);
				push.putExtra("newsId", newsId);
				context.sendOrderedBroadcast(push, GlobalConstant.PUSH_PERMISSION);
			} else {
				showNotification(context, content, getOpenIntent(context, type, newsId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 与推送对话框的确认按钮打开相同的页面
	 */
	private Intent getOpenIntent(Context context, int type, String newsId) {
		Intent intent;
		switch (type) {
		case GlobalConstant.PUSH_NEWS:
			intent = new Intent(context, NewsDetailActivity.class);
			intent.putExtra("titleName", context.getString(R.string.news_detail));
			// parseInt throws on a newsId that is empty or not a number. The exception reaches the
			// catch in onReceive, so no notification is shown.
			intent.putExtra("newsid", Integer.parseInt(newsId));
			break;
		case GlobalConstant.PUSH_CARD:
			intent = HHCardDetailUtil.getIntentCardDetailById(context, newsId);
			break;
		case GlobalConstant.PUSH_APP:
			intent = new Intent(context, MainActivity.class);
			intent.putExtra(GlobalConstant.PUSHTYPE, GlobalConstant.PUSHUPDATEAPP);
			break;
		case GlobalConstant.PUSH_DB:
			intent = new Intent(context, MainActivity.class);
			intent.putExtra(GlobalConstant.PUSHTYPE, GlobalConstant.PUSHUPDATEDB);
			break;
		default:
			return null;
		}
		intent.putExtra(GlobalConstant.PUSHISTYPE, true);
		// NEW_TASK lets the activity start from a notification, outside any running activity.
		// CLEAR_TOP removes activities stacked above an existing instance of the target.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private void showNotification(Context context, String content, Intent open) {
		// Types without a screen produce no notification.
		if (open == null) {
			return;
		}
		// The low 32 bits of the current time serve as both the notification id and the
		// PendingIntent request code. Each push therefore gets its own notification and
		// PendingIntent instead of replacing the previous one's extras.
		int notifyId = (int) System.currentTimeMillis();
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, open, 0);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notifyId, new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.push_notification_title))
				.setContentText(content)
				.setTicker(content)
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.getNotification());
	}
}
