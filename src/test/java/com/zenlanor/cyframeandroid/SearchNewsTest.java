/*
 * Checks the search button: an empty keyword only warns, and a keyword lists the local results
 * first, then a 新闻资讯 heading and the server's news whose titles contain the keyword.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zenlanor.cyframeandroid.widget.CYouSeach;
import com.zenlanor.strategy.hh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchNewsTest extends AppTestBase {

	@Test
	public void searchButtonListsMatchingNewsAfterTheLocalResults() {
		SearchActivity a = start(SearchActivity.class);
		CYouSeach search = (CYouSeach) a.findViewById(R.id.searchEt);
		a.findViewById(R.id.searchIv).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

		search.searchEt.setText("雷霆");
		a.findViewById(R.id.searchIv).performClick();
		ListView lv = SearchLocalTest.results(a);
		// Seven rows: the three checked below, then four news rows; position 4 is the first news
		// row, and it opens its detail.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 7);
		assertEquals("[[数据库], [雷霆战神], [新闻资讯]]", rows(lv).subList(0, 3).toString());
		assertEquals(4, rows(lv).stream().filter(r -> r.get(0).contains("雷霆战神曝光")).count());
		nextStarted();
		lv.performItemClick(null, 4, 4);
		Intent detail = nextStarted();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
	}
}
