/*
 * Checks the comment list for a topic id, posting a comment, and the result returned on back. The
 * changyanId extra selects the topic: 101003 starts with two comments and 101007 with none.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.hh.R;

import org.junit.Test;

public class CommentTest extends AppTestBase {

	@Test
	public void commentsShowInTheStyleFilesLayoutAndAPostReloadsThem() {
		CommentListActivity a = start(CommentListActivity.class, new Intent().putExtra("changyanId", 101003));
		CYouPullToRefreshListView lv = (CYouPullToRefreshListView) a.findViewById(R.id.commentsLv);
		waitFor(() -> lv.getAdapter().getCount() - 2 == 2);
		// style file: nick name and time on the first line, the content on the second
		java.util.List<String> row = rows(lv).get(0);
		assertEquals("玩家0", row.get(0));
		assertEquals("第0条评论", row.get(2));

		// Opens the comment form, whose own right button sends the text.
		a.findViewById(R.id.commentsButtonLl).performClick();
		((CYouEditTextWithCount) a.findViewById(R.id.contentEt)).setInputContent("沙发");
		a.findViewById(R.id.commentsLl).findViewById(R.id.rightIv).performClick(); // the form's, not the title's
		waitFor(() -> ((CYouPullToRefreshListView) a.findViewById(R.id.commentsLv)).getAdapter().getCount() - 2 == 3);
		// The regex drops the time, which is the middle entry made only of digits, colons, dashes
		// and spaces, leaving name and content.
		assertEquals("[手机用户, 沙发]", rows(lv).get(0).subList(0, 3).toString().replaceAll(", [0-9: -]+,", ","));

		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		// Back must return result code 101 with the comment count after the post, 3.
		assertEquals(101, shadowOf(a).getResultCode());
		assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("count", -1));
	}

	@Test
	public void noCommentsShowsTheEmptyMessage() {
		CommentListActivity a = start(CommentListActivity.class, new Intent().putExtra("changyanId", 101007));
		TextView empty = (TextView) a.findViewById(R.id.tv_error);
		waitFor(() -> empty.getVisibility() == android.view.View.VISIBLE);
		assertEquals("暂无评论，快来抢沙发吧", empty.getText().toString());
	}
}
