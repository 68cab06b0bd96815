/*
 * Drives the hero and equipment lists through paging, the filter popups and a keyword extra. pick
 * clicks a filter button, checks that the latest popup is open and clicks an entry of its list.
 * Each pick narrows the list together with the earlier picks, until a combination with no match
 * hides the list behind the error view.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.hh.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CardListTest extends AppTestBase {

	static CYouPullToRefreshListView list(Activity a) {
		return (CYouPullToRefreshListView) a.findViewById(R.id.rolesLv);
	}

	/** opens a filter's popup and picks one of its entries */
	static void pick(Activity a, int radioId, int entry) {
		a.findViewById(radioId).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView entries = (ListView) popup.getContentView().findViewById(R.id.dataLv);
		entries.performItemClick(null, entry, entry);
	}

	@Test
	public void heroesPageByStarsFilterAndOpenDetail() {
		CardListActivity a = start(CardListActivity.class);
		CYouPullToRefreshListView lv = list(a);
		// Minus two for the rows the adapter counts that are not cards.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 15);
		assertEquals("无畏战士", rows(lv).get(0).get(0));
		// The count goes from 15 to 20 only after rows(lv) has laid the list out to its end.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 20);
		List<List<String>> all = rows(lv);
		assertEquals("远古巨像", all.get(19).get(0));

		pick(a, R.id.classRb, 1); // 战士
		waitFor(() -> lv.getAdapter().getCount() - 2 == 5);
		for (List<String> row : rows(lv)) {
			// The third text of every row is the class picked in the filter.
			assertEquals("战士", row.get(2));
		}
		pick(a, R.id.gradeTypeRb, 5); // 传说
		waitFor(() -> lv.getAdapter().getCount() - 2 == 1);
		assertEquals("雷霆战神", rows(lv).get(0).get(0));
		pick(a, R.id.classRb, 3); // 牧师 传说: none
		waitFor(() -> a.findViewById(R.id.searchErrorRl).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, lv.getVisibility());

		// The all button brings the list back and shows at least one page again.
		a.findViewById(R.id.allRb).performClick();
		waitFor(() -> lv.getVisibility() == View.VISIBLE && lv.getAdapter().getCount() - 2 >= 15);
		nextStarted();
		// Position 2 is the second hero, since position 0 is the header, so the detail starts at
		// index 1.
		lv.performItemClick(null, 2, 2);
		Intent detail = nextStarted();
		assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("index", -1));
		a.findViewById(R.id.rightIv).performClick();
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void equipmentFiltersAndKeyword() {
		CardEquipListActivity a = start(CardEquipListActivity.class);
		CYouPullToRefreshListView lv = list(a);
		waitFor(() -> lv.getAdapter().getCount() - 2 == 6);
		assertEquals("寒铁长矛 稀有 武器 攻击:8 暴击:2", String.join(" ", rows(lv).get(2)));
		assertEquals("无", rows(lv).get(0).get(4));
		pick(a, R.id.classRb, 1); // 武器
		waitFor(() -> lv.getAdapter().getCount() - 2 == 3);
		pick(a, R.id.gradeTypeRb, 4); // 传说
		waitFor(() -> lv.getAdapter().getCount() - 2 == 1);
		assertEquals("屠龙之刃", rows(lv).get(0).get(0));

		// The keyword extra is a condition on the name column, so the list holds only the single
		// matching item.
		CardEquipListActivity one = start(CardEquipListActivity.class,
				new Intent().putExtra("keyword", "name='龙鳞重甲'"));
		waitFor(() -> list(one).getAdapter().getCount() - 2 == 1);
		assertEquals("龙鳞重甲", rows(list(one)).get(0).get(0));
	}
}
