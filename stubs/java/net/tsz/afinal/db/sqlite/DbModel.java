/*
 * Stand-in for afinal's DbModel (afinal is served by no registry): one row of a query,
 * each value kept as the cursor's string.
 */
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {
	private final HashMap<String, Object> dataMap = new HashMap<String, Object>();

	public void set(String column, Object value) {
		dataMap.put(column, value);
	}

	public Object get(String column) {
		return dataMap.get(column);
	}

	public String getString(String column) {
		Object value = dataMap.get(column);
		return value == null ? null : value.toString();
	}

	public int getInt(String column) {
		return Integer.parseInt(getString(column));
	}

	public HashMap<String, Object> getDataMap() {
		return dataMap;
	}
}
