/*
 * Searches local content by keyword, binding the same %keyword% pattern to both placeholders of
 * SEARCH_SQL.
 */
package com.zenlanor.cyframeandroid.parser;

import com.zenlanor.cyframeandroid.util.GlobalConstant;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class SearchFunction {
	private FinalDb myDb = null;

	public SearchFunction(FinalDb db) {
		myDb = db;
	}

	/**
	 * 通过关键字搜索内容列表
	 */
	public List<DbModel> getContentByKeyWords(String keyWords) {
		return myDb.findDbModelListBySQL(
				GlobalConstant.SEARCH_SQL, new String[] { "%" + keyWords + "%",
						"%" + keyWords + "%" });
	}
}
