/*
 * Checks the card detail screen and the two-card comparison against the server data. The detail
 * intent carries a list of id maps and a start index, and the pager shows one card per page. Its
 * right title button opens CardsVSActivity with the shown card's id, or, for a dungeon run, with
 * the card named by its reward. The comparison test picks a second card through CardListActivity's
 * result and then clears both sides.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CardDetailTest extends AppTestBase {

	/**
	 * Builds the list of maps keyed by id that getCardDetailIntent takes, one map per id in
	 * argument order.
	 */
	static ArrayList<Map<String, Object>> ids(String... ids) {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String id : ids) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("id", id);
			list.add(m);
		}
		return list;
	}

	@Test
	public void detailPagesByIdAndComparesTheShownCard() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Index 1 makes the second id, 17, the first page shown.
		ActivityController<CardDetailActivity> heroes = Robolectric.buildActivity(CardDetailActivity.class,
				HHCardDetailUtil.getCardDetailIntent(ctx, ids("16", "17"), 1)).setup();
		CardDetailActivity a = heroes.get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.card_detail);
		layout(pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("[炎龙法皇, 4, 传说, 法师]", fields(a, pager, 1).toString());
		pager.setCurrentItem(0);
		layout(pager);
		assertEquals("[雷霆战神, 4, 传说, 战士]", fields(a, pager, 0).toString());
		// Consumes any start already pending, so the next call returns the one caused by the
		// click.
		nextStarted();
		a.findViewById(R.id.rightIv).performClick();
		Intent vs = nextStarted();
		assertEquals(CardsVSActivity.class.getName(), vs.getComponent().getClassName());
		assertEquals("16", vs.getStringExtra("role_id"));

		ArrayList<Map<String, Object>> runs = ids("110"); // a hell dungeon run, shown by its reward
		runs.get(0).put("reward", "雷霆战神");
		// The run page's right button must open the comparison. Starting CardsVSActivity with that
		// intent shows the reward card on the left.
		start(CardDetailActivity.class, HHCardDetailUtil.getCardDetailIntent(ctx, runs, 0)).findViewById(R.id.rightIv).performClick();
		CardsVSActivity fromRun = start(CardsVSActivity.class, nextStarted());
		assertEquals("雷霆战神", ((TextView) fromRun.findViewById(R.id.left_card_name)).getText().toString());

		// the hero pages, rebuilt after the dungeon's page was made, still show the heroes
		ShadowToast.reset();
		// recreate rebuilds the hero activity after the run's detail was opened. It must still
		// show card 16 on page 0 and raise no toast.
		heroes.recreate();
		ViewPager rebuilt = (ViewPager) heroes.get().findViewById(R.id.card_detail);
		layout(rebuilt);
		assertEquals("[雷霆战神, 4, 传说, 战士]", fields(heroes.get(), rebuilt, 0).toString());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	static java.util.List<String> fields(Activity a, ViewPager pager, int page) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			android.view.View v = pager.getChildAt(i);
			// After layout each page is one pager width wide and pages sit side by side. Page n
			// therefore starts at n times the width, e.g. page 1 at 480 in the 480-pixel layout.
			if (v.getLeft() == page * pager.getMeasuredWidth()) {
				return texts(v).subList(0, 4);
			}
		}
		throw new AssertionError("page not shown");
	}

	@Test
	public void unknownCardShowsToast() {
		Context ctx = RuntimeEnvironment.getApplication();
		start(CardDetailActivity.class, HHCardDetailUtil.getIntentCardDetailById(ctx, "999"));
		assertEquals("该卡牌不存在，请更新数据库！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void comparisonFillsBothSidesFromThePickAndClears() {
		CardsVSActivity vs = start(CardsVSActivity.class, new Intent().putExtra("role_id", "1"));
		assertEquals("无畏战士", ((TextView) vs.findViewById(R.id.left_card_name)).getText().toString());
		android.widget.ListView attrs = (android.widget.ListView) vs.findViewById(R.id.card_attrs);
		// Row 0 holds the attribute name, the left card's value and the right card's value, with
		// "/" for an empty side.
		assertEquals("[职业, 战士, /]", rows(attrs).get(0).toString());

		vs.findViewById(R.id.right_card_img).performClick();
		Intent pickIntent = shadowOf(vs).getNextStartedActivityForResult().intent;
		assertEquals("from_card_vs", pickIntent.getStringExtra("from"));
		CardListActivity pick = start(CardListActivity.class, pickIntent);
		CYouPullToRefreshListView lv = CardListTest.list(pick);
		// The adapter count includes two rows that are not cards, hence the minus two.
		waitFor(() -> lv.getAdapter().getCount() - 2 >= 15);
		lv.performItemClick(null, 2, 2); // 火焰学徒
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		// receiveResult hands the picker's result to CardsVSActivity, as happens when the picker
		// finishes.
		shadowOf(vs).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("火焰学徒", ((TextView) vs.findViewById(R.id.right_card_name)).getText().toString());
		assertEquals("[职业, 战士, 法师]", rows(attrs).get(0).toString());
		assertEquals("[稀有度, 普通, 普通]", rows(attrs).get(2).toString());

		// The right title button empties both sides: values fall back to "/" and the left name to
		// the card_choose text.
		vs.findViewById(R.id.rightIv).performClick();
		assertEquals("[职业, /, /]", rows(attrs).get(0).toString());
		assertEquals(vs.getString(R.string.card_choose), ((TextView) vs.findViewById(R.id.left_card_name)).getText().toString());
	}
}
