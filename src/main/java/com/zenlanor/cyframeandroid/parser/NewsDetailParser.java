/*
 * Parses a server JSON response into the news detail map. Once BaseParser.checkResponse accepts
 * the text, the field named by jsonName is converted to a map, and the nested entry keyed by the
 * server_news_details_newsform string resource is returned. Any exception yields null.
 */
package com.zenlanor.cyframeandroid.parser;

import android.content.Context;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.util.JsonUtil;
import com.zenlanor.strategy.hh.R;

import java.util.Map;

import org.json.JSONObject;

public class NewsDetailParser extends BaseParser<Map<String, Object>> {

	private String jsonName;
	private Context mContext;

	public NewsDetailParser(Context context) {
		jsonName = "data";
		mContext = context;
	}

	public NewsDetailParser(String jsonName) {
		this.jsonName = jsonName;
		// With no Context passed in, the application instance supplies the string resource.
		mContext = CYouApp.getInstance();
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
				// mapData is still null at this point, so a missing field returns null.
				return mapData;
			} else {
				String dataJson = json.getString(jsonName);
				if (!dataJson.equals("")) {
					mapData = JsonUtil.json2map(dataJson);
					// If the map lacks the newsform key, the result is null.
					mapData = (Map<String, Object>) mapData.get(mContext
							.getString(R.string.server_news_details_newsform));
				}
				return mapData;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
}
