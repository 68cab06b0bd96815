/*
 * Serves the transcript list screen from the local database. The constructor loads every hero and
 * equipment row and builds a name-to-type lookup (1 for hero, 2 for equipment). getRoleList then
 * uses that lookup to tag each paged transcript row with the kind of card its reward names.
 * Further methods count rows, build the pop-up transcript list from SEARCH_POP_TRANSCRIPT_SQL,
 * build the magic attribute list and search by keyword. The lookup is built only once per
 * instance, so rows added later are not reflected in it.
 */
package com.zenlanor.cyframeandroid.parser;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenlanor.cyframeandroid.bean.PairBean;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class PublicTranscriptCardFunction {
	// 名称到类型：1表示角色，2表示装备
	private Map<String, Object> typeDateMap;
	private FinalDb myDb = null;

	public PublicTranscriptCardFunction(FinalDb db) {
		myDb = db;
		// Hero names are added first and equipment names are merged over them with putAll, so a
		// name found in both tables ends up mapped to 2.
		typeDateMap = changeDbModelListToMapForTypeDate(
				myDb.findDbModelListBySQL(GlobalConstant.GET_ROLES_HERO_SQL),
				"name", 1);
		typeDateMap.putAll(changeDbModelListToMapForTypeDate(
				myDb.findDbModelListBySQL(GlobalConstant.GET_ROLES_EQUIP_SQL),
				"name", 2));
	}

	/**
	 * 获取副本分页数据
	 * 
	 * @param params
	 *            page 第几页，keyword 查询条件
	 */
	public List<Map<String, Object>> getRoleList(Map<String, Object> params) {
		// params needs both "keyword", a raw SQL condition, and "page", which is 1-based.
		String keyWords = params.get("keyword").toString();
		String sql = "";
		if (StringUtils.isNotBlankAndEmpty(keyWords)) {
			sql = GlobalConstant.GET_ROLES_TRANSCRIPT_SQL + " where "
					+ keyWords;
		} else {
			sql = GlobalConstant.GET_ROLES_TRANSCRIPT_SQL + " where 1=1";
		}
		int page = Integer.parseInt(params.get("page").toString());

		// The parent_id condition is joined with "and" after either branch, which is why the empty
		// branch needs "where 1=1". For example, were SIZEVALUE 10, page 2 would read ids 11 to 20
		// among rows with parent_id above zero, in id order.
		sql += " and parent_id >0 order by id ASC limit " + (page - 1)
				* GlobalConstant.SIZEVALUE + "," + GlobalConstant.SIZEVALUE;

		// The custom converter adds a "type" column derived from each row's reward name.
		return changeDbModelListToMapForTranscript(myDb.findDbModelListBySQL(sql));
	}

	/**
	 * 获取弹出框的副本列表
	 */
	public List<TextColorBean> getPopTypeValue() {
		List<DbModel> datas = myDb
				.findDbModelListBySQL(GlobalConstant.SEARCH_POP_TRANSCRIPT_SQL);
		List<TextColorBean> returnDatas = new ArrayList<TextColorBean>();
		if (datas != null && datas.size() != 0) {
			for (int i = 0; i < datas.size(); i++) {
				TextColorBean data = new TextColorBean();
				data.setContext(datas.get(i).getString("name"));
				// Each pop-up entry shows the transcript name and keeps its numeric id, as a
				// string, as the key.
				data.setKey(String.valueOf((datas.get(i).getInt("id"))));
				returnDatas.add(data);
			}
		} else {
			TextColorBean data = new TextColorBean();
			// An empty query result gives a single placeholder entry with no key.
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
				// Every magic entry gets the same colour resource id, not a resolved colour.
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
		// The keyword is bound once as %keyword%.
		return myDb.findDbModelListBySQL(
				GlobalConstant.SEARCH_SQL,
				new String[] { "%" + keyWords + "%" });
	}

	/**
	 * 获取副本的总数量
	 */
	public int getCardCount(String keyWords) {
		String sql = "";
		if (StringUtils.isNotBlankAndEmpty(keyWords)) {
			// The keyword condition is inserted verbatim. No parent_id condition is added here,
			// unlike in getRoleList.
			sql = GlobalConstant.GET_CARD_TRANSCRIPT_COUNT + " where "
					+ keyWords;
		} else {
			sql = GlobalConstant.GET_CARD_TRANSCRIPT_COUNT;
		}
		// The count query must return a "cardcount" column.
		return myDb.findDbModelBySQL(sql).getInt("cardcount");
	}

	// 将DbModel转换成Map，并按奖励名称补充type
	public List<Map<String, Object>> changeDbModelListToMapForTranscript(
			List<DbModel> data) {
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		if (data != null && data.size() != 0) {
			for (DbModel dm : data) {
				// The row's own data map is modified in place and added to the result.
				Map<String, Object> datamap = dm.getDataMap();
				// grade_type为"无"时type为0
				if (!datamap.get("grade_type").equals("无")) {
					// A reward that matches a hero name gets type 1, one that matches an equipment
					// name gets 2, and an unknown reward gets 0.
					if (typeDateMap.get(datamap.get("reward")) != null) {
						datamap.put("type", typeDateMap.get(datamap
								.get("reward")));
					} else {
						datamap.put("type", 0);
					}
				} else {
					datamap.put("type", 0);
				}
				datalist.add(datamap);
			}
		}
		// A null or empty input gives an empty list.
		return datalist;
	}

	/**
	 * Maps each row's field value, as a string, to the same constant. Duplicate names collapse
	 * into one key, and a null or empty list gives an empty map.
	 */
	public Map<String, Object> changeDbModelListToMapForTypeDate(
			List<DbModel> data, String field, Integer value) {
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> datamap = null;
		if (data != null && data.size() != 0) {
			for (DbModel dm : data) {
				datamap = dm.getDataMap();
				map.put(datamap.get(field).toString(), value);
			}
		}
		return map;
	}
}
