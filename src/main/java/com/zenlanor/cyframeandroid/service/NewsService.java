/*
 * Turns news API replies into maps. List and comment-list replies both go through
 * RecommendCardParser, detail replies through NewsDetailParser with the stored Context, and
 * comment submissions through a plain Gson map.
 */
package com.zenlanor.cyframeandroid.service;

import android.content.Context;

import com.zenlanor.cyframeandroid.parser.NewsDetailParser;
import com.zenlanor.cyframeandroid.parser.RecommendCardParser;
import com.zenlanor.cyframeandroid.util.JsonUtil;

import java.util.Map;

/**
 * 新闻接口数据解析
 */
public class NewsService {
	private Context mContext;

	public NewsService(Context context) {
		mContext = context;
	}

	public Map<String, Object> getNewsList(String jsonStr) {
		return new RecommendCardParser().parseJSON(jsonStr);
	}

	public Map<String, Object> getNewsDetail(String jsonStr) {
		return new NewsDetailParser(mContext).parseJSON(jsonStr);
	}

	public Map<String, Object> getNewsCommentList(String jsonStr) {
		return new RecommendCardParser().parseJSON(jsonStr);
	}

	/**
	 * 提交评论的完整应答：status 与 data.commentCount
	 */
	public Map<String, Object> getNewsCommitComment(String jsonStr) {
		try {
			// Any RuntimeException thrown by Gson, for example on a malformed reply, gives null
			// instead of propagating. Numbers in the returned map are Double.
			return JsonUtil.json2map(jsonStr);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
