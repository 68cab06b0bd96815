/*
 * Reads equipment card data from the local FinalDb database for list screens. getRoleList pages
 * through rows filtered by a caller-supplied where condition, and getCardCount counts rows under
 * the same kind of condition so the caller can work out how many pages there are. The two
 * attribute methods turn PairBean relations from HHRelationUtil into TextColorBean entries for
 * pickers. getCardBrKeyWords binds a LIKE-style pattern into GlobalConstant.SEARCH_SQL. Every
 * query goes through the database handle given to the constructor.
 */
package com.zenlanor.cyframeandroid.parser;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenlanor.cyframeandroid.bean.PairBean;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class CardEquipFunction {
	private FinalDb myDb = null;

	public CardEquipFunction(FinalDb db) {
		myDb = db;
	}

	/**
	 * 获取装备卡牌分页数据
	 * 
	 * @param params
	 *            page 第几页，keyword 查询条件
	 */
	public List<Map<String, Object>> getRoleList(Map<String, Object> params) {
		// The keyword is appended as a raw SQL condition, not as a search term. params must
		// contain both "keyword" and "page", because calling toString on a missing entry throws a
		// NullPointerException.
		String keyWords = params.get("keyword").toString();
		String sql = "";
		if (StringUtils.isNotBlankAndEmpty(keyWords)) {
			sql = GlobalConstant.GET_ROLES_EQUIP_SQL + " where " + keyWords;
		} else {
			// The always-true condition gives both branches the same shape, so the ordering and
			// limit can be appended the same way.
			sql = GlobalConstant.GET_ROLES_EQUIP_SQL + " where 1=1";
		}
		int page = Integer.parseInt(params.get("page").toString());
		// Pages are 1-based. Page 1 gives offset 0; were SIZEVALUE 10, page 3 would give "limit
		// 20,10", which skips 20 rows and takes 10.
		sql += " order by xingji ASC limit " + (page - 1)
				* GlobalConstant.SIZEVALUE + ","
				+ GlobalConstant.SIZEVALUE;

		// Rows are converted to maps so callers can read columns by name.
		return CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql));
	}

	/**
	 * 获取属性列表中文
	 * 
	 * @param type
	 *            属性值类型
	 */
	public List<TextColorBean> getRoleTypeValue(Context mContext, int type) {
		// Each PairBean becomes an uncoloured entry, with its value as the display text and its
		// key kept as the entry's key.
		List<PairBean> datas = HHRelationUtil.getDataRelation(mContext, type);
		List<TextColorBean> returnDatas = new ArrayList<TextColorBean>();
		if (datas != null && datas.size() != 0) {
			for (int i = 0; i < datas.size(); i++) {
				TextColorBean data = new TextColorBean();
				data.setContext(datas.get(i).getValue());
				data.setKey(datas.get(i).getKey());
				returnDatas.add(data);
			}
		} else {
			// A null or empty relation list yields a single placeholder entry with no key, so
			// callers never receive an empty list.
			TextColorBean data = new TextColorBean();
			data.setContext("暂无数据");
			returnDatas.add(data);
		}

		return returnDatas;
	}

	/**
	 * 获取魔力属性列表
	 * 
	 * @param type
	 *            属性值类型
	 */
	@SuppressLint("ResourceAsColor")
	public List<TextColorBean> getMagicValue(Context mContext, int type) {
		List<PairBean> datas = HHRelationUtil.getDataRelation(mContext, type);
		List<TextColorBean> returnDatas = new ArrayList<TextColorBean>();
		if (datas != null && datas.size() != 0) {
			for (int i = 0; i < datas.size(); i++) {
				TextColorBean data = new TextColorBean();
				data.setContext(datas.get(i).getValue());
				data.setKey(datas.get(i).getKey());
				// Every magic entry gets the same colour resource id. setColor receives the id
				// itself, not a resolved colour, which is what the ResourceAsColor suppression
				// covers.
				data.setColor(R.color.pop_rarity_blue);
				returnDatas.add(data);
			}
		} else {
			TextColorBean data = new TextColorBean();
			data.setContext("暂无数据");
			returnDatas.add(data);
		}
		return returnDatas;
	}

	/**
	 * 通过关键字获取卡牌列表
	 */
	public List<DbModel> getCardBrKeyWords(String keyWords) {
		// The keyword is wrapped as %keyword% and bound as a single argument to SEARCH_SQL.
		return myDb.findDbModelListBySQL(
				GlobalConstant.SEARCH_SQL, new String[] { "%" + keyWords + "%" });
	}

	/**
	 * 获取装备卡牌的总数量
	 */
	public int getCardCount(String keyWords) {
		String sql = "";
		if (StringUtils.isNotBlankAndEmpty(keyWords)) {
			// This uses the same raw condition as getRoleList. With no keyword, the count query
			// runs without any where clause.
			sql = GlobalConstant.GET_CARD_EQUIP_COUNT + " where " + keyWords;
		} else {
			sql = GlobalConstant.GET_CARD_EQUIP_COUNT;
		}
		// The count query must return a column named "cardcount".
		return myDb.findDbModelBySQL(sql).getInt("cardcount");
	}
}
