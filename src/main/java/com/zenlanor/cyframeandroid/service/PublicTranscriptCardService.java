/*
 * Passes role, type, magic, keyword and count queries through to a PublicTranscriptCardFunction
 * constructed from the given FinalDb.
 */
package com.zenlanor.cyframeandroid.service;

import android.content.Context;

import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.parser.PublicTranscriptCardFunction;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class PublicTranscriptCardService {

    private PublicTranscriptCardFunction function;
    private FinalDb myDb = null;

    public PublicTranscriptCardService(FinalDb db) {
        this.myDb = db;
        function = new PublicTranscriptCardFunction(myDb);
    }

    public List<Map<String, Object>> getRoleList(Map<String, Object> params) {
        return function.getRoleList(params);
    }

    /**
     * Unlike the magic list, the pop type list takes no Context and no flag. The public name
     * differs from the delegated getPopTypeValue.
     */
    public List<TextColorBean> getPopTypeFromDBValue() {
        return function.getPopTypeValue();
    }

    public List<TextColorBean> getMagicValue(Context mContext, int flag) {
        return function.getMagicValue(mContext, flag);
    }

    public List<DbModel> getCardBrKeyWords(String keyWords) {
        return function.getCardBrKeyWords(keyWords);
    }

    /**
     * The caller supplies the whole count query; this class adds nothing to it.
     */
    public int getCardCount(String sql) {
        return function.getCardCount(sql);
    }


}
