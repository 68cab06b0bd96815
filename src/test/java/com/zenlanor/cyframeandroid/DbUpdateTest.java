/*
 * Follows a database update from the offer dialog on the home screen to the new hero it adds. It
 * then checks that a later push asking for an update finds nothing newer and opens no dialog.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.hh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DbUpdateTest extends AppTestBase {

	@Test
	public void newerDatabaseIsOfferedDownloadedAndUsedThenNotAskedAgain() {
		MainActivity a = start(MainActivity.class);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("炉石传说攻略又有了新的数据，去下载吧~~~（大约28KB)", SettingTest.message(notice));
		SettingTest.click(notice, R.id.right);
		waitFor(() -> "数据更新完成".equals(ShadowToast.getTextOfLatestToast()));
		// The stored library version is the one just downloaded.
		assertEquals("1.0.5", new SPUtil(a).getValue(a.getString(R.string.libVersion), ""));

		CardListActivity list = start(CardListActivity.class);
		CYouPullToRefreshListView lv = CardListTest.list(list);
		waitFor(() -> lv.getAdapter().getCount() - 2 == 15);
		layout(lv);
		// After layout the next page loads and holds the 21st hero, the one the new data adds.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 21);
		assertEquals("新英雄·风暴之子", rows(lv).get(20).get(0));

		// Cleared so the null check below sees only dialogs from the second start.
		ShadowDialog.reset();
		start(MainActivity.class, new Intent().putExtra("ispush", true).putExtra("type", "4"));
		waitFor(() -> "数据已是最新".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowDialog.getLatestDialog() == null);
	}
}
