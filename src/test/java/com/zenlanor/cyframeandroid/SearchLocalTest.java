/*
 * Checks the search screen's local results, which appear as the keyword is typed, with no button
 * press: a 数据库 heading, then the matching heroes and items, each opening its own screen.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.widget.CYouSeach;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

public class SearchLocalTest extends AppTestBase {

	/**
	 * The result list is the first child of searchResultRl; with no match the layout is left
	 * empty.
	 */
	static ListView results(SearchActivity a) {
		return (ListView) ((RelativeLayout) a.findViewById(R.id.searchResultRl)).getChildAt(0);
	}

	@Test
	public void typingListsHeroesAndItemsThatOpenTheirScreens() {
		SearchActivity a = start(SearchActivity.class);
		((CYouSeach) a.findViewById(R.id.searchEt)).searchEt.setText("刃");
		ListView lv = results(a);
		assertEquals("[[数据库], [毒刃游侠], [屠龙之刃]]", rows(lv).toString());
		nextStarted();
		// Rows start at position 1: position 2 is the hero, which opens CardDetailActivity with a
		// list and the index of its entry (id 10); position 3 is the item, which passes a name
		// filter as its keyword.
		lv.performItemClick(null, 2, 2);
		Intent hero = nextStarted();
		assertEquals(CardDetailActivity.class.getName(), hero.getComponent().getClassName());
		ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) hero.getSerializableExtra("list");
		assertEquals("10", list.get(hero.getIntExtra("index", -1)).get("id"));
		lv.performItemClick(null, 3, 3);
		assertEquals("name='屠龙之刃'", nextStarted().getStringExtra("keyword"));

		((CYouSeach) a.findViewById(R.id.searchEt)).searchEt.setText("无此卡");
		assertEquals(0, ((RelativeLayout) a.findViewById(R.id.searchResultRl)).getChildCount());
	}
}
