/*
 * Builds and starts intents for the card detail screen, which receives a list of card maps plus
 * the index to show, and for the equipment list screen, which receives a keyword filter. The by-id
 * helpers wrap a single id in a one-element list at index 0.
 */
package com.zenlanor.cyframeandroid.hh.util;

import android.content.Context;
import android.content.Intent;

import com.zenlanor.cyframeandroid.CardDetailActivity;
import com.zenlanor.cyframeandroid.CardEquipListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HHCardDetailUtil {
	public static Intent getCardDetailIntent(Context ctx,
			ArrayList<Map<String, Object>> list, int index) {
		Intent intent = new Intent(ctx, CardDetailActivity.class);
		intent.putExtra(CardDetailActivity.INDEX, index);
		// The list goes in as a Serializable extra, so every map value must be serializable for
		// the intent to be delivered.
		intent.putExtra(CardDetailActivity.DATA_LIST, list);
		return intent;
	}

	public static void startCardDetail(Context ctx,
			ArrayList<Map<String, Object>> list, int index) {
		ctx.startActivity(getCardDetailIntent(ctx, list, index));
	}

	public static void startCardDetailById(Context ctx, String id) {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		list.add(map);
		startCardDetail(ctx, list, 0);
	}

	public static Intent getIntentCardDetailById(Context ctx, String id) {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		list.add(map);
		return getCardDetailIntent(ctx, list, 0);
	}

	public static void startCardEquipDetail(Context ctx, String name) {
		ctx.startActivity(getCardEquipDetailIntent(ctx,name));
	}
	public static Intent getCardEquipDetailIntent(Context ctx, String name) {
		Intent intent = new Intent(ctx, CardEquipListActivity.class);
		// The name is placed between single quotes as a column condition, so abc becomes
		// name='abc'.
		intent.putExtra("keyword", "name='"+name+"'");
		return intent;
	}
}
