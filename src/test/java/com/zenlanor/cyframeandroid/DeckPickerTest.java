/*
 * Checks the deck card picker. Each touch on a row adds one copy of its card, and the title shows
 * the total against the limit of 30. A card allows two copies, or one at rarity 4, and one touch
 * past that resets it to none. Finishing with no card, by the right button or by back, shows a
 * toast and stays open; finishing over 30 shows a dialog. In comparison mode an item click returns
 * the card's id.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.hh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DeckPickerTest extends AppTestBase {

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.titleTv)).getText().toString();
	}

	/** touches the row of a list position, as a finger on the row does */
	static void touch(CYouPullToRefreshListView lv, int row) {
		// row + 1 skips the list's header. The click goes to the row view itself, which is what
		// changes the copy counts.
		lv.getAdapter().getView(row + 1, null, lv).performClick();
	}

	static void back(Activity a) {
		// Both the press and the release are sent, as a real back key delivers them.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void picksCopiesWithinTheRulesAndReturnsTheDeck() {
		Intent intent = new Intent().putExtra("title", "战士").putExtra("bigGroupId", "1");
		CardSelectedListActivity a = start(CardSelectedListActivity.class, intent);
		CYouPullToRefreshListView lv = CardListTest.list(a);
		waitFor(() -> lv.getAdapter().getCount() == 6);
		assertEquals("[无畏战士, 战士|随从|普通, 法力值：1, 0]", rows(lv).get(0).toString());
		assertEquals("选择卡牌(0/30)", title(a));

		a.findViewById(R.id.rightIv).performClick();
		assertEquals("请至少选择一张卡牌", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		back(a);
		assertEquals("请至少选择一张卡牌", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		touch(lv, 0);
		touch(lv, 0);
		assertEquals("选择卡牌(2/30)", title(a));
		touch(lv, 0); // a third copy resets the count
		assertEquals("选择卡牌(0/30)", title(a));
		touch(lv, 3); // 雷霆战神, rarity 4: one copy only
		assertEquals("选择卡牌(1/30)", title(a));
		touch(lv, 3);
		assertEquals("选择卡牌(0/30)", title(a));
		touch(lv, 3);
		// Leaves two cards with one copy each, which the result below reports.
		touch(lv, 1);

		CardListTest.pick(a, R.id.costRb, 3); // neutral, cost 2
		// Changing the filter reloads the list, but picks made before it stay in the deck.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
		assertEquals("中立佣兵", rows(lv).get(0).get(0));
		assertEquals("中立(2魔法值)", ((TextView) a.findViewById(R.id.costRb)).getText().toString());

		a.findViewById(R.id.rightIv).performClick();
		assertTrue(a.isFinishing());
		Intent result = shadowOf(a).getResultIntent();
		// total counts copies, 2 here, and numbers holds a copy count per card.
		assertEquals(2, result.getIntExtra("total", -1));
		assertEquals(2, result.getStringArrayExtra("cardIds").length);
		assertEquals("1", result.getStringArrayExtra("numbers")[0]);
	}

	@Test
	public void moreThanThirtyCardsShowsTheDialog() {
		SPUtil sp = new SPUtil(org.robolectric.RuntimeEnvironment.getApplication());
		// A saved selection for small group g1, read because the intent names that group. Card 1's
		// two copies appear as row 0's fourth text.
		sp.setValue("g1_id", "1,6");
		sp.setValue("g1_num", "2,2");
		Intent intent = new Intent().putExtra("title", "战士").putExtra("bigGroupId", "1")
				.putExtra("smallGroupId", "g1").putExtra("total", 30);
		CardSelectedListActivity a = start(CardSelectedListActivity.class, intent);
		CYouPullToRefreshListView lv = CardListTest.list(a);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 6);
		assertEquals("选择卡牌(30/30)", title(a));
		assertEquals("2", rows(lv).get(0).get(3));
		// One more copy makes 31, over the limit.
		touch(lv, 2);
		a.findViewById(R.id.rightIv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("卡组最多30张卡牌", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertTrue(!a.isFinishing());
		dialog.dismiss();
		// Back with too many cards shows the dialog again instead of finishing.
		back(a);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void pickForTheComparisonReturnsTheCardId() {
		Intent intent = new Intent().putExtra("title", "战士").putExtra("bigGroupId", "1").putExtra("from", "from_card_vs");
		CardSelectedListActivity a = start(CardSelectedListActivity.class, intent);
		CYouPullToRefreshListView lv = CardListTest.list(a);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 6);
		// In comparison mode an item click on position 1, the first card, returns that card's id.
		lv.performItemClick(null, 1, 1); // 无畏战士
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("role_id"));
	}
}
