/*
 * Turns string-array resources whose items read value_key into key/value lookups, and caches three
 * of them (class, rarity, type) in static maps loaded from the application context on first use.
 * The lookups fall back to a default text when the id is unknown or maps to a blank name. A
 * separate table maps rarity labels to color resource ids.
 */
package com.zenlanor.cyframeandroid.hh.util;

import android.content.Context;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.bean.PairBean;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HHRelationUtil {
	static String DEFAULT_EMPTY = "/";
	static Map<String, String> classMap = null;
	static Map<String, String> typeMap = null;
	static Map<String, String> rarityMap = null;

	public static List<PairBean> getDataRelation(Context mContext,
			int data) {
		String[] stringArray = mContext.getResources()
				.getStringArray(data);
		List<PairBean> relation = new ArrayList<PairBean>();
		for (int i = 0; i < stringArray.length; i++) {
			PairBean bean = new PairBean();
			// Splits at the first underscore, so "a_b_c" gives key "b_c" and value "a"; an item
			// with no underscore makes indexOf return -1, so the value substring throws
			// StringIndexOutOfBoundsException.
			bean.setKey(stringArray[i].substring(stringArray[i]
					.indexOf("_") + 1));
			bean.setValue(stringArray[i].substring(0,
					stringArray[i].indexOf("_")));
			relation.add(bean);
		}
		return relation;
	}

	public static Map<String, String> getDataRelationMap(Context mContext,
			int data) {
		String[] stringArray = mContext.getResources()
				.getStringArray(data);
		Map<String, String> relation = new HashMap<String, String>();
		for (int i = 0; i < stringArray.length; i++) {
			// If two items share a key, the later item's value wins.
			relation
					.put(stringArray[i].substring(stringArray[i].indexOf("_") + 1),
							stringArray[i].substring(0, stringArray[i].indexOf("_")));
		}
		return relation;
	}
	public static String getClassNameById(String id) {
		return getClassNameById(id, DEFAULT_EMPTY);
	}

	public static String getClassNameById(String id, String def) {
		// Filled once and then reused for the life of the process; the map is never reloaded.
		if (classMap == null)
			classMap = getDataRelationMap(CYouApp.getInstance(), R.array.card_class);
		return !StringUtils.isBlankAndEmpty(classMap.get(id)) ? classMap.get(id) : def;
	}

	public static String getRarityNameById(String id) {
		// Unknown rarities default to 未知 rather than DEFAULT_EMPTY.
		return getRarityNameById(id, "未知");
	}

	public static String getRarityNameById(String id, String def) {
		if (rarityMap == null)
			rarityMap = getDataRelationMap(CYouApp.getInstance(),R.array.card_rarity);
		return !StringUtils.isBlankAndEmpty(rarityMap.get(id)) ? rarityMap.get(id) : def;
	}

	public static String getTypeNameById(String id) {
		return getTypeNameById(id, DEFAULT_EMPTY);
	}

	public static String getTypeNameById(String id, String def) {
		if (typeMap == null)
			typeMap = getDataRelationMap(CYouApp.getInstance(), R.array.card_type);
		return !StringUtils.isBlankAndEmpty(typeMap.get(id)) ? typeMap.get(id) : def;
	}
	public static Map<String, Integer> getColorRelationMap() {
		// Returns a new map on each call; the values are R.color ids, which must be resolved
		// through Resources before use as colors.
		Map<String, Integer> relation = new HashMap<String, Integer>();
		relation.put("普通", R.color.text_color_1);
		relation.put("高级", R.color.pop_rarity_blue);
		relation.put("大师", R.color.pop_rarity_green);
		relation.put("稀有", R.color.pop_rarity_yellow);
		relation.put("史诗", R.color.pop_rarity_pink);
		relation.put("传说", R.color.pop_rarity_red);
		relation.put("无", R.color.text_color_1);
		return relation;
	}
}
