/*
 * Checks the public and hell dungeon lists: filtering by type, and what a click on a row's reward
 * opens. A hero reward opens the card detail positioned on that row's reward. An item reward opens
 * the equipment list limited to that item by a keyword. A row whose grade is 无 opens nothing.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class DungeonTest extends AppTestBase {

	@Test
	public void publicDungeonsFilterAndRewardsOpenTheirCards() {
		PublicTranscriptListActivity a = start(PublicTranscriptListActivity.class);
		CYouPullToRefreshListView lv = CardListTest.list(a);
		// Minus three for the rows in the adapter count that are not dungeons.
		waitFor(() -> lv.getAdapter().getCount() - 3 == 7);
		// rows after the pull head and the column titles, which the transcript screens add
		assertEquals(2, lv.getHeaderViewsCount());
		assertEquals("[地窟入口, 无畏战士, 普通]", rows(lv).get(0).toString());

		a.findViewById(R.id.typeRb).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView entries = (ListView) popup.getContentView().findViewById(R.id.dataLv);
		assertEquals("[幽暗地窟, 烈焰山脉, 地狱深渊]", texts(layoutAndGet(entries)).toString());
		entries.performItemClick(null, 1, 1); // 烈焰山脉
		waitFor(() -> lv.getAdapter().getCount() - 3 == 3);
		// Called for its layout, so the rows exist before the clicks.
		rows(lv);
		// Consumes a pending start so the next one read is the click's.
		nextStarted();
		// Position 4 is the third dungeon, after the two headers.
		lv.performItemClick(null, 4, 4); // 炎魔巢穴 -> hero 奥术大师
		Intent detail = nextStarted();
		assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
		ArrayList<Map<String, Object>> heroes = (ArrayList<Map<String, Object>>) detail.getSerializableExtra("list");
		// index points at the clicked row's entry in the list passed to the detail.
		assertEquals("奥术大师", heroes.get(detail.getIntExtra("index", -1)).get("reward"));
		lv.performItemClick(null, 3, 3); // 火山口 -> item 寒铁长矛
		Intent equip = nextStarted();
		assertEquals(CardEquipListActivity.class.getName(), equip.getComponent().getClassName());
		assertEquals("name='寒铁长矛'", equip.getStringExtra("keyword"));
	}

	static ListView layoutAndGet(ListView list) {
		// Laid out so the popup's rows are built before texts reads them.
		layout(list);
		return list;
	}

	@Test
	public void hellDungeonsListTheirRunsAndAGradelessRowDoesNothing() {
		HellTranscriptListActivity a = start(HellTranscriptListActivity.class);
		CYouPullToRefreshListView lv = CardListTest.list(a);
		waitFor(() -> lv.getAdapter().getCount() - 3 == 3);
		assertEquals("[恶魔领主, 雷霆战神, 传说]", rows(lv).get(2).toString());

		PublicTranscriptListActivity p = start(PublicTranscriptListActivity.class);
		CYouPullToRefreshListView plv = CardListTest.list(p);
		waitFor(() -> plv.getAdapter().getCount() - 3 == 7);
		rows(plv);
		nextStarted();
		plv.performItemClick(null, 5, 5); // 休整营地, grade 无
		assertNull(nextStarted());
	}
}
