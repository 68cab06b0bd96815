/*
 * Parses JSON text into an untyped Map with Gson. Every JSON number becomes a Double, so callers
 * cast to Double before converting.
 */
package com.zenlanor.cyframeandroid.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON转Map，数字均为Double
 */
public class JsonUtil {
	@SuppressWarnings("unchecked")
	public static Map<String, Object> json2map(String json) {
		return new Gson().fromJson(json, Map.class);
	}
}
