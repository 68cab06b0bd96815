/*
 * Wraps one private SharedPreferences file of string values. Read marks are kept as comma-joined
 * id lists under a key: updateDisplay appends an id only once, and isCheckedContent splits the
 * stored list to test membership.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

/**
 * 偏好存储（文件名 GlobalConstant.COLLECTION_SP），列表以逗号分隔保存
 */
public class SPUtil {
	private static final String SEPARATOR = ",";
	private SharedPreferences sp;

	public SPUtil(Context context) {
		sp = context.getSharedPreferences(GlobalConstant.COLLECTION_SP, Context.MODE_PRIVATE);
	}

	public String getValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void setValue(String key, String value) {
		// commit writes synchronously before returning.
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 标记为已读
	 */
	public void updateDisplay(String id, String key) {
		if (!isCheckedContent(id, key)) {
			String ids = sp.getString(key, "");
			// For example, a key holding a,b with id c becomes a,b,c, and an empty or missing
			// value stores just c. An id that contains a comma would be read back as several
			// entries.
			setValue(key, ids.length() == 0 ? id : ids + SEPARATOR + id);
		}
	}

	/**
	 * 是否已读
	 */
	public boolean isCheckedContent(String id, String key) {
		String[] ids = getSharedPreference(key);
		return ids != null && Arrays.asList(ids).contains(id);
	}

	public String[] getSharedPreference(String key) {
		String value = sp.getString(key, null);
		// The -1 limit keeps trailing empty entries. A missing key gives null, not an empty array.
		return value == null ? null : value.split(SEPARATOR, -1);
	}
}
