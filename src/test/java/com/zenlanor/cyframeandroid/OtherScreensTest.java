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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

public class OtherScreensTest extends AppTestBase {

	@Test
	public void aboutCardSearchAndCardVsOpenWithTitleAndGoBack() {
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

		MediaPlayer mp = new MediaPlayer();
		player.getOnPreparedListener().onPrepared(mp);
		assertEquals(View.GONE, loading.getVisibility());
		MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(mp, "mOnBufferingUpdateListener");
		buffering.onBufferingUpdate(mp, 40);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals("视频加载中40%", loading.getText().toString());
		buffering.onBufferingUpdate(mp, 100);
		assertEquals(View.GONE, loading.getVisibility());

		player.getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("视频播放出错", loading.getText().toString());
	}
}
