/*
 * Parses a server response that BaseParser.checkResponse accepts and returns the field named by
 * jsonName (by default "data"), converted to a map by JsonUtil.
 */
package com.zenlanor.cyframeandroid.parser;

import com.zenlanor.cyframeandroid.util.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class RecommendCardParser extends BaseParser<Map<String, Object>> {

	private String jsonName;

	public RecommendCardParser() {
		jsonName = "data";
	}

	public RecommendCardParser(String jsonName) {
		this.jsonName = jsonName;
	}

	@Override
	public Map<String, Object> parseJSON(String paramString) {
		Map<String, Object> mapData = null;
		try {
			String result = checkResponse(paramString);
			if (null == result) {
				// 检查未通过则返回null
				return null;
			}
			JSONObject json = new JSONObject(paramString);
			if (!json.has(jsonName)) {
				// A missing field returns null, because mapData has not been set yet.
				return mapData;
			} else {
				String dataJson = json.getString(jsonName);
				// An empty string field also returns null. Any parse error is caught below and
				// returns null.
				if (!dataJson.equals("")) {
					mapData = JsonUtil.json2map(dataJson);
				}
				return mapData;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
}
