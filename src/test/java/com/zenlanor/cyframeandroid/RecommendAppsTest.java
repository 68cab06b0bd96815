/*
 * Checks the recommended-apps list: three rows come from the server, and an app that is not
 * installed opens its download link.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.hh.R;

import org.junit.Test;

public class RecommendAppsTest extends AppTestBase {

	@Test
	public void appsListAndAMissingAppOpensItsDownload() {
		AllStrategyListActivtiy a = start(AllStrategyListActivtiy.class);
		CYouPullToRefreshListView lv = (CYouPullToRefreshListView) a.findViewById(R.id.cardsLv);
		waitFor(() -> lv.getAdapter().getCount() - 2 == 3);
		assertEquals("[风暴英雄助手, 英雄数据与战绩查询]", rows(lv).get(0).toString());
		nextStarted();
		// Position 2 is the second row, and its click starts a view intent for the app's download
		// url.
		lv.performItemClick(null, 2, 2);
		Intent open = nextStarted();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://localhost:18173/hh/app/download/card-box.apk", open.getData().toString());
	}
}
