/*
 * Exposes card-equipment queries by passing each call to a CardEquipFunction built on the same
 * FinalDb. The lookup by card id is the exception: it runs its own SQL on that database.
 */
package com.zenlanor.cyframeandroid.service;

import android.content.Context;

import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.parser.CardEquipFunction;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class CardEquipService {

    private CardEquipFunction function;
    private FinalDb myDb = null;

    /**
     * The database is stored for direct queries and also handed to the function object, so both
     * read the same data.
     */
    public CardEquipService(FinalDb db) {
        this.myDb = db;
        function = new CardEquipFunction(myDb);
    }

    public List<Map<String, Object>> getRoleList(Map<String, Object> params) {
        return function.getRoleList(params);
    }

    public List<TextColorBean> getRoleTypeValue(Context mContext, int flag) {
        return function.getRoleTypeValue(mContext, flag);
    }

    public List<TextColorBean> getMagicValue(Context mContext, int flag) {
        return function.getMagicValue(mContext, flag);
    }

    public List<DbModel> getCardBrKeyWords(String keyWords) {
        return function.getCardBrKeyWords(keyWords);
    }

    public int getCardCount(String sql) {
        return function.getCardCount(sql);
    }

    public DbModel findCardById(String card_id) {
        // 转义单引号，防止拼接 SQL 被注入
        String safeId = card_id == null ? null : card_id.replace("'", "''");
        // Returns big_icon and card_name under the aliases icon and name, followed by every
        // column. A null id becomes the quoted text null.
        return myDb.findDbModelBySQL("select big_icon as icon,card_name as name ,* from card_zhcn where card_id = '" + safeId + "'");
    }

}
