/*
 * Checks screens outside the news and push paths: three simple screens and the video player. The
 * video tests start CYVideoViewActivity with a url, then call by hand the listeners the screen set
 * on its CYouVideoView for the player's prepare, buffering and error events, and watch the loading
 * text. The last test also drives the screen through pause and resume with an ActivityController
 * and sends the unlock broadcast.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile17173.game.media.CYouVideoView;
import com.zenlanor.strategy.hh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

public class OtherScreensTest extends AppTestBase {

	@Test
	public void aboutCardSearchAndCardVsOpenWithTitleAndGoBack() {
		// All three screens show the same title, 关于我们, and the left icon closes each of them.
		Class<?>[] screens = { AboutActivity.class, CardSearchActivity.class, CardVsActivity.class };
		for (Class<?> type : screens) {
			BaseActivity a = (BaseActivity) start((Class<BaseActivity>) type);
			assertEquals("关于我们", ((TextView) a.findViewById(R.id.titleTv)).getText().toString());
			a.findViewById(R.id.leftIv).performClick();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void videoPlayerShowsLoadingBufferingAndErrors() {
		CYVideoViewActivity a = start(CYVideoViewActivity.class, new Intent().putExtra("url", "http://localhost:18173/v.mp4"));
		CYouVideoView video = (CYouVideoView) ((LinearLayout) a.findViewById(R.id.video_view)).getChildAt(0);
		ShadowVideoView player = Shadows.shadowOf(video);
		assertEquals("http://localhost:18173/v.mp4", player.getVideoPath());
		TextView loading = (TextView) a.findViewById(R.id.loading);
		assertEquals(View.VISIBLE, loading.getVisibility());

		// A fresh MediaPlayer is enough, because the screen reacts only to the listener calls made
		// with it.
		MediaPlayer mp = new MediaPlayer();
		player.getOnPreparedListener().onPrepared(mp);
		assertEquals(View.GONE, loading.getVisibility());
		// CYouVideoView sets its buffering listener on the player inside onPrepared, so the
		// listener exists only after the call above; MediaPlayer offers no getter, hence the field
		// is read by reflection.
		MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(mp, "mOnBufferingUpdateListener");
		// At 40 per cent the loading text returns as 视频加载中40%; at 100 it hides again.
		buffering.onBufferingUpdate(mp, 40);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals("视频加载中40%", loading.getText().toString());
		buffering.onBufferingUpdate(mp, 100);
		assertEquals(View.GONE, loading.getVisibility());

		// An error reuses the loading text to show its message.
		player.getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("视频播放出错", loading.getText().toString());
	}

	@Test
	public void videoPausedWhileLoadingStillStartsAndUnlockingReloadsOnlyWhenNeeded() {
		ActivityController<CYVideoViewActivity> screen = Robolectric.buildActivity(CYVideoViewActivity.class,
				new Intent().putExtra("url", "http://localhost:18173/v.mp4")).setup();
		CYouVideoView video = (CYouVideoView) ((LinearLayout) screen.get().findViewById(R.id.video_view)).getChildAt(0);
		TextView loading = (TextView) screen.get().findViewById(R.id.loading);
		// Pausing and resuming before the player is prepared must not keep the video from starting
		// once it is.
		screen.pause().resume();
		Shadows.shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
		assertTrue(video.isPlaying());
		assertEquals(View.GONE, loading.getVisibility());

		// the device is unlocked while the video plays, then while another app is in front
		for (int i = 0; i < 2; i++) {
			// The second pass pauses the screen first, so the unlock arrives while the screen is
			// in the background.
			if (i == 1) {
				screen.pause();
			}
			screen.get().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
			// Idling the main looper delivers the broadcast; in neither case may the loading text
			// come back.
			Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(View.GONE, loading.getVisibility());
		}
	}
}
