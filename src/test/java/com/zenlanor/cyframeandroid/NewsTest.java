/*
 * Drives the news screens under Robolectric against the local server in ServerStandIn at
 * localhost:18173. It covers the paged news list, its load-error page, the detail page with its
 * comment box, the detail page's link handling and the plain web page screen. Each test starts a
 * screen with start, waits with waitFor until the asynchronous answers are shown, then clicks
 * views and reads the intents the clicks start. Before a click, nextStarted is called and its
 * result dropped, so the intent read after the click belongs to that click.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.stubs.server.ServerStandIn;
import com.zenlanor.strategy.hh.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestBase {

	/**
	 * Builds the intent a news list is started with: the kind selects which items the server's
	 * news/list filter returns, and the title is shown on the list and, carried on in the detail
	 * intent, on the detail screen too.
	 */
	static Intent newsKind(int kind) {
		return new Intent().putExtra("newsKind", kind).putExtra("title", "新闻资讯");
	}

	@Test
	public void newsListPagesMarksNewAndReadAndOpensItems() {
		NewsListActivity a = start(NewsListActivity.class, newsKind(GlobalConstant.NEWS_ID));
		CYouPullToRefreshListView lv = (CYouPullToRefreshListView) a.findViewById(R.id.cardsLv);
		// The test counts rows as the adapter count less two, and the first page holds 15 rows, so
		// the wait ends only when the whole page has arrived.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 15);
		assertEquals("新闻资讯", ((TextView) a.findViewById(R.id.titleTv)).getText().toString());
		// Rows start at position 1, so position 1 is the newest item, which carries the new
		// marker, and position 15, the last row of the first page, shows none.
		View first = lv.getAdapter().getView(1, null, lv);
		assertEquals("新闻：新版本上线1", texts(first).get(0));
		assertEquals(View.VISIBLE, first.findViewById(R.id.newIv).getVisibility());
		View old = lv.getAdapter().getView(15, null, lv);
		assertEquals(View.GONE, old.findViewById(R.id.newIv).getVisibility());
		layout(lv); // the whole page on screen: the end is reached
		// Reaching the end of the list loads the next page, which adds two rows for a total of 17.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 17);

		nextStarted();
		// Clicking the first row opens its detail with the item's id 1001 and the list's title.
		lv.performItemClick(null, 1, 1);
		Intent detail = nextStarted();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1001, detail.getIntExtra("newsid", -1));
		assertEquals("新闻资讯", ((TextView) start(NewsDetailActivity.class, detail).findViewById(R.id.titleTv)).getText().toString());
		// The opened row now counts as read: the view built for it again has no new marker, and
		// its title takes the news_title_p colour.
		first = lv.getAdapter().getView(1, null, lv);
		assertEquals(View.GONE, first.findViewById(R.id.newIv).getVisibility());
		assertEquals(a.getResources().getColor(R.color.news_title_p), ((TextView) first.findViewById(R.id.titleTv)).getCurrentTextColor());

		List<List<String>> rows = rows(lv);
		// Finds the row of the item that is a link; its position is the row index plus one,
		// because rows start at position 1, and clicking it opens the web page screen with the
		// item's url instead of the detail screen.
		int link = -1;
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).get(0).equals("新闻：副本掉落调整4")) {
				link = i + 1;
			}
		}
		lv.performItemClick(null, link, link);
		Intent web = nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://localhost:18173/img/page.html", web.getStringExtra("url"));
	}

	@Test
	public void noAnswerShowsTheErrorPageAndTouchingItReloads() throws Exception {
		// The server is stopped before the list starts, so the first load gets no answer and the
		// error page shows; it is started again in finally so later tests find it even when the
		// wait fails.
		ServerStandIn.stop();
		NewsListActivity a;
		try {
			a = start(NewsListActivity.class, newsKind(GlobalConstant.HERO_FAQ_ID));
			waitFor(() -> a.findViewById(R.id.systemErrorTv) != null);
		} finally {
			ServerStandIn.start();
		}
		((View) a.findViewById(R.id.systemErrorTv).getParent()).performClick();
		waitFor(() -> a.findViewById(R.id.cardsLv) != null
				&& ((CYouPullToRefreshListView) a.findViewById(R.id.cardsLv)).getAdapter().getCount() - 2 == 2);
	}

	@Test
	public void detailShowsThePageAndPostsAComment() {
		// Item 1001 has no comments yet, and its title, source and content come back from
		// news/detail inside the HTML the WebView loads with a base URL.
		NewsDetailActivity a = start(NewsDetailActivity.class, new Intent().putExtra("newsid", 1001).putExtra("title", "新闻详情"));
		TextView count = (TextView) a.findViewById(R.id.comments_countTv);
		waitFor(() -> count.getText().length() > 0);
		assertEquals("0评论", count.getText().toString());
		String page = shadowOf((android.webkit.WebView) a.findViewById(R.id.contentWv)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<h1>新闻：新版本上线1</h1>"));
		assertTrue(page.contains("来源：攻略组"));
		assertTrue(page.contains("<p>新版本上线的详细内容。</p>"));

		// Sending with an empty box only warns; with text, the server stores the comment and
		// answers the new count, which the screen shows as 1评论 before closing the box.
		a.findViewById(R.id.commentsButtonLl).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.commentsLl).getVisibility());
		a.findViewById(R.id.rightIv).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		((CYouEditTextWithCount) a.findViewById(R.id.contentEt)).setInputContent("写得好");
		a.findViewById(R.id.rightIv).performClick();
		waitFor(() -> count.getText().toString().equals("1评论"));
		assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.commentsLl).getVisibility());

		// Touching the count opens the comment list for a result; 101001 is the news id 1001 plus
		// the server's changyan offset of 100000.
		nextStarted();
		count.performClick();
		Intent comments = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(101001, comments.getIntExtra("changyanId", -1));
	}

	@Test
	public void detailLinksWithoutHostOrWithoutAnAppDoNotCloseThePage() {
		// The detail's WebViewClient takes over every link, and a mailto link is handed on as an
		// intent carrying the address.
		NewsDetailActivity a = start(NewsDetailActivity.class, new Intent().putExtra("newsid", 1001));
		android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.contentWv);
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		nextStarted();
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:guide@example.com"));
		assertEquals("mailto:guide@example.com", nextStarted().getDataString());
		// From here Robolectric throws when no activity can take an intent, as for the market link
		// below; the call must still return true without throwing, and the page must stay open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=com.example"));
		assertFalse(a.isFinishing());
	}

	@Test
	public void webPageLoadsItsUrl() {
		WebViewActivity a = start(WebViewActivity.class, new Intent().putExtra("url", "http://localhost:18173/img/page.html"));
		android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) a.findViewById(R.id.main_content)).getChildAt(0);
		assertEquals("http://localhost:18173/img/page.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("网页", ((TextView) a.findViewById(R.id.titleTv)).getText().toString());
	}
}
