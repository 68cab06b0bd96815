/*
 * Checks the launch path and the home grid. The welcome screen opens nothing until four seconds of
 * main-looper time pass, then opens MainActivity and finishes. The grid shows nine channels with
 * new-item badges, and each cell opens its screen. The four news cells open the same list, each
 * with its own kind and title.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.hh.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestBase {

	@Test
	public void launcherFadesInWelcomeThenOpensHome() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenlanor.strategy.hh");
		WelcomeActivity welcome = start(WelcomeActivity.class, launch);
		assertEquals(null, nextStarted());
		// idleFor advances the looper's clock, running the delayed start without waiting in real
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void homeGridShowsChannelsWithNewsBadgesAndOpensEachScreen() {
		MainActivity main = start(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.localGv);
		// badges: the server counts every item of a kind as new on the first start
		waitFor(() -> texts(grid.getAdapter().getView(0, null, grid)).get(1).equals("17"));
		List<String> labels = Arrays.asList("新闻资讯", "英雄推荐", "英雄攻略", "常见问题", "英雄图鉴", "魂卡装备", "公测副本", "地狱副本", "设置");
		assertEquals(9, grid.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(labels.get(i), texts(grid.getAdapter().getView(i, null, grid)).get(0));
		}
		assertEquals("3", texts(grid.getAdapter().getView(1, null, grid)).get(1));
		assertEquals("2", texts(grid.getAdapter().getView(3, null, grid)).get(1));

		int[] kinds = { GlobalConstant.NEWS_ID, GlobalConstant.HERO_RECOMMEND_ID, GlobalConstant.HERO_STRATEGY_ID, GlobalConstant.HERO_FAQ_ID };
		Class<?>[] screens = { NewsListActivity.class, NewsListActivity.class, NewsListActivity.class, NewsListActivity.class,
				CardListActivity.class, CardEquipListActivity.class, PublicTranscriptListActivity.class,
				HellTranscriptListActivity.class, SettingActivity.class };
		// Consumes a pending start so each read below is the click's.
		nextStarted();
		for (int i = 0; i < 9; i++) {
			grid.performItemClick(null, i, i);
			Intent opened = nextStarted();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			// Only the news cells carry newsKind and title.
			if (i < 4) {
				assertEquals(kinds[i], opened.getIntExtra("newsKind", -1));
				assertEquals(labels.get(i), opened.getStringExtra("title"));
			}
		}
		// The right title button opens search.
		main.findViewById(R.id.rightIv).performClick();
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
