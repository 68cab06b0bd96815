/*
 * Looks up cards in the local database in two ways: by a keyword bound twice into SEARCH_SQL, or
 * by an id list.
 */
package com.zenlanor.cyframeandroid.parser;

import com.zenlanor.cyframeandroid.util.GlobalConstant;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class LsFunction {

	private FinalDb myDb = null;

	public LsFunction(FinalDb db) {
		myDb = db;
	}

	/**
	 * 通过关键字获取卡牌列表
	 */
	public List<DbModel> getCardBrKeyWords(String keyWords) {
		return myDb.findDbModelListBySQL(
				GlobalConstant.SEARCH_SQL, new String[] { "%" + keyWords + "%",
						"%" + keyWords + "%" });
	}

	/**
	 * 通过ids获取卡牌列表
	 */
	public List<DbModel> getCardByIds(String ids) {
		// ids is inserted verbatim between parentheses, so it must already be a comma-separated
		// list such as "3,7,12".
		return myDb.findDbModelListBySQL(GlobalConstant.GET_CARDS_SQL + "(" + ids + ")");
	}
}
