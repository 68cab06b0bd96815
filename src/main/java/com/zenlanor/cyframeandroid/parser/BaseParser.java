/*
 * Base class for response parsers. Subclasses turn reply text into T, and checkResponse passes a
 * reply on only when its status field equals 0.
 */
package com.zenlanor.cyframeandroid.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口应答解析基类
 */
public abstract class BaseParser<T> {
	private static final int STATUS_SUCCESS = 0;

	public abstract T parseJSON(String paramString);

	/**
	 * 应答状态为成功时返回原文，否则返回null
	 */
	public String checkResponse(String paramString) {
		try {
			JSONObject json = new JSONObject(paramString);
			// A missing status field counts as -1. Invalid JSON also returns null, so callers get
			// the same null in both cases.
			return json.optInt("status", -1) == STATUS_SUCCESS ? paramString : null;
		} catch (JSONException e) {
			return null;
		}
	}
}
